package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.TagDetailListResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;
import o.d_2;
import o.f_2;
import o.s;
import app.util2.Utils;

/**
 * Shares OfferDetailListResponse with other callbacks but emits its own
 * TagDetailListResponseEvent.
 */
public class TagDetailListCallback implements f_2<OfferDetailListResponse> {

    public TagDetailListResponseEvent event = new TagDetailListResponseEvent();

    @Override
    public void a(d_2<OfferDetailListResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<OfferDetailListResponse> call, s<OfferDetailListResponse> response) {
        if (response != null && response.e()) {
            final OfferDetailListResponse res = response.a();
            // Either early return leaves listeners without an event for this call.
            if (Utils.handleStatusCode(res.getStatus())) return;
            if (res.isMaintenance()) return;

            event.setResponse(res);
            // Success is set without checking the status code; message and title are copied as
            // well.
            event.setSuccess(true);
            event.setMessage(res.getStatus().getMessage());
            event.setMessageTitle(res.getStatus().getMessageTitle());

        } else {
            event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }
}
