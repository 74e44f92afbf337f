/*
 * Passes the IsGoToTnC reply to subscribers as an MB_PedometerIsGoToTnCResponseEvent on the
 * MyApplication event bus. Success is set for any 2xx reply that Utils.handleStatusCode does not
 * claim, and whatever the reply holds is left for subscribers to read from the attached object.
 */
package app.pedometer;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_PedometerIsGoToTnCResponseEvent;
import com.telvovex.moneyback.rest.model.response.MB_PedometerIsGoToTnCResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PedometerIsGoToTnCCallback implements Callback<MB_PedometerIsGoToTnCResponse> {

    public MB_PedometerIsGoToTnCResponseEvent event;

    public PedometerIsGoToTnCCallback() {
        event = new MB_PedometerIsGoToTnCResponseEvent();
    }

    @Override
    public void onResponse(Call<MB_PedometerIsGoToTnCResponse> call, Response<MB_PedometerIsGoToTnCResponse> httpResponse) {

        if (httpResponse != null && httpResponse.isSuccessful()) {
            MB_PedometerIsGoToTnCResponse response = httpResponse.body();
            if (Utils.handleStatusCode(response.getStatus())) {
                // Returning here skips the post, so subscribers waiting on this event receive
                // nothing for a claimed status.
                return;
            }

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
    public void onFailure(Call<MB_PedometerIsGoToTnCResponse> call, Throwable t) {
        // The failure path stores only the localized throwable message; the response and success
        // flag stay unset.
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
