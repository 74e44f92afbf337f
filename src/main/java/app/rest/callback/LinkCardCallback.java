package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.LinkCardResponseEvent;
import com.telvovex.moneyback.rest.model.response.LinkCardResponse;
import o.d_2;
import o.f_2;
import o.s;

public class LinkCardCallback implements f_2<LinkCardResponse> {
    public LinkCardResponseEvent linkCardEvent = new LinkCardResponseEvent();

    @Override
    public void a(d_2<LinkCardResponse> call, Throwable t) {
        linkCardEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(linkCardEvent);
    }

    @Override
    public void b(d_2<LinkCardResponse> call, s<LinkCardResponse> response) {
        LinkCardResponse linkCardResponse;

        if (response != null && response.e()) {
            linkCardResponse = response.a();

            // handleStatusCode sees the status first. A true result ends handling, and no event is
            // handed to eventBus.
            if (Utils.handleStatusCode(linkCardResponse.getStatus())) {
                return;
            }

            // The response is attached before the maintenance return, so a maintenance body stays
            // on the event even though none is handed on.
            linkCardEvent.setResponse(linkCardResponse);

            if (linkCardResponse.isMaintenance())
                return;

            // Codes 1000 to 1999 inclusive mark success. The response is attached in both
            // branches.
            if (linkCardResponse.getStatus() != null && linkCardResponse.getStatus().getCode() >= 1000 && linkCardResponse.getStatus().getCode() <= 1999) {
                linkCardEvent.setSuccess(true);
            } else {
                linkCardEvent.setResponse(linkCardResponse);
                linkCardEvent.setMessage(linkCardResponse.getStatus().getMessage());
            }
            // This runs for every non-maintenance response, so message and title are set whatever
            // the code.
            linkCardEvent.setMessage(linkCardResponse.getStatus().getMessage());
            linkCardEvent.setMessageTitle(linkCardResponse.getStatus().getMessageTitle());
        } else {
            // get error message
            linkCardEvent.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(linkCardEvent);
    }


}
