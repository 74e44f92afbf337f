package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.EcouponDetailEvent;
import com.telvovex.moneyback.rest.model.response.EcouponDetailResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts an EcouponDetailEvent. One event instance is created per callback and is used by both
 * handlers.
 */
public class EcouponDetailCallback implements f_2<EcouponDetailResponse> {

    public EcouponDetailEvent event;

    public boolean loading = false;

    public EcouponDetailCallback() {
        event = new EcouponDetailEvent();
    }

    @Override
    public void a(d_2<EcouponDetailResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<EcouponDetailResponse> call, s<EcouponDetailResponse> response) {
        if (response == null || !response.e()) {
            event.setMessage(response.f());
            MyApplication.getInstance().eventBus.j(event);
            return;
        }

        EcouponDetailResponse result = response.a();
        if(Utils.handleStatusCode(result.getStatus())) return;
        if (result.isMaintenance()) {
            return;
        }

        if (result.getStatus() != null) {
            // Codes 1000 to 1999 inclusive are success. Code 4064 attaches the response with
            // success false, so the body still reaches listeners.
            if (result.getStatus().getCode() >= 1000 && result.getStatus().getCode() <= 1999) {
                event.setResponse(result);
                event.setSuccess(true);
            } else if (result.getStatus()!=null && result.getStatus().getCode()==4064){
                event.setResponse(result);
            }
        }
        // The message and title are copied on every path that posts, including success.
        event.setMessage(result.getStatus().getMessage());
        event.setMessageTitle(result.getStatus().getMessageTitle());

        MyApplication.getInstance().eventBus.j(event);
    }
}
