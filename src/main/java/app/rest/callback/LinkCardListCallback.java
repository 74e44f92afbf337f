/*
 * Posts a LinkCardListResponseEvent for the linked card list request on the application's event
 * bus. An HTTP success passes through Utils.handleStatusCode, then its body is stored on the
 * event, then the maintenance check runs; returning there means the stored body is never posted.
 * Status codes 1000 to 1999 set success, and any present status supplies message and title.
 * Transport failures carry a localized message and other HTTP errors the reply's message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.LinkCardListResponseEvent;
import com.telvovex.moneyback.rest.model.response.LinkCardListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LinkCardListCallback implements Callback<LinkCardListResponse> {
    public LinkCardListResponseEvent linkCardListEvent = new LinkCardListResponseEvent();

    @Override
    public void onFailure(Call<LinkCardListResponse> call, Throwable t) {
        linkCardListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(linkCardListEvent);
    }

    @Override
    public void onResponse(Call<LinkCardListResponse> call, Response<LinkCardListResponse> response) {
        LinkCardListResponse linkCardListResponse;

        if (response != null && response.isSuccessful()) {
            linkCardListResponse = response.body();

            if (Utils.handleStatusCode(linkCardListResponse.getStatus())) {
                return;
            }

            linkCardListEvent.setResponse(linkCardListResponse);

            if (linkCardListResponse.isMaintenance())
                return;

            // The bounds are inclusive: code 1000 sets success, while 999 and 2000 fall to the
            // else-if. The block below then sets the same message and title again.
            if (linkCardListResponse.getStatus() != null && linkCardListResponse.getStatus().getCode() >= 1000 && linkCardListResponse.getStatus().getCode() <= 1999) {
                linkCardListEvent.setSuccess(true);
            } else if (linkCardListResponse.getStatus() != null) {
                linkCardListEvent.setMessage(linkCardListResponse.getStatus().getMessage());
                linkCardListEvent.setMessageTitle(linkCardListResponse.getStatus().getMessageTitle());
            }
            if (linkCardListResponse.getStatus() != null) {
                linkCardListEvent.setMessage(linkCardListResponse.getStatus().getMessage());
                linkCardListEvent.setMessageTitle(linkCardListResponse.getStatus().getMessageTitle());
            }
        } else {
            // get error message
            linkCardListEvent.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(linkCardListEvent);
    }

}
