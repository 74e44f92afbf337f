/*
 * Fills the MB_dranoToAddVoucherEvent made in the constructor from a voucher-add reply or a
 * failure, then hands it to the MyApplication event bus. Only a status code from 1000 to 1999
 * marks success, but the response object is attached for any 2xx reply that handleStatusCode lets
 * through, so subscribers can still read it.
 */
package app.gardeza;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_dranoToAddVoucherEvent;
import com.telvovex.moneyback.rest.model.response.MB_dranoToAddVoucherResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts one MB_dranoToAddVoucherEvent to the app event bus for each call outcome, unless
 * handleStatusCode claims the status.
 */
public class DranotoAddVoucherCallback implements Callback<MB_dranoToAddVoucherResponse> {

    public MB_dranoToAddVoucherEvent event;

    public DranotoAddVoucherCallback() {
        event = new MB_dranoToAddVoucherEvent();
    }

    @Override
    public void onResponse(Call<MB_dranoToAddVoucherResponse> call, Response<MB_dranoToAddVoucherResponse> httpResponse) {

        if (httpResponse != null && httpResponse.isSuccessful()) {
            MB_dranoToAddVoucherResponse response = httpResponse.body();
            if (Utils.handleStatusCode(response.getStatus())) {
                return;
            }

            // success
            if(response.getStatus() != null && (response.getStatus().getCode() >= 1000 && response.getStatus().getCode() <= 1999)) {
                // Code 1500 reaches here and sets success; code 2000 or a null status takes the
                // else branch, which attaches the response but leaves success unset.
                event.setEvent(response);
                event.setSuccess(true);
            } else {
                // set the POJO anyway
                event.setEvent(response);
            }

            // Message and title are copied whether or not the code counted as success, so an error
            // status still carries its text to subscribers.
            if (response.getStatus() != null) {
                event.setMessage(response.getStatus().getMessage());
                event.setMessageTitle(response.getStatus().getMessageTitle());
            }

        } else {
            event.setMessage(httpResponse.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<MB_dranoToAddVoucherResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
