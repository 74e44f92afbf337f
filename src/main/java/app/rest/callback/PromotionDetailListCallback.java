package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.PromotionDetailListResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts PromotionDetailListResponseEvent for an OfferDetailListResponse, the type the ASW and
 * you-may-also-like callbacks also take.
 */
public class PromotionDetailListCallback implements f_2<OfferDetailListResponse> {
    public PromotionDetailListResponseEvent promotionDetailListEvent = new PromotionDetailListResponseEvent();

    @Override
    public void b(d_2<OfferDetailListResponse> call, s<OfferDetailListResponse> response) {
        if (response != null && response.e()) {
            OfferDetailListResponse promotionDetailListResponse = response.a();
            // There is no maintenance check and no code range. Any status not taken by
            // Utils.handleStatusCode counts as success.
            if (Utils.handleStatusCode(promotionDetailListResponse.getStatus())) return;
            promotionDetailListEvent.setResponse(promotionDetailListResponse);
            // On success neither message nor title is copied from the status.
            promotionDetailListEvent.setSuccess(true);
        } else {
            promotionDetailListEvent.setMessage(response.f());
        }
        MyApplication.getInstance().eventBus.j(promotionDetailListEvent);
    }

    @Override
    public void a(d_2<OfferDetailListResponse> call, Throwable t) {
        promotionDetailListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(promotionDetailListEvent);
    }
}
