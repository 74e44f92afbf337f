/*
 * Maps the reply to a forgotten-password request onto a ForgetPasswordVerifyResponseEvent and
 * posts it on the application's eventBus. When the HTTP call succeeds and Utils.handleStatusCode
 * does not take over, the event always carries the response body. Success is set only for status
 * codes 1000–1999.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.ForgetPasswordVerifyResponseEvent;
import com.telvovex.moneyback.rest.model.response.ForgetPasswordResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.Utils;

public class ForgetPasswordCallback implements Callback<ForgetPasswordResponse> {

    public ForgetPasswordVerifyResponseEvent event = new ForgetPasswordVerifyResponseEvent();

    @Override
    public void onFailure(Call<ForgetPasswordResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<ForgetPasswordResponse> call, Response<ForgetPasswordResponse> response) {
        if (response != null && response.isSuccessful()) {
            final ForgetPasswordResponse res = response.body();
            if (Utils.handleStatusCode(res.getStatus())) return;
            event.setResponse(res);
            // A null status leaves both success and message unset, yet the event is still posted
            // with the response attached. A code such as 3002 posts the server message without
            // success.
            if ((res.getStatus() != null) && (res.getStatus().getCode() >= 1000 && res.getStatus().getCode() <= 1999)) {
                event.setSuccess(true);
            }
            else if (res.getStatus() != null) {
                event.setMessage(res.getStatus().getMessage());
            }

        } else {
            event.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
