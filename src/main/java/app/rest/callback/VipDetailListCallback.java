package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.VIPDetailListResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;

import app.util2.Utils;
import o.d_2;
import o.f_2;
import o.s;

public class VipDetailListCallback implements f_2<OfferDetailListResponse> {
    public VIPDetailListResponseEvent event = new VIPDetailListResponseEvent();

    @Override
    public void a(d_2<OfferDetailListResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().bus.j(event);
    }

    @Override
    public void b(d_2<OfferDetailListResponse> call, s<OfferDetailListResponse> response) {
        if (response != null && response.e()) {
            OfferDetailListResponse temp = response.a();
            if (Utils.handleStatusCode(temp.getStatus()))
                return;
            // The response is attached even for out-of-range codes, so it reaches listeners on
            // failure as well.
            event.setResponse(temp);
            // Codes 1000 to 1999 inclusive count as success. Others, such as 2000, copy the
            // server's message and title instead.
            if (temp.getStatus() != null && temp.getStatus().getCode() >= 1000 && temp.getStatus().getCode() <= 1999) {
                event.setSuccess(true);
            } else {
                event.setMessage(temp.getStatus().getMessage());
                event.setMessageTitle(temp.getStatus().getMessageTitle());
            }
        } else {
            event.setMessage(response.f());
        }
        MyApplication.getInstance().bus.j(event);
    }
}
