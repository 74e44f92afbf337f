/*
 * Posts the inbox-count reply as an InboxCountResponseEvent. A 2xx reply that passes
 * Utils.handleStatusCode is split again by its status code. Only codes 1000 to 1999 mark success;
 * any other code passes on the status message and title instead.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.InboxCountResponseEvent;
import com.telvovex.moneyback.rest.model.response.InboxCountResponse;

import app.util2.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InboxCountCallback implements Callback<InboxCountResponse> {
    public InboxCountResponseEvent event = new InboxCountResponseEvent();

    @Override
    public void onFailure(Call<InboxCountResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<InboxCountResponse> call, Response<InboxCountResponse> response) {
        if (response != null && response.isSuccessful()) {
            InboxCountResponse temp = response.body();
            if (Utils.handleStatusCode(temp.getStatus()))
                return;
            // The body is attached before the code check, so subscribers receive it even when
            // success stays unset.
            event.setResponse(temp);
            // The range is inclusive: code 1000 or 1999 succeeds, while 999 or 2000 goes to the
            // message branch. A null status leaves both success and the message unset.
            if (temp.getStatus() != null && temp.getStatus().getCode() >= 1000 && temp.getStatus().getCode() <= 1999) {
                event.setSuccess(true);
            } else if (temp.getStatus() != null) {
                event.setMessage(temp.getStatus().getMessage());
                event.setMessageTitle(temp.getStatus().getMessageTitle());
            }
        } else {
            event.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
