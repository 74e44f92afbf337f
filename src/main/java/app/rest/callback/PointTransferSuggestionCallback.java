package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.PointTransferSuggestionResponseEvent;
import com.telvovex.moneyback.rest.model.response.PointTransferSuggestionResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts a PointTransferSuggestionResponseEvent. There is no maintenance check, so a maintenance
 * reply is handled like any other.
 */
public class PointTransferSuggestionCallback implements f_2<PointTransferSuggestionResponse> {

    public PointTransferSuggestionResponseEvent event;

    public PointTransferSuggestionCallback() {
        event = new PointTransferSuggestionResponseEvent();
    }

    @Override
    public void a(d_2<PointTransferSuggestionResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<PointTransferSuggestionResponse> call, s<PointTransferSuggestionResponse> response) {
        if (response == null || !response.e()) {
            event.setMessage(response.f());
            MyApplication.getInstance().eventBus.j(event);
            return;
        }

        PointTransferSuggestionResponse result = response.a();
        if(Utils.handleStatusCode(result.getStatus())) return;

        // The response is attached for both outcomes. Only the 1000 to 1999 range sets success.
        event.setResponse(result);
        // On a failure code the status message and title are set. On success neither is set.
        if (result.getStatus() != null && result.getStatus().getCode() >= 1000 && result.getStatus().getCode() <= 1999) {
            event.setSuccess(true);
        } else {
            event.setMessage(result.getStatus().getMessage());
            event.setMessageTitle(result.getStatus().getMessageTitle());
        }
        MyApplication.getInstance().eventBus.j(event);
    }
}
