package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StoreBUEvent;
import com.telvovex.moneyback.rest.model.response.StoreBUResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts a StoreBUEvent. No status code is inspected and handleStatusCode is never called.
 */
public class StoreBUCallback implements f_2<StoreBUResponse> {

    public StoreBUEvent event;

    public StoreBUCallback() {
        event = new StoreBUEvent();
    }

    @Override
    public void a(d_2<StoreBUResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<StoreBUResponse> call, s<StoreBUResponse> response) {
        if (response.e()) {
            StoreBUResponse result = response.a();
            // An empty body with e() true still posts an event, with success false and no message.
            if (result != null) {
                if (result.isMaintenance()) {
                    return;
                }
                event.setResponse(result);
                event.setSuccess(true);
            }

        } else {
            event.setMessage(response.f());
        }
        MyApplication.getInstance().eventBus.j(event);
    }
}
