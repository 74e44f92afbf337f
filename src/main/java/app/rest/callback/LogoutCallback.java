/*
 * Turns a logout reply into a LogoutResponseEvent posted on the application's event bus. The event
 * is created once in the constructor and shared by both handlers. After an HTTP success,
 * handleStatusCode and the maintenance flag may each end the call silently. Otherwise the body is
 * attached, and the status code decides between success and a failure with the server's message
 * and title.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.LogoutResponseEvent;
import com.telvovex.moneyback.rest.model.response.LogoutResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutCallback implements Callback<LogoutResponse> {

    public LogoutResponseEvent event;

    public LogoutCallback() {
        event = new LogoutResponseEvent();
    }

    @Override
    public void onFailure(Call<LogoutResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
        if (response == null || !response.isSuccessful()) {
            event.setMessage(response.message());
            MyApplication.getInstance().eventBus.post(event);
            return;
        }

        LogoutResponse result = response.body();

        if(Utils.handleStatusCode(result.getStatus())) return;

        // The response is set before the maintenance check, so it stays on the event even when
        // maintenance stops the post.
        event.setLogoutResponse(result);
        if (result.isMaintenance()) {
            return;
        }

        // Only codes 1000 to 1999 succeed; code 999, for example, fills message and title instead.
        // A null status posts the response with neither success nor message.
        if (result.getStatus() != null && result.getStatus().getCode() >= 1000 && result.getStatus().getCode() <= 1999) {
            event.setSuccess(true);
        } else if (result.getStatus() != null) {
            event.setMessage(result.getStatus().getMessage());
            event.setMessageTitle(result.getStatus().getMessageTitle());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
