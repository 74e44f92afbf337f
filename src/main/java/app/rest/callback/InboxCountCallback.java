package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.InboxCountResponseEvent;
import com.telvovex.moneyback.rest.model.response.InboxCountResponse;

import app.util2.Utils;
import o.d_2;
import o.f_2;
import o.s;

public class InboxCountCallback implements f_2<InboxCountResponse> {
    public InboxCountResponseEvent event = new InboxCountResponseEvent();

    @Override
    public void a(d_2<InboxCountResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().bus.j(event);
    }

    @Override
    public void b(d_2<InboxCountResponse> call, s<InboxCountResponse> response) {
        if (response != null && response.e()) {
            InboxCountResponse temp = response.a();
            if (Utils.handleStatusCode(temp.getStatus()))
                return;
            // The response is attached even when the code is out of range, so it reaches listeners
            // on failure too.
            event.setResponse(temp);
            // Codes 1000..1999 inclusive set success. Any other code copies the server's message
            // and title instead.
            if (temp.getStatus() != null && temp.getStatus().getCode() >= 1000 && temp.getStatus().getCode() <= 1999) {
                event.setSuccess(true);
            } else {
                event.setMessage(temp.getStatus().getMessage());
                event.setMessageTitle(temp.getStatus().getMessageTitle());
            }
        } else {
            event.setMessage(response.f());
        }
        MyApplication.getInstance().bus.j(event);
    }
}
