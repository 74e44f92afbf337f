package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.EssoTransferResponseEvent;
import com.telvovex.moneyback.rest.model.BaseStatus;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Handles a bare BaseStatus reply and posts EssoTransferResponseEvent. Success needs a status code
 * from 1000 to 1999.
 */
public class EssoTransferCallback implements f_2<BaseStatus> {
    public EssoTransferResponseEvent essoTransferEvent = new EssoTransferResponseEvent();

    @Override
    public void b(d_2<BaseStatus> call, s<BaseStatus> response) {
        // The body is read before response.e() is checked, so it is taken on both branches.
        BaseStatus essoTransferResponse = response.a();
        if (response.e()) {
            if (Utils.handleStatusCode(essoTransferResponse.getStatus())) return;
            // The response is attached before the maintenance check. A maintenance reply still
            // returns without posting.
            essoTransferEvent.setResponse(essoTransferResponse);
            if (essoTransferResponse.isMaintenance()) return;
            // A null status, or a code outside the range such as 4064, leaves success unset.
            if (essoTransferResponse.getStatus() != null && essoTransferResponse.getStatus().getCode() >= 1000 && essoTransferResponse.getStatus().getCode() <= 1999) {
                essoTransferEvent.setSuccess(true);
            } else {
                essoTransferEvent.setMessage(essoTransferResponse.getStatus().getMessage());
            }
            essoTransferEvent.setMessage(essoTransferResponse.getStatus().getMessage());
            essoTransferEvent.setMessageTitle(essoTransferResponse.getStatus().getMessageTitle());
        } else {
            essoTransferEvent.setMessage(response.f());
        }
        MyApplication.getInstance().eventBus.j(essoTransferEvent);
    }

    @Override
    public void a(d_2<BaseStatus> call, Throwable t) {
        essoTransferEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(essoTransferEvent);
    }
}
