package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.RedeemOfferResponseEvent;
import com.telvovex.moneyback.rest.model.response.RedeemOfferResponse;
import o.d_2;
import o.f_2;
import o.s;
import app.util2.Utils;

public class RedeemOfferCallback implements f_2<RedeemOfferResponse> {

    public RedeemOfferResponseEvent event = new RedeemOfferResponseEvent();

    @Override
    public void a(d_2<RedeemOfferResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<RedeemOfferResponse> call, s<RedeemOfferResponse> response) {
        if (response != null && response.e()) {
            final RedeemOfferResponse res = response.a();
            // A true handleStatusCode result or the maintenance flag ends the method without
            // handing the event to eventBus.j.
            if (Utils.handleStatusCode(res.getStatus())) return;
            if (res.isMaintenance()) return;

            event.setResponse(res);
            // No code range check here: every body reaching this point is marked successful.
            event.setSuccess(true);
            event.setMessage(res.getStatus().getMessage());

        } else {
            event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }
}
