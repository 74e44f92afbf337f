package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.AutoLoginResponseEvent;
import com.telvovex.moneyback.rest.model.response.LoginResponse;
import o.d_2;
import o.f_2;
import o.s;
import app.util2.Utils;

public class AutoLoginCallback implements f_2<LoginResponse> {

    public AutoLoginResponseEvent event = new AutoLoginResponseEvent();

    @Override
    public void a(d_2<LoginResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<LoginResponse> call, s<LoginResponse> response) {
        if (response != null && response.e()) {
            final LoginResponse res = response.a();
            if (Utils.handleStatusCode(res.getStatus())) return;

            // Stored before the maintenance check, so the response is set on the event even when
            // the maintenance return means the event is never sent.
            event.setResponse(res);

            if (res.isMaintenance()) return;

            // Codes 1000–1999 inclusive are success; others carry the server message and title.
            if ((res.getStatus() != null) && (res.getStatus().getCode() >= 1000 && res.getStatus().getCode() <= 1999)) {
                event.setSuccess(true);
            } else {
                event.setMessage(res.getStatus().getMessage());
                event.setMessageTitle(res.getStatus().getMessageTitle());
            }

        } else {
            event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }
}
