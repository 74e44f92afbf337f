/*
 * Reports a link-card request as a LinkCardResponseEvent on the application's event bus. The body
 * is attached right after Utils.handleStatusCode passes, before the maintenance check, so a
 * maintenance reply returns without posting even though the event already holds it. Codes 1000 to
 * 1999 mark success, and any present status then supplies message and title.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.LinkCardResponseEvent;
import com.telvovex.moneyback.rest.model.response.LinkCardResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LinkCardCallback implements Callback<LinkCardResponse> {
    public LinkCardResponseEvent linkCardEvent = new LinkCardResponseEvent();

    @Override
    public void onFailure(Call<LinkCardResponse> call, Throwable t) {
        linkCardEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(linkCardEvent);
    }

    @Override
    public void onResponse(Call<LinkCardResponse> call, Response<LinkCardResponse> response) {
        LinkCardResponse linkCardResponse;

        if (response != null && response.isSuccessful()) {
            linkCardResponse = response.body();

            if (Utils.handleStatusCode(linkCardResponse.getStatus())) {
                return;
            }

            // Set here and again in the else branch below; both store the same body.
            linkCardEvent.setResponse(linkCardResponse);

            if (linkCardResponse.isMaintenance())
                return;

            if (linkCardResponse.getStatus() != null && linkCardResponse.getStatus().getCode() >= 1000 && linkCardResponse.getStatus().getCode() <= 1999) {
                linkCardEvent.setSuccess(true);
            } else {
                linkCardEvent.setResponse(linkCardResponse);
                if (linkCardResponse.getStatus() != null) {
                    linkCardEvent.setMessage(linkCardResponse.getStatus().getMessage());
                }
            }
            // Replaces whatever message the else branch set. A status of 1500 and one of 4000
            // therefore both end with the server's message and title, and differ only in the
            // success flag.
            if (linkCardResponse.getStatus() != null) {
                linkCardEvent.setMessage(linkCardResponse.getStatus().getMessage());
                linkCardEvent.setMessageTitle(linkCardResponse.getStatus().getMessageTitle());
            }
        } else {
            // get error message
            linkCardEvent.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(linkCardEvent);
    }


}
