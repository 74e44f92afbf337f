package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StaticContentResponseEvent;
import com.telvovex.moneyback.rest.model.response.StaticContentResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts a StaticContentResponseEvent. The type passed to the constructor is set on the event
 * before any reply arrives.
 */
public class StaticContentCallback implements f_2<StaticContentResponse> {

    public StaticContentResponseEvent event;

    public StaticContentCallback(String type) {
        event = new StaticContentResponseEvent();
        event.setType(type);
    }

    @Override
    public void a(d_2<StaticContentResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<StaticContentResponse> call, s<StaticContentResponse> response) {
        if (response == null || !response.e()) {
            event.setMessage(response.f());
            MyApplication.getInstance().eventBus.j(event);
            return;
        }
        StaticContentResponse result = response.a();

        if(Utils.handleStatusCode(result.getStatus())) return;

        if (result.isMaintenance()) {
            return;
        }

        if (result.getStatus() != null) {
            // Only codes 1000 to 1999 inclusive attach the response. Any other code posts an event
            // with no response, no message and success false.
            if (result.getStatus().getCode() >= 1000 && result.getStatus().getCode() <= 1999) {
                event.setResponse(result);
                event.setSuccess(true);
            }
        }

        MyApplication.getInstance().eventBus.j(event);
    }
}
