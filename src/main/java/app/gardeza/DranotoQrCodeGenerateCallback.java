/*
 * Wraps the outcome of a QR-code generate request in an MB_DranotoQRCodeGenerateEvent and posts it
 * on the MyApplication event bus. Any 2xx reply that passes handleStatusCode and is not in
 * maintenance counts as success; the status code range is not checked.
 */
package app.gardeza;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_DranotoQRCodeGenerateEvent;
import com.telvovex.moneyback.rest.model.response.MB_dranoToQRCodeGenerateResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts one MB_DranotoQRCodeGenerateEvent to the app event bus for each call outcome. Statuses
 * claimed by handleStatusCode and maintenance responses post nothing.
 */
public class DranotoQrCodeGenerateCallback implements Callback<MB_dranoToQRCodeGenerateResponse> {

    public MB_DranotoQRCodeGenerateEvent event;

    public DranotoQrCodeGenerateCallback() {
        event = new MB_DranotoQRCodeGenerateEvent();
    }

    @Override
    public void onResponse(Call<MB_dranoToQRCodeGenerateResponse> call, Response<MB_dranoToQRCodeGenerateResponse> httpResponse) {

        if (httpResponse != null && httpResponse.isSuccessful()) {
            MB_dranoToQRCodeGenerateResponse response = httpResponse.body();
            if (Utils.handleStatusCode(response.getStatus())) {
                return;
            }
            // A maintenance reply returns after handleStatusCode has already run, so no event is
            // posted and subscribers get no completion signal for this call.
            if(response.isMaintenance()) {
                return; // no need to do other things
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
    public void onFailure(Call<MB_dranoToQRCodeGenerateResponse> call, Throwable t) {
        // Failures such as network errors set only the localized message; success is never set on
        // this path.
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
