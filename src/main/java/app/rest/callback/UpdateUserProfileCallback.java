/*
 * Posts the reply to a profile update as an UpdateUserProfileResponseEvent. After
 * Utils.handleStatusCode, the body is attached, and a maintenance reply then returns without
 * posting. Otherwise success follows the 1000 to 1999 code range, and the status message and title
 * are copied for any non-null status, whatever the code.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.UpdateUserProfileResponseEvent;
import com.telvovex.moneyback.rest.model.response.UserProfileResponse;

import app.util2.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateUserProfileCallback implements Callback<UserProfileResponse> {
    public UpdateUserProfileResponseEvent event = new UpdateUserProfileResponseEvent();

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
            // Set before the maintenance test, so a maintenance reply leaves the body on the event
            // even though the event is not posted.
            event.setResponse(temp);
            if (temp.isMaintenance()) {
                return;
            }
            // Inclusive range: code 1999 sets success, while 2000 leaves it unset but still gets a
            // message below.
            if (temp.getStatus() != null && temp.getStatus().getCode() >= 1000 && temp.getStatus().getCode() <= 1999) {
                event.setSuccess(true);
            }
            if (temp.getStatus() != null) {
                event.setMessage(temp.getStatus().getMessage());
                event.setMessageTitle(temp.getStatus().getMessageTitle());
            }
        } else {
            // For a non-2xx reply the event carries just the HTTP reason phrase.
            event.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
