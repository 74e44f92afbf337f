package dratetec;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecItemListEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecItemListResponse;

import app.util2.Utils;

import o.d_2;
import o.f_2;
import o.s;

/**
 * One event per instance; the event bus gets nothing when handleStatusCode returns true.
 */
public class DratetecItemListCallback implements f_2<DratetecItemListResponse> {

    public DratetecItemListEvent event;

    /**
     * The flag is stored on the event before the request resolves, so it travels with every
     * outcome, including failure.
     */
    public DratetecItemListCallback(boolean isHK) {
        this.event = new DratetecItemListEvent();
        this.event.setHKDratetec(isHK);
    }

    @Override
    public void b(d_2<DratetecItemListResponse> call, s<DratetecItemListResponse> response) {
        if(response != null && response.e()) {
            DratetecItemListResponse body = response.a();

            if (Utils.handleStatusCode(body.getStatus())) return;
            // codes 1000-1999 mean success
            if(body.getStatus() != null && body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999) {
                // Only codes 1000 to 1999 store the body; the message and title below are copied
                // either way.
                this.event.setEvent(body);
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
    public void a(d_2<DratetecItemListResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }
}
