package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.ChangePasswordResponseEvent;
import com.telvovex.moneyback.rest.model.response.ChangePasswordResponse;

import app.util2.Utils;
import o.d_2;
import o.f_2;
import o.s;

public class ChangePasswordCallback implements f_2<ChangePasswordResponse> {
    public ChangePasswordResponseEvent event = new ChangePasswordResponseEvent();

    @Override
    public void a(d_2<ChangePasswordResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().bus.j(event);
    }

    @Override
    public void b(d_2<ChangePasswordResponse> call, s<ChangePasswordResponse> response) {
        if (response != null && response.e()) {
            ChangePasswordResponse temp = response.a();
            // A true result from handleStatusCode ends the call without handing the event to
            // bus.j.
            if (Utils.handleStatusCode(temp.getStatus()))
                return;
            // No code range is checked. Anything past handleStatusCode counts as success and still
            // carries the server's message and title.
            event.setResponse(temp);
            event.setSuccess(true);
            event.setMessage(temp.getStatus().getMessage());
            event.setMessageTitle(temp.getStatus().getMessageTitle());
        } else {
            event.setMessage(response.f());
        }
        MyApplication.getInstance().bus.j(event);
    }
}
