package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.ForgetPasswordVerifyResponseEvent;
import com.telvovex.moneyback.rest.model.response.ForgetPasswordResponse;
import o.d_2;
import o.f_2;
import o.s;
import app.util2.Utils;

/**
 * Builds one ForgetPasswordVerifyResponseEvent per instance; repeat calls reuse its fields.
 */
public class ForgetPasswordCallback implements f_2<ForgetPasswordResponse> {

    public ForgetPasswordVerifyResponseEvent event = new ForgetPasswordVerifyResponseEvent();

    @Override
    public void a(d_2<ForgetPasswordResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<ForgetPasswordResponse> call, s<ForgetPasswordResponse> response) {
        if (response != null && response.e()) {
            final ForgetPasswordResponse res = response.a();
            // When handleStatusCode returns true, no event is sent at all.
            if (Utils.handleStatusCode(res.getStatus())) return;
            event.setResponse(res);
            // Codes 1000–1999 inclusive are success. For example, 1999 passes, while 2000 gets the
            // server message instead.
            if ((res.getStatus() != null) && (res.getStatus().getCode() >= 1000 && res.getStatus().getCode() <= 1999)) {
                event.setSuccess(true);
            }
            else {
                event.setMessage(res.getStatus().getMessage());
            }

        } else {
            event.setMessage(response.f());
        }
        MyApplication.getInstance().eventBus.j(event);
    }
}
