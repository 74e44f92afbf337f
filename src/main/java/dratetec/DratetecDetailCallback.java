/*
 * Handles the Retrofit result of a dratetec detail request, posting a DratetecDetailEvent on the
 * application event bus. The body is stored for every parsed response that gets past
 * handleStatusCode, while success is raised only for codes 1000 to 1999.
 */
package dratetec;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecDetailEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecDetailResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DratetecDetailCallback implements Callback<DratetecDetailResponse> {

    public DratetecDetailEvent event;

    public DratetecDetailCallback() {
        this.event = new DratetecDetailEvent();
    }

    @Override
    public void onResponse(Call<DratetecDetailResponse> call, Response<DratetecDetailResponse> response) {
        if(response != null && response.isSuccessful()) {
            DratetecDetailResponse body = response.body();

            // No event is posted when handleStatusCode returns true.
            if (Utils.handleStatusCode(body.getStatus())) return;

            // codes 1000-1999 mean success
            if(body.getStatus() != null && body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999) {
                this.event.setSuccess(true);
            }

            // Runs after the range check whatever its outcome, so a code such as 3000 still hands
            // the body to subscribers without success being set.
            this.event.setEvent(body);
        } else {
            this.event.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<DratetecDetailResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
