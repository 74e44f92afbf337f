package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.RegisterPushResponseEvent;
import com.telvovex.moneyback.rest.model.BaseStatus;
import o.d_2;
import o.f_2;
import o.s;
import app.util2.Utils;

public class RegisterPushCallback implements f_2<BaseStatus> {

    public RegisterPushResponseEvent event = new RegisterPushResponseEvent();

    public RegisterPushCallback() {

    }

    /**
     * Unlike the other callbacks, no message is set here, so the event is sent with only its prior
     * fields.
     */
    @Override
    public void a(d_2<BaseStatus> call, Throwable t) {
        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<BaseStatus> call, s<BaseStatus> response) {
        if (response != null && response.e()) {
            final BaseStatus res = response.a();
            if (Utils.handleStatusCode(res.getStatus())) return;
            if (res.isMaintenance()) return;

            // Codes 1000–1999 inclusive are success and store the response; other codes carry only
            // message and title.
            if (res.getStatus() != null && (res.getStatus().getCode() >= 1000 && res.getStatus().getCode() <= 1999)) {
                event.setResponse(res);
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
