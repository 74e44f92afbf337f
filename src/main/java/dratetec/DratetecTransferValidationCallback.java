package dratetec;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecTransactionValidationEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecTransferValidationResponse;

import app.util2.Utils;

import o.d_2;
import o.f_2;
import o.s;

/**
 * One event per instance; the event bus gets nothing when handleStatusCode returns true.
 */
public class DratetecTransferValidationCallback implements f_2<DratetecTransferValidationResponse> {

    public DratetecTransactionValidationEvent event;

    public DratetecTransferValidationCallback() {
        this.event = new DratetecTransactionValidationEvent();
    }

    @Override
    public void b(d_2<DratetecTransferValidationResponse> call, s<DratetecTransferValidationResponse> response) {
        if(response != null && response.e()) {
            DratetecTransferValidationResponse body = response.a();

            if(Utils.handleStatusCode(body.getStatus())) return;

            // Any present status sets success, whatever its code. Unlike the transfer callback,
            // the message and title are copied too.
            if(body.getStatus() != null) {
                event.setEvent(body);
                this.event.setSuccess(true);
            }
            this.event.setMessage(body.getStatus().getMessage());
            this.event.setMessageTitle(body.getStatus().getMessageTitle());
        } else {
            this.event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void a(d_2<DratetecTransferValidationResponse> call, Throwable t) {
        // On failure the event carries the localized exception text, not the server's wording.
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.j(event);
    }
}
