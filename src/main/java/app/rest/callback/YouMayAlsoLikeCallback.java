package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.YouMayAlsoLikeResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts YouMayAlsoLikeResponseEvent for an OfferDetailListResponse.
 */
public class YouMayAlsoLikeCallback implements f_2<OfferDetailListResponse> {
    public YouMayAlsoLikeResponseEvent youMayAlsoLikeEvent = new YouMayAlsoLikeResponseEvent();

    @Override
    public void b(d_2<OfferDetailListResponse> call, s<OfferDetailListResponse> response) {
        if (response != null && response.e()) {
            OfferDetailListResponse youMayAlsoLikeResponse = response.a();
            if (Utils.handleStatusCode(youMayAlsoLikeResponse.getStatus())) return;
            // Handled statuses and maintenance replies return without posting. Anything else is
            // success, with no code-range check.
            if (youMayAlsoLikeResponse.isMaintenance()) return;
            youMayAlsoLikeEvent.setResponse(youMayAlsoLikeResponse);
            youMayAlsoLikeEvent.setSuccess(true);
            // Unlike the promotion and ASW variants, the status message and title are copied on
            // success.
            youMayAlsoLikeEvent.setMessage(youMayAlsoLikeResponse.getStatus().getMessage());
            youMayAlsoLikeEvent.setMessageTitle(youMayAlsoLikeResponse.getStatus().getMessageTitle());
        } else {
            youMayAlsoLikeEvent.setMessage(response.f());
        }
        MyApplication.getInstance().eventBus.j(youMayAlsoLikeEvent);
    }

    @Override
    public void a(d_2<OfferDetailListResponse> call, Throwable t) {
        youMayAlsoLikeEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(youMayAlsoLikeEvent);
    }
}
