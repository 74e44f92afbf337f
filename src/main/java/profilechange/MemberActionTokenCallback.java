/*
 * Turns the Retrofit result of a member action token request into a MemberActionTokenResponseEvent
 * posted on the application event bus. Any successful HTTP response that gets past
 * handleStatusCode counts as success, with no status code range check and no maintenance check.
 * The status message and title are copied alongside the body.
 */
package profilechange;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.ProfileChange.MemberActionTokenResponseEvent;
import com.telvovex.moneyback.rest.model.response.ProfileChange.MemberActionTokenResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberActionTokenCallback implements Callback<MemberActionTokenResponse> {

    public MemberActionTokenResponseEvent event;

    public MemberActionTokenCallback() {
        this.event = new MemberActionTokenResponseEvent();
    }

    @Override
    public void onResponse(Call<MemberActionTokenResponse> call, Response<MemberActionTokenResponse> response) {
        if(response != null && response.isSuccessful()) {
            MemberActionTokenResponse body = response.body();

            // An early return here leaves subscribers without any event for this call.
            if(Utils.handleStatusCode(body.getStatus())) return;

            event.setResponse(body);
            this.event.setSuccess(true);
            this.event.setMessage(body.getStatus().getMessage());
            this.event.setMessageTitle(body.getStatus().getMessageTitle());
        } else {
            this.event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<MemberActionTokenResponse> call, Throwable t) {
        // Failures post the same event object with only a localized message set.
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
