package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.InboxListResponseEvent;
import com.telvovex.moneyback.rest.model.response.InboxListResponse;
import o.d_2;
import o.f_2;
import o.s;

public class InboxListCallback implements f_2<InboxListResponse> {
    public InboxListResponseEvent inboxListEvent = new InboxListResponseEvent();

    @Override
    public void a(d_2<InboxListResponse> call, Throwable t) {
        inboxListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(inboxListEvent);
    }

    @Override
    public void b(d_2<InboxListResponse> call, s<InboxListResponse> response) {
        InboxListResponse inboxListResponse;

        if (response != null && response.e()) {
            inboxListResponse = response.a();

            // handleStatusCode runs before the maintenance check, so it sees every body. A true
            // result ends handling with no event.
            if (Utils.handleStatusCode(inboxListResponse.getStatus())) {
                return;
            }

            if (inboxListResponse.isMaintenance())
                return;

            // Success means a status code from 1000 to 1999 inclusive. For example, 999 or 2000
            // leave success false and the response unattached.
            if (inboxListResponse.getStatus() != null && inboxListResponse.getStatus().getCode() >= 1000 && inboxListResponse.getStatus().getCode() <= 1999) {
                inboxListEvent.setResponse(inboxListResponse);
                inboxListEvent.setSuccess(true);
            } else {
                inboxListEvent.setMessage(inboxListResponse.getStatus().getMessage());
            }

            // This runs whatever the code, so message and title are set on success too.
            inboxListEvent.setMessage(inboxListResponse.getStatus().getMessage());
            inboxListEvent.setMessageTitle(inboxListResponse.getStatus().getMessageTitle());
        } else {
            // get error message
            inboxListEvent.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(inboxListEvent);
    }

}
