package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.TrustDeviceSendotpEvent;
import com.telvovex.moneyback.rest.model.response.ProfileChange.UpdateUsernameResponse;
import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports a username update result on the event bus using the trust-device OTP event type.
 */
public class UpdateUsernameCallback implements Callback<UpdateUsernameResponse> {
    public TrustDeviceSendotpEvent trustDeviceSendotpEvent;

    public UpdateUsernameCallback(){
        trustDeviceSendotpEvent = new TrustDeviceSendotpEvent();
    }

    @Override
    public void onResponse(Call<UpdateUsernameResponse> call, Response<UpdateUsernameResponse> response) {
        UpdateUsernameResponse response2 = null;
        if (response.body() != null) {
            response2 = response.body();
        }
        if (response.isSuccessful() && response2 != null) {
            // The status handler and maintenance exits post nothing.
            if (Utils.handleStatusCode(response2.getStatus())) {
                return;
            }

            if (response2.isMaintenance()) {
                return;
            }

            // Only codes 1000 to 1999 attach the response and set success. Other codes post just
            // the server message and title.
            if (response2.getStatus() != null && response2.getStatus().getCode() >= 1000 && response2.getStatus().getCode() <= 1999) {
                trustDeviceSendotpEvent.setResponse(response2);
                trustDeviceSendotpEvent.setSuccess(true);
            } else if (response2.getStatus() != null) {
                trustDeviceSendotpEvent.setMessage(response2.getStatus().getMessage());
                trustDeviceSendotpEvent.setMessageTitle(response2.getStatus().getMessageTitle());
            }
        } else {
            // A non-successful HTTP reply, or one with an empty body, posts the reason phrase.
            trustDeviceSendotpEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(trustDeviceSendotpEvent);
    }

    @Override
    public void onFailure(Call<UpdateUsernameResponse> call, Throwable t) {
        trustDeviceSendotpEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(trustDeviceSendotpEvent);
    }
}
