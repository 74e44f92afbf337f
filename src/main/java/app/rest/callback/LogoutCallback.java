package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.LogoutResponseEvent;
import com.telvovex.moneyback.rest.model.response.LogoutResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts a LogoutResponseEvent. The response is attached before the maintenance check, but a
 * maintenance reply still returns without posting.
 */
public class LogoutCallback implements f_2<LogoutResponse> {

    public LogoutResponseEvent event;

    public LogoutCallback() {
        event = new LogoutResponseEvent();
    }

    @Override
    public void a(d_2<LogoutResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<LogoutResponse> call, s<LogoutResponse> response) {
        if (response == null || !response.e()) {
            event.setMessage(response.f());
            MyApplication.getInstance().eventBus.j(event);
            return;
        }

        LogoutResponse result = response.a();

        if(Utils.handleStatusCode(result.getStatus())) return;

        event.setLogoutResponse(result);
        if (result.isMaintenance()) {
            return;
        }

        // Codes 1000 to 1999 inclusive mean success. Any other code carries the status message and
        // title.
        if (result.getStatus() != null && result.getStatus().getCode() >= 1000 && result.getStatus().getCode() <= 1999) {
            event.setSuccess(true);
        } else {
            event.setMessage(result.getStatus().getMessage());
            event.setMessageTitle(result.getStatus().getMessageTitle());
        }
        MyApplication.getInstance().eventBus.j(event);
    }
}
