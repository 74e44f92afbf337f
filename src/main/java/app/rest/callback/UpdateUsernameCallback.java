/*
 * Reports an update-username request by posting a TrustDeviceSendotpEvent on the application's
 * event bus. The body is read first. A successful reply with a body then passes
 * Utils.handleStatusCode and the maintenance check, either of which returns without posting.
 * Status codes from 1000 to 1999 attach the response and mark success; other codes post only the
 * server's message and title, and HTTP errors or empty bodies post the reason phrase.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.TrustDeviceSendotpEvent;
import com.telvovex.moneyback.rest.model.response.ProfileChange.UpdateUsernameResponse;
import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateUsernameCallback implements Callback<UpdateUsernameResponse> {
    /**
     * Created in the constructor and reused for both callbacks.
     */
    public TrustDeviceSendotpEvent trustDeviceSendotpEvent;

    public UpdateUsernameCallback(){
        trustDeviceSendotpEvent = new TrustDeviceSendotpEvent();
    }

    @Override
    public void onResponse(Call<UpdateUsernameResponse> call, Response<UpdateUsernameResponse> response) {
        UpdateUsernameResponse body = null;
        if (response.body() != null) {
            body = response.body();
        }
        if (response.isSuccessful() && body != null) {
            if (Utils.handleStatusCode(body.getStatus())) {
                return;
            }

            if (body.isMaintenance()) {
                return;
            }

            // Code 1005 posts success with the response but no message; code 2005 posts failure
            // with the message and title and no response.
            if (body.getStatus() != null && body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999) {
                trustDeviceSendotpEvent.setResponse(body);
                trustDeviceSendotpEvent.setSuccess(true);
            } else if (body.getStatus() != null) {
                trustDeviceSendotpEvent.setMessage(body.getStatus().getMessage());
                trustDeviceSendotpEvent.setMessageTitle(body.getStatus().getMessageTitle());
            }
        } else {
            // A non-successful HTTP reply, or one with an empty body, posts the reason phrase.
            trustDeviceSendotpEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(trustDeviceSendotpEvent);
    }

    @Override
    public void onFailure(Call<UpdateUsernameResponse> call, Throwable t) {
        // Transport failures post the localized throwable text with success left false.
        trustDeviceSendotpEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(trustDeviceSendotpEvent);
    }
}
