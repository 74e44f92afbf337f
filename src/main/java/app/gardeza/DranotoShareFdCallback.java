/*
 * Carries the result of a share-FD request to subscribers on the MyApplication event bus through
 * the MB_DranotoShareFDEvent made in the constructor. Any 2xx reply that handleStatusCode does not
 * claim is marked successful, with no maintenance or code-range check.
 */
package app.gardeza;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_DranotoShareFDEvent;
import com.telvovex.moneyback.rest.model.response.MB_dranoToShareFDResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts one MB_DranotoShareFDEvent to the app event bus for each call outcome, unless
 * handleStatusCode claims the status.
 */
public class DranotoShareFdCallback implements Callback<MB_dranoToShareFDResponse> {

    public MB_DranotoShareFDEvent event;

    public DranotoShareFdCallback() {
        event = new MB_DranotoShareFDEvent();
    }

    @Override
    public void onResponse(Call<MB_dranoToShareFDResponse> call, Response<MB_dranoToShareFDResponse> httpResponse) {

        if (httpResponse != null && httpResponse.isSuccessful()) {
            MB_dranoToShareFDResponse response = httpResponse.body();
            if (Utils.handleStatusCode(response.getStatus())) {
                return;
            }

            event.setEvent(response);
            event.setSuccess(true);
            event.setMessage(response.getStatus().getMessage());
            event.setMessageTitle(response.getStatus().getMessageTitle());
        } else {
            // HTTP errors set only the reason phrase; the response, title and success flag stay as
            // the constructor left them.
            event.setMessage(httpResponse.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<MB_dranoToShareFDResponse> call, Throwable t) {
        // On failure, the throwable's message goes through Utils.localizeErrorMessage before it is
        // stored.
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
