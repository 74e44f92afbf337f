/*
 * Delivers the pedometer configuration reply to subscribers as an MB_PedometerConfigEvent on the
 * MyApplication event bus. Any 2xx reply not claimed by Utils.handleStatusCode is marked
 * successful, with no maintenance or code-range test; HTTP errors and failures set only the
 * message.
 */
package app.pedometer;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_PedometerConfigEvent;
import com.telvovex.moneyback.rest.model.response.MB_PedometerConfigResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PedometerConfigCallback implements Callback<MB_PedometerConfigResponse> {

    public MB_PedometerConfigEvent event;

    public PedometerConfigCallback() {
        event = new MB_PedometerConfigEvent();
    }

    @Override
    public void onResponse(Call<MB_PedometerConfigResponse> call, Response<MB_PedometerConfigResponse> httpResponse) {

        if (httpResponse != null && httpResponse.isSuccessful()) {
            MB_PedometerConfigResponse response = httpResponse.body();
            if (Utils.handleStatusCode(response.getStatus())) {
                return;
            }

            // The full reply is attached, so subscribers get the config data from the event
            // itself.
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
    public void onFailure(Call<MB_PedometerConfigResponse> call, Throwable t) {
        // Retrofit ends here on network errors or on exceptions while handling the reply; the
        // throwable's text is localized by Utils.localizeErrorMessage.
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
