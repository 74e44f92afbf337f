package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.WatsbagDratetecOCREvent;
import com.telvovex.moneyback.rest.model.BaseStatus;
import o.d_2;
import o.f_2;
import o.s;

/**
 * The reply body is a bare BaseStatus, and that same object is set as the event's response.
 */
public class WatsbagDratetecOCRCallback implements f_2<BaseStatus> {

    public WatsbagDratetecOCREvent event;

    public WatsbagDratetecOCRCallback() {
        event = new WatsbagDratetecOCREvent();
    }

    @Override
    public void a(d_2<BaseStatus> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<BaseStatus> call, s<BaseStatus> response) {
        if (response == null || !response.e()) {
            event.setMessage(response.f());
            MyApplication.getInstance().eventBus.j(event);
            return;
        }

        BaseStatus result = response.a();
        if(Utils.handleStatusCode(result.getStatus())) return;
        // Any non-null status counts as success regardless of its code. Maintenance is checked
        // only when a status is present, and it ends the call without posting.
        if (result.getStatus() != null) {
            if (result.isMaintenance()) {
                return;
            }

            event.setResponse(result);
            event.setSuccess(true);
        }
        event.setMessage(result.getStatus().getMessage());
        event.setMessageTitle(result.getStatus().getMessageTitle());
        MyApplication.getInstance().eventBus.j(event);
    }
}
