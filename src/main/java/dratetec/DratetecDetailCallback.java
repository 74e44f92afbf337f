package dratetec;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecDetailEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecDetailResponse;

import app.util2.Utils;

import o.d_2;
import o.f_2;
import o.s;

/**
 * One event per instance; the event bus gets nothing when handleStatusCode returns true.
 */
public class DratetecDetailCallback implements f_2<DratetecDetailResponse> {

    public DratetecDetailEvent event;

    public DratetecDetailCallback() {
        this.event = new DratetecDetailEvent();
    }

    @Override
    public void b(d_2<DratetecDetailResponse> call, s<DratetecDetailResponse> response) {
        if(response != null && response.e()) {
            DratetecDetailResponse body = response.a();

            if (Utils.handleStatusCode(body.getStatus())) return;

            // codes 1000-1999 mean success
            if(body.getStatus() != null && body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999) {
                // Only the flag depends on the code range.
                this.event.setSuccess(true);
            }

            // The body is stored for every code, so subscribers must check the success flag rather
            // than whether a body is present.
            this.event.setEvent(body);
        } else {
            this.event.setMessage(response.f());
        }
        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void a(d_2<DratetecDetailResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }
}
