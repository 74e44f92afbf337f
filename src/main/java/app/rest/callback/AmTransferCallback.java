package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.AMTransferResponseEvent;
import com.telvovex.moneyback.rest.model.response.AMTransferResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * One AMTransferResponseEvent per callback instance; every path that posts sends this same object.
 */
public class AmTransferCallback implements f_2<AMTransferResponse> {
    public AMTransferResponseEvent amTransferEvent = new AMTransferResponseEvent();

    @Override
    public void b(d_2<AMTransferResponse> call, s<AMTransferResponse> response) {
        // A status taken by Utils.handleStatusCode, or a maintenance reply, returns early, so
        // nothing is posted for it.
        if (response != null && response.e()) {
            AMTransferResponse amTransferResponse = response.a();
            if (Utils.handleStatusCode(amTransferResponse.getStatus())) return;
            if (amTransferResponse.isMaintenance()) return;
            amTransferEvent.setResponse(amTransferResponse);
            amTransferEvent.setSuccess(true);
            amTransferEvent.setMessage(amTransferResponse.getStatus().getMessage());
            amTransferEvent.setMessageTitle(amTransferResponse.getStatus().getMessageTitle());
        } else {
            // Only the message is set on this branch; success is not set.
            amTransferEvent.setMessage(response.f());
        }
        MyApplication.getInstance().eventBus.j(amTransferEvent);
    }

    @Override
    public void a(d_2<AMTransferResponse> call, Throwable t) {
        amTransferEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(amTransferEvent);
    }
}
