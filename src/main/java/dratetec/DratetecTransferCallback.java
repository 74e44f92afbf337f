package dratetec;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecTransactionEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecTransferResponse;

import app.util2.Utils;

import o.d_2;
import o.f_2;
import o.s;

/**
 * One event per instance; the event bus gets nothing when handleStatusCode returns true.
 */
public class DratetecTransferCallback implements f_2<DratetecTransferResponse> {
    public DratetecTransactionEvent event;

    public DratetecTransferCallback() {
        this.event = new DratetecTransactionEvent();
    }

    @Override
    public void b(d_2<DratetecTransferResponse> call, s<DratetecTransferResponse> response) {
        if(response != null && response.e()) {
            DratetecTransferResponse body = response.a();

            if (Utils.handleStatusCode(body.getStatus())) return;

            // Any present status counts as success, whatever its code. No message or title is
            // copied, unlike the range-checked dratetec callbacks.
            if(body.getStatus() != null) {
                this.event.setEvent(body);
                this.event.setSuccess(true);
            }

        } else {
            this.event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void a(d_2<DratetecTransferResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.j(event);
    }
}
