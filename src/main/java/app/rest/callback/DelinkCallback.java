package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.DelinkResponseEvent;
import com.telvovex.moneyback.rest.model.response.DelinkResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * delinkEvent is never cleared here, so if this callback is reused, values from an earlier call
 * stay on it.
 */
public class DelinkCallback implements f_2<DelinkResponse> {
    public DelinkResponseEvent delinkEvent = new DelinkResponseEvent();

    @Override
    public void a(d_2<DelinkResponse> call, Throwable t) {
        delinkEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(delinkEvent);
    }

    @Override
    public void b(d_2<DelinkResponse> call, s<DelinkResponse> response) {
        DelinkResponse delinkResponse;
        if (response != null && response.e()) {
            delinkResponse = response.a();

            // A maintenance response ends handling here, and no event is handed to eventBus.
            if (delinkResponse != null && delinkResponse.isMaintenance())
                return;

            // When handleStatusCode returns true, handling stops and no event is handed on.
            if (Utils.handleStatusCode(delinkResponse.getStatus())) {
                return;
            }

            delinkEvent.setResponse(delinkResponse);
            // There is no 1000–1999 range test: any body that passes the two checks above counts
            // as success.
            delinkEvent.setSuccess(true);
            delinkEvent.setMessage(delinkResponse.getStatus().getMessage());
            delinkEvent.setMessageTitle(delinkResponse.getStatus().getMessageTitle());
        } else {
            // get error message
            delinkEvent.setMessage(response.f());
        }
        MyApplication.getInstance().eventBus.j(delinkEvent);
    }
}
