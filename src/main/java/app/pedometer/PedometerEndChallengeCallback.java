package app.pedometer;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_PedometerEndChallengeEvent;
import com.telvovex.moneyback.rest.model.response.MB_PedometerEndChallengeResponse;

import app.util2.Utils;

import o.Call;
import o.Callback;
import o.Response;

/**
 * Posts one MB_PedometerEndChallengeEvent to the app event bus for each call outcome, unless
 * handleStatusCode claims the status.
 */
public class PedometerEndChallengeCallback implements Callback<MB_PedometerEndChallengeResponse> {

    public MB_PedometerEndChallengeEvent event;

    public PedometerEndChallengeCallback() {
        event = new MB_PedometerEndChallengeEvent();
    }

    @Override
    public void onResponse(Call<MB_PedometerEndChallengeResponse> call, Response<MB_PedometerEndChallengeResponse> httpResponse) {

        if (httpResponse != null && httpResponse.e()) {
            MB_PedometerEndChallengeResponse response = httpResponse.a();
            if (Utils.handleStatusCode(response.getStatus())) {
                return;
            }

            // Any status that handleStatusCode lets through is treated as success, with no
            // code-range check.
            event.setEvent(response);
            event.setSuccess(true);
            event.setMessage(response.getStatus().getMessage());
            event.setMessageTitle(response.getStatus().getMessageTitle());

        } else {
            event.setMessage(httpResponse.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void onFailure(Call<MB_PedometerEndChallengeResponse> call, Throwable t) {
        // A failure sets only the message; success is never touched.
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }
}
