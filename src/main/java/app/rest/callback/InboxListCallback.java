/*
 * Delivers the inbox list result as an InboxListResponseEvent on the application's event bus. On
 * HTTP success the status goes first to Utils.handleStatusCode and then the maintenance flag is
 * checked; either can end the call without posting. Otherwise the event is marked successful only
 * for codes 1000 to 1999, and it takes the status message and title whenever a status is present.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.InboxListResponseEvent;
import com.telvovex.moneyback.rest.model.response.InboxListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InboxListCallback implements Callback<InboxListResponse> {
    public InboxListResponseEvent inboxListEvent = new InboxListResponseEvent();

    @Override
    public void onFailure(Call<InboxListResponse> call, Throwable t) {
        inboxListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(inboxListEvent);
    }

    @Override
    public void onResponse(Call<InboxListResponse> call, Response<InboxListResponse> response) {
        InboxListResponse inboxListResponse;

        if (response != null && response.isSuccessful()) {
            inboxListResponse = response.body();

            // Runs before the maintenance check here, the reverse of the order in the delink and
            // discover banner callbacks.
            if (Utils.handleStatusCode(inboxListResponse.getStatus())) {
                return;
            }

            if (inboxListResponse.isMaintenance())
                return;

            if (inboxListResponse.getStatus() != null && inboxListResponse.getStatus().getCode() >= 1000 && inboxListResponse.getStatus().getCode() <= 1999) {
                inboxListEvent.setResponse(inboxListResponse);
                inboxListEvent.setSuccess(true);
            } else if (inboxListResponse.getStatus() != null) {
                inboxListEvent.setMessage(inboxListResponse.getStatus().getMessage());
            }

            // Overwrites the message set just above and adds the title, so success and failure
            // both carry the server's text. Code 1200 yields success true plus the message; code
            // 3000 yields the message without success.
            if (inboxListResponse.getStatus() != null) {
                inboxListEvent.setMessage(inboxListResponse.getStatus().getMessage());
                inboxListEvent.setMessageTitle(inboxListResponse.getStatus().getMessageTitle());
            }
        } else {
            // get error message
            inboxListEvent.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(inboxListEvent);
    }

}
