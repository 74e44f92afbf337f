package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.EmptyResponseEvent;
import com.telvovex.moneyback.rest.model.response.EmptyResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Sends an EmptyResponse to the event bus as the EmptyResponseEvent held by this instance.
 */
public class EmptyResponseCallback implements f_2<EmptyResponse> {
    public EmptyResponseEvent emptyResponseEvent = new EmptyResponseEvent();

    @Override
    public void b(d_2<EmptyResponse> call, s<EmptyResponse> response) {
        if (response != null && response.e()) {
            EmptyResponse emptyResponse = response.a();
            // The maintenance flag is checked before Utils.handleStatusCode here, the reverse of
            // most of these callbacks. A maintenance reply returns without posting.
            if (emptyResponse != null) {
                if (emptyResponse.isMaintenance()) return;
            }
            if (Utils.handleStatusCode(emptyResponse.getStatus())) return;
            emptyResponseEvent.setResponse(emptyResponse);
            // Any status not taken by Utils.handleStatusCode counts as success. There is no check
            // on the code range.
            emptyResponseEvent.setSuccess(true);
            emptyResponseEvent.setMessage(emptyResponse.getStatus().getMessage());
            emptyResponseEvent.setMessageTitle(emptyResponse.getStatus().getMessageTitle());
        } else {
            emptyResponseEvent.setMessage(response.f());
        }
        MyApplication.getInstance().eventBus.j(emptyResponseEvent);
    }

    @Override
    public void a(d_2<EmptyResponse> call, Throwable t) {
        emptyResponseEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(emptyResponseEvent);
    }
}
