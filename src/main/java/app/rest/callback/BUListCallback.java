package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.BUListResponseEvent;
import com.telvovex.moneyback.rest.model.response.BUListResponse;
import o.d_2;
import o.f_2;
import o.s;
import app.util2.Utils;

public class BUListCallback implements f_2<BUListResponse> {

    public BUListResponseEvent event = new BUListResponseEvent();

    @Override
    public void a(d_2<BUListResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<BUListResponse> call, s<BUListResponse> response) {
        if (response != null && response.e()) {
            final BUListResponse res = response.a();
            if (Utils.handleStatusCode(res.getStatus())) return;

            // Stored before the maintenance check, so a maintenance return leaves the response on
            // the event without sending it.
            event.setResponse(res);

            if (res.isMaintenance()) return;

            if ((res.getStatus().getCode() >= 1000 && res.getStatus().getCode() <= 1999)) {
                event.setSuccess(true);
            }
            // Message and title are copied after the range check, so success events carry them
            // too.
            event.setMessage(res.getStatus().getMessage());
            event.setMessageTitle(res.getStatus().getMessageTitle());

        } else {
            event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }
}
