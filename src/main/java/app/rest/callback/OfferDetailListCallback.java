package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.OfferDetailListResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;
import o.d_2;
import o.f_2;
import o.s;
import app.util2.Utils;

public class OfferDetailListCallback implements f_2<OfferDetailListResponse> {

    public OfferDetailListResponseEvent event = new OfferDetailListResponseEvent();

    @Override
    public void a(d_2<OfferDetailListResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<OfferDetailListResponse> call, s<OfferDetailListResponse> response) {
        if (response != null && response.e()) {
            final OfferDetailListResponse res = response.a();
            if (Utils.handleStatusCode(res.getStatus())) return;

            // Set before the maintenance check, so the response is on the event even when that
            // return skips eventBus.j.
            event.setResponse(res);

            if (res.isMaintenance()) return;

            // Codes 1000–1999 inclusive are success; otherwise only the message is copied, not the
            // title.
            if ((res.getStatus() != null) && (res.getStatus().getCode() >= 1000 && res.getStatus().getCode() <= 1999)) {
                event.setSuccess(true);
            }
            else {
                event.setMessage(res.getStatus().getMessage());
            }

        } else {
            event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }
}
