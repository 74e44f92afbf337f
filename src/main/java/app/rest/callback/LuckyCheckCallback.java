package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.LuckyCheckResponseEvent;
import com.telvovex.moneyback.rest.model.response.LuckyCheckResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts a LuckyCheckResponseEvent. Any reply that passes handleStatusCode and is not in
 * maintenance counts as success, with no code range check and no message set.
 */
public class LuckyCheckCallback implements f_2<LuckyCheckResponse> {

    public LuckyCheckResponseEvent event;

    public LuckyCheckCallback() {
        event = new LuckyCheckResponseEvent();
    }

    @Override
    public void a(d_2<LuckyCheckResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<LuckyCheckResponse> call, s<LuckyCheckResponse> response) {
        if (response == null || !response.e()) {
            event.setMessage(response.f());
            MyApplication.getInstance().eventBus.j(event);
            return;
        }
        LuckyCheckResponse result = response.a();

        if(Utils.handleStatusCode(result.getStatus())) return;

        if (result.isMaintenance()) {
            return;
        }

        event.setResponse(result);
        event.setSuccess(true);
        MyApplication.getInstance().eventBus.j(event);
    }
}
