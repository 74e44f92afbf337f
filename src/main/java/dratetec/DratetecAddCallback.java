/*
 * Turns the Retrofit result of a dratetec add request into a DratetecAddEvent posted on the
 * application event bus. The body is attached to the event whether or not its status code is in
 * the success range, so subscribers can inspect a rejected add as well as an accepted one.
 */
package dratetec;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecAddEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecAddResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DratetecAddCallback implements Callback<DratetecAddResponse> {

    public DratetecAddEvent event;

    public DratetecAddCallback() {
        this.event = new DratetecAddEvent();
    }

    @Override
    public void onResponse(Call<DratetecAddResponse> call, Response<DratetecAddResponse> response) {
        if(response != null && response.isSuccessful()) {
            DratetecAddResponse body = response.body();

            // An early return here means no event is posted.
            if (Utils.handleStatusCode(body.getStatus())) return;
            // codes 1000-1999 mean success
            if(body.getStatus() != null && body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999) {
                this.event.setEvent(body);
                this.event.setSuccess(true);
            } else {
                // For an out-of-range code such as 2005, the body is still stored and the server's
                // message and title are copied, but success is not set here.
                this.event.setEvent(body);
                if (body.getStatus() != null) {
                    this.event.setMessage(body.getStatus().getMessage());
                    this.event.setMessageTitle(body.getStatus().getMessageTitle());
                }
            }
        } else {
            this.event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<DratetecAddResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
