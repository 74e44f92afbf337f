package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.event.LoginResponseEvent;
import com.telvovex.moneyback.rest.model.response.LoginResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Builds a fresh LoginResponseEvent on each handler call instead of holding one in a field.
 */
public class LoginCallback implements f_2<LoginResponse> {

    @Override
    public void a(d_2<LoginResponse> call, Throwable throwable) {
        BaseEvent event = new LoginResponseEvent();
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<LoginResponse> call, s<LoginResponse> response) {
        LoginResponseEvent event = new LoginResponseEvent();
        if (response == null || !response.e()) {
            event.setMessage(response.f());
        } else {
            LoginResponse result = response.a();
            if(Utils.handleStatusCode(result.getStatus())) return;
            // The response is attached before the success test, so it is on the event whether the
            // code passes or fails.
            event.setLoginResponse(result);
            if (result.isMaintenance()) {
                return;
            }

            if (result.getStatus() != null && result.getStatus().getCode() >= 1000 && result.getStatus().getCode() <= 1999) {
                event.setSuccess(true);
            } else {
                // On success no message is set. Only codes outside 1000 to 1999 carry the status
                // message.
                event.setMessage(result.getStatus().getMessage());
            }
        }

        MyApplication.getInstance().eventBus.j(event);
    }
}
