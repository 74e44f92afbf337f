package dratetec;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecTransactionHistoryEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecTransactionHistoryResponse;

import app.util2.Utils;

import o.d_2;
import o.f_2;
import o.s;

/**
 * One event per instance; the event bus gets nothing when handleStatusCode returns true.
 */
public class DratetecTransactionHistoryCallback implements f_2<DratetecTransactionHistoryResponse> {

    public DratetecTransactionHistoryEvent event;

    public DratetecTransactionHistoryCallback() {
        this.event = new DratetecTransactionHistoryEvent();
    }

    @Override
    public void b(d_2<DratetecTransactionHistoryResponse> call, s<DratetecTransactionHistoryResponse> response) {
        if(response != null && response.e()) {
            DratetecTransactionHistoryResponse body = response.a();

            if (Utils.handleStatusCode(body.getStatus())) return;

            // codes 1000-1999 mean success
            if(body.getStatus() != null && body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999) {
                // The body is stored only for codes 1000 to 1999 inclusive; for example, 1500
                // stores it and 2000 does not.
                this.event.setEvent(body);
                this.event.setSuccess(true);
            } else {
                // Success is cleared explicitly and the server's message and title are copied, but
                // the body is not stored.
                this.event.setSuccess(false);
                this.event.setMessage(body.getStatus().getMessage());
                this.event.setMessageTitle(body.getStatus().getMessageTitle());
            }
        } else {
            this.event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void a(d_2<DratetecTransactionHistoryResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }
}
