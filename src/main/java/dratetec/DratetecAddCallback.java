package dratetec;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecAddEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecAddResponse;

import app.util2.Utils;

import o.d_2;
import o.f_2;
import o.s;

/**
 * One event per instance; the event bus gets nothing when handleStatusCode returns true.
 */
public class DratetecAddCallback implements f_2<DratetecAddResponse> {

    public DratetecAddEvent event;

    public DratetecAddCallback() {
        this.event = new DratetecAddEvent();
    }

    @Override
    public void b(d_2<DratetecAddResponse> call, s<DratetecAddResponse> response) {
        if(response != null && response.e()) {
            DratetecAddResponse body = response.a();

            if (Utils.handleStatusCode(body.getStatus())) return;
            // codes 1000-1999 mean success
            if(body.getStatus() != null && body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999) {
                // For codes 1000 to 1999 inclusive, only the body and the flag are set; no message
                // is copied.
                this.event.setEvent(body);
                this.event.setSuccess(true);
            } else {
                // An out-of-range code still stores the body, plus the server's message and title.
                this.event.setEvent(body);
                this.event.setMessage(body.getStatus().getMessage());
                this.event.setMessageTitle(body.getStatus().getMessageTitle());
            }
        } else {
            this.event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void a(d_2<DratetecAddResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }
}
