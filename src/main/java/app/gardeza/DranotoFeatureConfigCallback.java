/*
 * Fills the MB_dranoToFeatureConfigEvent built in the constructor from a feature-config reply or a
 * network failure, and posts it on the MyApplication event bus. Unlike the callbacks that check a
 * code range, any reply whose status is present counts as success here.
 */
package app.gardeza;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_dranoToFeatureConfigEvent;
import com.telvovex.moneyback.rest.model.response.MB_dranoToFeatureConfigResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts one MB_dranoToFeatureConfigEvent to the app event bus for each call outcome, unless
 * handleStatusCode claims the status.
 */
public class DranotoFeatureConfigCallback implements Callback<MB_dranoToFeatureConfigResponse> {

    public MB_dranoToFeatureConfigEvent event;

    public DranotoFeatureConfigCallback() {
        event = new MB_dranoToFeatureConfigEvent();
    }

    @Override
    public void onResponse(Call<MB_dranoToFeatureConfigResponse> call, Response<MB_dranoToFeatureConfigResponse> httpResponse) {

        if (httpResponse != null && httpResponse.isSuccessful()) {
            MB_dranoToFeatureConfigResponse response = httpResponse.body();
            if (Utils.handleStatusCode(response.getStatus())) {
                return;
            }
            // A 2xx reply with a null status skips both blocks, so the posted event has no
            // response, success flag or message set by this method.
            if(response.getStatus() != null) {
                event.setEvent(response);
                event.setSuccess(true);
            }
            if (response.getStatus() != null) {
                event.setMessage(response.getStatus().getMessage());
                event.setMessageTitle(response.getStatus().getMessageTitle());
            }
        } else {
            // Non-2xx replies carry only the HTTP reason phrase from Retrofit's message().
            event.setMessage(httpResponse.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<MB_dranoToFeatureConfigResponse> call, Throwable t) {
        // onFailure sets only the message, taken from the throwable through
        // Utils.localizeErrorMessage; success is never set on this path.
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
