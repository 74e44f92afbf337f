/*
 * Turns the answer to the pedometer settings request into the event built in the constructor,
 * which subscribers then receive from the app bus.
 */
package app.pedometer;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_PedometerUserConfigEvent;
import com.telvovex.moneyback.rest.model.response.MB_PedometerUserConfigResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts one MB_PedometerUserConfigEvent (the member's step-challenge settings, which MainActivity
 * waits for after a pedometer push) to the app event bus for each call outcome, unless
 * handleStatusCode claims the status.
 */
public class PedometerUserConfigCallback implements Callback<MB_PedometerUserConfigResponse> {

    /**
     * A single instance per callback; isSuccess stays at its default unless a successful body with
     * an unclaimed status fills it.
     */
    public MB_PedometerUserConfigEvent event;

    public PedometerUserConfigCallback() {
        event = new MB_PedometerUserConfigEvent();
    }

    @Override
    public void onResponse(Call<MB_PedometerUserConfigResponse> call, Response<MB_PedometerUserConfigResponse> httpResponse) {

        if (httpResponse != null && httpResponse.isSuccessful()) {
            MB_PedometerUserConfigResponse response = httpResponse.body();
            // When Utils.handleStatusCode returns true, the status is dealt with there and no
            // event reaches subscribers.
            if (Utils.handleStatusCode(response.getStatus())) {
                return;
            }

            event.setEvent(response);
            event.setSuccess(true);
            event.setMessage(response.getStatus().getMessage());
            event.setMessageTitle(response.getStatus().getMessageTitle());

        } else {
            // A non-2xx answer: success is left unset and the message is the HTTP reason phrase.
            event.setMessage(httpResponse.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<MB_PedometerUserConfigResponse> call, Throwable t) {
        // A network or parsing failure: the throwable's message goes through
        // Utils.localizeErrorMessage before the event is posted.
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
