/*
 * Posts an MB_dranoToShareFDValidationEvent for a share-FD validation reply or failure on the
 * MyApplication event bus. The event is made once in the constructor and filled in place, so one
 * callback instance serves one request.
 */
package app.gardeza;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_dranoToShareFDValidationEvent;
import com.telvovex.moneyback.rest.model.response.MB_dranoToShareFDValidationResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts one MB_dranoToShareFDValidationEvent to the app event bus for each call outcome, unless
 * handleStatusCode claims the status.
 */
public class DranotoShareFdValidationCallback implements Callback<MB_dranoToShareFDValidationResponse> {

    public MB_dranoToShareFDValidationEvent event;

    public DranotoShareFdValidationCallback() {
        event = new MB_dranoToShareFDValidationEvent();
    }

    @Override
    public void onResponse(Call<MB_dranoToShareFDValidationResponse> call, Response<MB_dranoToShareFDValidationResponse> httpResponse) {

        if (httpResponse != null && httpResponse.isSuccessful()) {
            MB_dranoToShareFDValidationResponse response = httpResponse.body();
            if (Utils.handleStatusCode(response.getStatus())) {
                return;
            }
            // Success here means only that a status was present; its code is not checked, so a
            // rejected validation that has a status still sets success, and subscribers must read
            // the status itself.
            if(response.getStatus() != null) {
                event.setEvent(response);
                event.setSuccess(true);
            }
            // The same null test guards the message copy, so a reply with no status leaves message
            // and title unset.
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
    public void onFailure(Call<MB_dranoToShareFDValidationResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
