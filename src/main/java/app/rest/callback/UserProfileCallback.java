/*
 * Posts the reply to a user-profile request as a UserProfileResponseEvent. There is no maintenance
 * check. Once Utils.handleStatusCode lets the reply through, the body is always attached, success
 * follows the 1000 to 1999 code range, and the message and title are copied for any non-null
 * status.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.rest.model.response.UserProfileResponse;

import app.util2.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileCallback implements Callback<UserProfileResponse> {
    public UserProfileResponseEvent event = new UserProfileResponseEvent();


    @Override
    public void onFailure(Call<UserProfileResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
        if (response != null && response.isSuccessful()) {
            UserProfileResponse temp = response.body();
            if (Utils.handleStatusCode(temp.getStatus()))
                return;
            event.setResponse(temp);
            // For example, code 1000 sets success and 2001 does not. In both cases the next block
            // still copies the message and title.
            if (temp.getStatus() != null && temp.getStatus().getCode() >= 1000 && temp.getStatus().getCode() <= 1999) {
                event.setSuccess(true);
            }
            // Because this block is separate from the range check, success events carry the
            // server's text as well.
            if (temp.getStatus() != null) {
                event.setMessage(temp.getStatus().getMessage());
                event.setMessageTitle(temp.getStatus().getMessageTitle());
            }
        } else {
            // A non-2xx reply leaves success unset and uses the HTTP reason phrase.
            event.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
