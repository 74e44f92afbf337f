package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.GreetingMessageEvent;
import com.telvovex.moneyback.rest.model.response.GreetingMessageResponse;
import o.d_2;
import o.f_2;
import o.s;
import app.util2.Utils;

public class GreetingMessageCallback implements f_2<GreetingMessageResponse> {

    public GreetingMessageEvent event = new GreetingMessageEvent();

    @Override
    public void a(d_2<GreetingMessageResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<GreetingMessageResponse> call, s<GreetingMessageResponse> response) {
        if (response != null && response.e()) {
            final GreetingMessageResponse res = response.a();
            // Returning on either check means no event is sent for this call.
            if (Utils.handleStatusCode(res.getStatus())) return;
            if (res.isMaintenance()) return;

            event.setResponse(res);
            // Every body reaching here counts as success, whatever its status code; no message is
            // set.
            event.setSuccess(true);

        } else {
            event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }
}
