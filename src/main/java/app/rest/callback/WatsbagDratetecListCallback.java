package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.WatsbagDratetecListEvent;
import com.telvovex.moneyback.rest.model.response.WatsbagDratetecListResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts a WatsbagDratetecListEvent. Any non-null status counts as success regardless of its code.
 */
public class WatsbagDratetecListCallback implements f_2<WatsbagDratetecListResponse> {

    public WatsbagDratetecListEvent event;

    public WatsbagDratetecListCallback() {
        event = new WatsbagDratetecListEvent();
    }

    @Override
    public void a(d_2<WatsbagDratetecListResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<WatsbagDratetecListResponse> call, s<WatsbagDratetecListResponse> response) {
        if (response == null || !response.e()) {
            event.setMessage(response.f());
            MyApplication.getInstance().eventBus.j(event);
            return;
        }
        WatsbagDratetecListResponse result = response.a();
        if(Utils.handleStatusCode(result.getStatus())) return;
        if (result.getStatus() != null) {
            // The maintenance check runs only when a status is present. A maintenance reply ends
            // without posting.
            if (result.isMaintenance()) {
                return;
            }

            event.setResponse(result);
            event.setSuccess(true);
        }

        // The status message and title are copied even on success.
        event.setMessage(result.getStatus().getMessage());
        event.setMessageTitle(result.getStatus().getMessageTitle());
        MyApplication.getInstance().eventBus.j(event);
    }
}
