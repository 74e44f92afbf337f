/*
 * Turns the outcome of a password-change request into a ChangePasswordResponseEvent and posts it
 * on the application's event bus. Retrofit calls one of the two handlers for each call, and both
 * write into the single event this instance holds, so each request needs a new callback.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.ChangePasswordResponseEvent;
import com.telvovex.moneyback.rest.model.response.ChangePasswordResponse;

import app.util2.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordCallback implements Callback<ChangePasswordResponse> {
    /**
     * Created with the callback and changed in place by whichever handler runs, then posted as the
     * same object.
     */
    public ChangePasswordResponseEvent event = new ChangePasswordResponseEvent();

    @Override
    public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
        if (response != null && response.isSuccessful()) {
            ChangePasswordResponse temp = response.body();
            // When Utils.handleStatusCode returns true, the method returns with no event posted,
            // so subscribers hear nothing about this reply.
            if (Utils.handleStatusCode(temp.getStatus()))
                return;
            event.setResponse(temp);
            event.setSuccess(true);
            event.setMessage(temp.getStatus().getMessage());
            event.setMessageTitle(temp.getStatus().getMessageTitle());
        } else {
            // For a non-2xx reply, success is not set and the event carries only the HTTP reason
            // phrase.
            event.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
