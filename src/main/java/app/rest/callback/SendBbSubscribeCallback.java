/*
 * Posts the reply to a subscribe request, whose body is a bare BaseStatus, as a
 * SendBBSubscribeResponseEvent. There is no maintenance check. After Utils.handleStatusCode, the
 * body is stored, success is set for codes 1000 to 1999, and the status message and title are
 * copied.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.SendBBSubscribeResponseEvent;
import com.telvovex.moneyback.rest.model.BaseStatus;

import app.util2.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendBbSubscribeCallback implements Callback<BaseStatus> {
    public SendBBSubscribeResponseEvent event = new SendBBSubscribeResponseEvent();

    @Override
    public void onFailure(Call<BaseStatus> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<BaseStatus> call, Response<BaseStatus> response) {
        if (response != null && response.isSuccessful()) {
            BaseStatus temp = response.body();
            if (Utils.handleStatusCode(temp.getStatus()))
                return;
            event.setResponse(temp);
            // The else-if branch sets the message for other codes, but the block below sets the
            // same fields again for any non-null status. As a result, the message and title end up
            // copied whatever the code.
            if (temp.getStatus() != null && temp.getStatus().getCode() >= 1000 && temp.getStatus().getCode() <= 1999) {
                event.setSuccess(true);
            } else if (temp.getStatus() != null) {
                event.setMessage(temp.getStatus().getMessage());
                event.setMessageTitle(temp.getStatus().getMessageTitle());
            }
            // This runs for every non-null status, so a success event with code 1200 also carries
            // the server's message and title.
            if (temp.getStatus() != null) {
                event.setMessage(temp.getStatus().getMessage());
                event.setMessageTitle(temp.getStatus().getMessageTitle());
            }
        } else {
            // A non-2xx reply gets only the HTTP reason phrase.
            event.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
