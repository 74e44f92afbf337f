/*
 * Reports the reply to a start-pedometer request as an MB_PedometerStartPedometerEvent on the
 * MyApplication event bus. The event made in the constructor is the callback's only state: it is
 * filled by whichever of onResponse or onFailure Retrofit calls, then posted, unless
 * Utils.handleStatusCode claims the status.
 */
package app.pedometer;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_PedometerStartPedometerEvent;
import com.telvovex.moneyback.rest.model.response.MB_PedometerStartPedometerResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PedometerStartPedometerCallback implements Callback<MB_PedometerStartPedometerResponse> {

    public MB_PedometerStartPedometerEvent event;

    public PedometerStartPedometerCallback() {
        event = new MB_PedometerStartPedometerEvent();
    }

    @Override
    public void onResponse(Call<MB_PedometerStartPedometerResponse> call, Response<MB_PedometerStartPedometerResponse> httpResponse) {

        if (httpResponse != null && httpResponse.isSuccessful()) {
            MB_PedometerStartPedometerResponse response = httpResponse.body();
            if (Utils.handleStatusCode(response.getStatus())) {
                return;
            }

            // No maintenance or code-range test is made, so any 2xx body past handleStatusCode is
            // reported as a success.
            event.setEvent(response);
            event.setSuccess(true);
            event.setMessage(response.getStatus().getMessage());
            event.setMessageTitle(response.getStatus().getMessageTitle());

        } else {
            // An HTTP error stores only Retrofit's reason phrase, leaving the response and title
            // unset.
            event.setMessage(httpResponse.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<MB_PedometerStartPedometerResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
