package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.LuckySubmitResponseEvent;
import com.telvovex.moneyback.rest.model.response.LuckySubmitResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts a LuckySubmitResponseEvent. Any reply that passes handleStatusCode and is not in
 * maintenance is marked success, with no code range check.
 */
public class LuckySubmitCallback implements f_2<LuckySubmitResponse> {

    public LuckySubmitResponseEvent event;

    public LuckySubmitCallback() {
        event = new LuckySubmitResponseEvent();
    }

    @Override
    public void a(d_2<LuckySubmitResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<LuckySubmitResponse> call, s<LuckySubmitResponse> response) {
        if (response == null || !response.e()) {
            event.setMessage(response.f());
            MyApplication.getInstance().eventBus.j(event);
            return;
        }
        LuckySubmitResponse result = response.a();

        if(Utils.handleStatusCode(result.getStatus())) return;

        if (result.isMaintenance()) {
            return;
        }
        event.setResponse(result);
        event.setSuccess(true);


            // The status message and title are copied onto the success event as well.
            event.setMessage(result.getStatus().getMessage());
            event.setMessageTitle(result.getStatus().getMessageTitle());

        MyApplication.getInstance().eventBus.j(event);
    }
}
