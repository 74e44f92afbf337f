package dratetec;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecGetValidationMessageEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecGetValidationMessageResponse;

import app.util2.Utils;

import o.d_2;
import o.f_2;
import o.s;

/**
 * One event per instance; the event bus gets nothing when handleStatusCode returns true.
 */
public class DratetecValidationMessageCallback implements f_2<DratetecGetValidationMessageResponse> {

    public DratetecGetValidationMessageEvent event;

    public DratetecValidationMessageCallback() {
        this.event = new DratetecGetValidationMessageEvent();
    }

    @Override
    public void b(d_2<DratetecGetValidationMessageResponse> call, s<DratetecGetValidationMessageResponse> response) {
        if(response != null && response.e()) {
            DratetecGetValidationMessageResponse body = response.a();

            if (Utils.handleStatusCode(body.getStatus())) return;
            // codes 1000-1999 mean success
            if(body.getStatus() != null && body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999) {
                // The body is stored only for codes 1000 to 1999 inclusive; for example, 2000
                // leaves it unset.
                this.event.setEvent(body);
                this.event.setSuccess(true);
            }
            // Message and title are copied for every code, in range or not, so an error reply
            // still carries the server's wording.
            this.event.setMessage(body.getStatus().getMessage());
            this.event.setMessageTitle(body.getStatus().getMessageTitle());
        } else {
            this.event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void a(d_2<DratetecGetValidationMessageResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }
}
