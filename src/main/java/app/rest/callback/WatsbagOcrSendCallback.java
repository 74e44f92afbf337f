package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.WatsbagDratetecOCRSendEvent;
import com.telvovex.moneyback.rest.model.BaseStatus;

import app.util2.Utils;

import o.d_2;
import o.f_2;
import o.s;

/**
 * Holds one event per instance; the event bus gets nothing when handleStatusCode or the
 * maintenance check returns early.
 */
public class WatsbagOcrSendCallback implements f_2<BaseStatus> {

    public WatsbagDratetecOCRSendEvent event;

    public WatsbagOcrSendCallback() {
        this.event = new WatsbagDratetecOCRSendEvent();
    }

    @Override
    public void b(d_2<BaseStatus> call, s<BaseStatus> response) {
        if(response != null && response.e()) {
            BaseStatus body = response.a();

            if (Utils.handleStatusCode(body.getStatus())) return;

            // The maintenance check runs only when a status is present. With a status, success is
            // set whatever its code.
            if(body.getStatus() != null) {
                if(body.isMaintenance()) return;
                event.setResponse(body);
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
    public void a(d_2<BaseStatus> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }
}
