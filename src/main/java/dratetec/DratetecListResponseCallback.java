package dratetec;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecListEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.Dratetec_list_response;

import app.util2.Utils;

import o.d_2;
import o.f_2;
import o.s;

/**
 * One event per instance; the event bus gets nothing when handleStatusCode returns true.
 */
public class DratetecListResponseCallback implements f_2<Dratetec_list_response> {

    public DratetecListEvent event;

    public DratetecListResponseCallback() {
        this.event = new DratetecListEvent();
    }

    @Override
    public void b(d_2<Dratetec_list_response> call, s<Dratetec_list_response> response) {
        if(response != null && response.e()) {
            Dratetec_list_response body = response.a();

            if (Utils.handleStatusCode(body.getStatus())) return;
            // codes 1000-1999 mean success
            if(body.getStatus() != null && body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999) {
                // Stored through setResponse rather than the setEvent used by the other dratetec
                // callbacks, and only for codes 1000 to 1999.
                this.event.setResponse(body);
                this.event.setSuccess(true);
            }
            // Copied for every code, so out-of-range replies still carry the server's wording.
            this.event.setMessage(body.getStatus().getMessage());
            this.event.setMessageTitle(body.getStatus().getMessageTitle());
        } else {
            this.event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void a(d_2<Dratetec_list_response> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }
}
