/*
 * Maps the Retrofit result of a DrateTec list request onto a DrateTecListEvent and posts it on the
 * application event bus. onResponse posts once unless handleStatusCode returns true. onFailure
 * posts with a localized error message.
 */
package dratetec;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.DrateTecListEvent;
import com.telvovex.moneyback.rest.model.response.DrateTecListResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DrateTecListCallback implements Callback<DrateTecListResponse> {
    public DrateTecListEvent event;

    public DrateTecListCallback() {
        this.event = new DrateTecListEvent();
    }
    @Override
    public void onFailure(Call<DrateTecListResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<DrateTecListResponse> call, Response<DrateTecListResponse> response) {
        if (response != null && response.isSuccessful()) {
            DrateTecListResponse body = response.body();

            if (Utils.handleStatusCode(body.getStatus())) return;

            // codes 1000-1999 mean success
            if(body.getStatus() != null && body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999) {
                this.event.setEvent(body);
                this.event.setSuccess(true);
            } else {
                // Outside the range, or with no status, success is set false explicitly and the
                // body is dropped. For example, code 2001 gives success false. No server message
                // is copied, so a subscriber gets no message text in this case.
                this.event.setSuccess(false);
            }

        } else {
            this.event.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
