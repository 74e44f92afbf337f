package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.HistoryDetailListResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;
import o.d_2;
import o.f_2;
import o.s;
import app.util2.Utils;

/**
 * Uses OfferDetailListResponse but emits HistoryDetailListResponseEvent.
 */
public class HistoryDetailListCallback implements f_2<OfferDetailListResponse> {

    public HistoryDetailListResponseEvent event = new HistoryDetailListResponseEvent();

    @Override
    public void a(d_2<OfferDetailListResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<OfferDetailListResponse> call, s<OfferDetailListResponse> response) {
        if (response != null && response.e()) {
            final OfferDetailListResponse res = response.a();
            // No maintenance check follows; only handleStatusCode can stop the event.
            if (Utils.handleStatusCode(res.getStatus())) return;

            event.setResponse(res);
            // Success is set for any status code; message and title are copied alongside the
            // response.
            event.setSuccess(true);
            event.setMessage(res.getStatus().getMessage());
            event.setMessageTitle(res.getStatus().getMessageTitle());

        } else {
            event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }
}
