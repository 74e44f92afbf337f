package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.SendBBSubscribeResponseEvent;
import com.telvovex.moneyback.rest.model.BaseStatus;

import app.util2.Utils;
import o.d_2;
import o.f_2;
import o.s;

public class SendBbSubscribeCallback implements f_2<BaseStatus> {
    public SendBBSubscribeResponseEvent event = new SendBBSubscribeResponseEvent();

    @Override
    public void a(d_2<BaseStatus> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().bus.j(event);
    }

    @Override
    public void b(d_2<BaseStatus> call, s<BaseStatus> response) {
        if (response != null && response.e()) {
            BaseStatus temp = response.a();
            // There is no maintenance check here. Only handleStatusCode can end the call early,
            // and then no event goes out.
            if (Utils.handleStatusCode(temp.getStatus()))
                return;
            event.setResponse(temp);
            // Success needs a code in 1000..1999 inclusive. Whatever the code, the event ends up
            // holding the server's message and title.
            if (temp.getStatus() != null && temp.getStatus().getCode() >= 1000 && temp.getStatus().getCode() <= 1999) {
                event.setSuccess(true);
            } else {
                event.setMessage(temp.getStatus().getMessage());
                event.setMessageTitle(temp.getStatus().getMessageTitle());
            }
            event.setMessage(temp.getStatus().getMessage());
            event.setMessageTitle(temp.getStatus().getMessageTitle());
        } else {
            event.setMessage(response.f());
        }
        MyApplication.getInstance().bus.j(event);
    }
}
