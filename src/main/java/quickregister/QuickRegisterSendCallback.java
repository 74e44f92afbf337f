package quickregister;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.QuickRegister.QuickRegisterSendResponseEvent;
import com.telvovex.moneyback.rest.model.response.QuickRegister.QuickRegisterSendResponse;

import app.util2.Utils;

import o.d_2;
import o.f_2;
import o.s;

/**
 * One event per instance; the event bus gets nothing when handleStatusCode returns true.
 */
public class QuickRegisterSendCallback implements f_2<QuickRegisterSendResponse> {

    public QuickRegisterSendResponseEvent event;

    public QuickRegisterSendCallback() {
        this.event = new QuickRegisterSendResponseEvent();
    }

    @Override
    public void b(d_2<QuickRegisterSendResponse> call, s<QuickRegisterSendResponse> response) {
        if (response != null && response.e()) {
            QuickRegisterSendResponse body = response.a();

            if(Utils.handleStatusCode(body.getStatus())) return;

            // Success is set without checking the code. No server message or title is copied onto
            // the event, even though other callbacks copy both.
            event.setResponse(body);
            this.event.setSuccess(true);
        } else {
            this.event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void a(d_2<QuickRegisterSendResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }
}
