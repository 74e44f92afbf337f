/*
 * Carries the outcome of an end-challenge request to the MyApplication event bus in an
 * MB_PedometerEndChallengeEvent. The one event made in the constructor is filled in place and
 * never reset, so each request needs a fresh callback.
 */
package app.pedometer;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_PedometerEndChallengeEvent;
import com.telvovex.moneyback.rest.model.response.MB_PedometerEndChallengeResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PedometerEndChallengeCallback implements Callback<MB_PedometerEndChallengeResponse> {

    public MB_PedometerEndChallengeEvent event;

    public PedometerEndChallengeCallback() {
        event = new MB_PedometerEndChallengeEvent();
    }

    @Override
    public void onResponse(Call<MB_PedometerEndChallengeResponse> call, Response<MB_PedometerEndChallengeResponse> httpResponse) {

        if (httpResponse != null && httpResponse.isSuccessful()) {
            MB_PedometerEndChallengeResponse response = httpResponse.body();
            // When Utils.handleStatusCode returns true, the method exits early and subscribers get
            // no event for this call.
            if (Utils.handleStatusCode(response.getStatus())) {
                return;
            }

            // Success is set for any 2xx body that reaches here, whatever the status code says.
            event.setEvent(response);
            event.setSuccess(true);
            event.setMessage(response.getStatus().getMessage());
            event.setMessageTitle(response.getStatus().getMessageTitle());

        } else {
            event.setMessage(httpResponse.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<MB_PedometerEndChallengeResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
