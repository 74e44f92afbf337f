package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.PointTransferResponseEvent;
import com.telvovex.moneyback.rest.model.response.PointTransferResponse;
import o.d_2;
import o.f_2;
import o.s;

public class PointTransferCallback implements f_2<PointTransferResponse> {

    public PointTransferResponseEvent event;

    public PointTransferCallback() {
        event = new PointTransferResponseEvent();
    }

    @Override
    public void a(d_2<PointTransferResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<PointTransferResponse> call, s<PointTransferResponse> response) {
        // response.a() is read before the e() check and is used only on the e() branch.
        PointTransferResponse result = response.a();
        if (!response.e()) {
            event.setMessage(response.f());
        } else {
            // Maintenance is checked before handleStatusCode here. Either one ends the call
            // without posting.
            if (result.isMaintenance()) {
                return;
            }

            if(Utils.handleStatusCode(result.getStatus())) return;

            event.setResponse(result);
            if (result.getStatus() != null && result.getStatus().getCode() >= 1000 && result.getStatus().getCode() <= 1999) {
                event.setSuccess(true);
            } else {
                event.setMessage(result.getStatus().getMessage());
                event.setMessageTitle(result.getStatus().getMessageTitle());
            }

            // These run after both branches, so the event carries the status message and title on
            // success too.
            event.setMessage(result.getStatus().getMessage());
            event.setMessageTitle(result.getStatus().getMessageTitle());
        }

        MyApplication.getInstance().eventBus.j(event);
    }
}
