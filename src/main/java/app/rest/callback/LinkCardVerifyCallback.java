/*
 * Posts a LinkCardVerifyResponseEvent for the card verification request, whose reply is read as a
 * UserProfileResponse. On HTTP success the status is offered to Utils.handleStatusCode, which can
 * end the call without posting. Otherwise the body is stored and success is set only for status
 * codes 1000 to 1999; in the other case the status message is added instead. No maintenance check
 * is made here.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.LinkCardVerifyResponseEvent;
import com.telvovex.moneyback.rest.model.response.UserProfileResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LinkCardVerifyCallback implements Callback<UserProfileResponse> {
    public LinkCardVerifyResponseEvent linkCardVerifyEvent = new LinkCardVerifyResponseEvent();


    @Override
    public void onFailure(Call<UserProfileResponse> call, Throwable t) {
        linkCardVerifyEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(linkCardVerifyEvent);
    }

    @Override
    public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
        // The body is read before response.isSuccessful() is tested, so it is fetched on both branches.
        UserProfileResponse userProfileResponse = response.body();

        if (response.isSuccessful()) {

            if (Utils.handleStatusCode(userProfileResponse.getStatus())) {
                return;
            }

            linkCardVerifyEvent.setResponse(userProfileResponse);

            // Code 1001 gives success true and no message from this callback. Code 2100 does not
            // set success and copies the status message.
            if (userProfileResponse.getStatus() != null && userProfileResponse.getStatus().getCode() >= 1000 && userProfileResponse.getStatus().getCode() <= 1999) {
                linkCardVerifyEvent.setSuccess(true);
            } else if (userProfileResponse.getStatus() != null) {
                linkCardVerifyEvent.setMessage(userProfileResponse.getStatus().getMessage());
            }
        } else {
            // get error message
            linkCardVerifyEvent.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(linkCardVerifyEvent);
    }


}
