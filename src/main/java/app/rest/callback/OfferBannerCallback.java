package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.OfferBannerResponseEvent;
import com.telvovex.moneyback.rest.model.response.BannerResponse;
import o.d_2;
import o.f_2;
import o.s;
import app.util2.Utils;

public class OfferBannerCallback implements f_2<BannerResponse> {

    public OfferBannerResponseEvent event = new OfferBannerResponseEvent();

    @Override
    public void a(d_2<BannerResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<BannerResponse> call, s<BannerResponse> response) {
        if (response != null && response.e()) {
            final BannerResponse res = response.a();
            // Returning here, or on maintenance below, sends no event, so listeners get nothing
            // for this call.
            if (Utils.handleStatusCode(res.getStatus())) return;
            if (res.isMaintenance()) return;

            event.setResponse(res);
            // Any body past both checks is success; the status message and title are copied even
            // then.
            event.setSuccess(true);
            event.setMessage(res.getStatus().getMessage());
            event.setMessageTitle(res.getStatus().getMessageTitle());

        } else {
            event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }
}
