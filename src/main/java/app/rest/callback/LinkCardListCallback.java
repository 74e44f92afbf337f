package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.LinkCardListResponseEvent;
import com.telvovex.moneyback.rest.model.response.LinkCardListResponse;
import o.d_2;
import o.f_2;
import o.s;

public class LinkCardListCallback implements f_2<LinkCardListResponse> {
    public LinkCardListResponseEvent linkCardListEvent = new LinkCardListResponseEvent();

    @Override
    public void a(d_2<LinkCardListResponse> call, Throwable t) {
        linkCardListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(linkCardListEvent);
    }

    @Override
    public void b(d_2<LinkCardListResponse> call, s<LinkCardListResponse> response) {
        LinkCardListResponse linkCardListResponse;

        if (response != null && response.e()) {
            linkCardListResponse = response.a();

            // handleStatusCode sees the status first. A true result ends handling, and no event is
            // handed to eventBus.
            if (Utils.handleStatusCode(linkCardListResponse.getStatus())) {
                return;
            }

            // The response is attached before the maintenance check, so the event keeps it even
            // when maintenance stops handling.
            linkCardListEvent.setResponse(linkCardListResponse);

            if (linkCardListResponse.isMaintenance())
                return;

            // Only codes 1000–1999 inclusive mark success. Other codes leave success false, but
            // the response stays attached.
            if (linkCardListResponse.getStatus() != null && linkCardListResponse.getStatus().getCode() >= 1000 && linkCardListResponse.getStatus().getCode() <= 1999) {
                linkCardListEvent.setSuccess(true);
            } else {
                linkCardListEvent.setMessage(linkCardListResponse.getStatus().getMessage());
                linkCardListEvent.setMessageTitle(linkCardListResponse.getStatus().getMessageTitle());
            }
            // This runs for every non-maintenance response, so message and title are set whatever
            // the code.
            linkCardListEvent.setMessage(linkCardListResponse.getStatus().getMessage());
            linkCardListEvent.setMessageTitle(linkCardListResponse.getStatus().getMessageTitle());
        } else {
            // get error message
            linkCardListEvent.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(linkCardListEvent);
    }

}
