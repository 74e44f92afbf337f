/*
 * Reports a login attempt as a LoginResponseEvent on the application's event bus. Each handler
 * builds a fresh event, so no state carries over between calls and the class needs no setup. The
 * body is attached to the event before the maintenance check, but a maintenance reply still
 * returns without posting.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.event.LoginResponseEvent;
import com.telvovex.moneyback.rest.model.response.LoginResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallback implements Callback<LoginResponse> {

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable throwable) {
        BaseEvent event = new LoginResponseEvent();
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        LoginResponseEvent event = new LoginResponseEvent();
        // On an HTTP error only the HTTP status message is set, and the event is posted at the end
        // of the method.
        if (response == null || !response.isSuccessful()) {
            event.setMessage(response.message());
        } else {
            LoginResponse result = response.body();
            if(Utils.handleStatusCode(result.getStatus())) return;
            event.setLoginResponse(result);
            if (result.isMaintenance()) {
                return;
            }

            // Codes 1000 to 1999 mark success without a message. Any other non-null status posts a
            // failure carrying the server's message; for example, 2001 is not marked successful
            // and carries that text.
            if (result.getStatus() != null && result.getStatus().getCode() >= 1000 && result.getStatus().getCode() <= 1999) {
                event.setSuccess(true);
            } else if (result.getStatus() != null) {
                event.setMessage(result.getStatus().getMessage());
            }
        }

        MyApplication.getInstance().eventBus.post(event);
    }
}
