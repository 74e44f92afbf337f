/*
 * Handles the verification step of a username update. It reads the same UpdateUsernameResponse
 * body as the update call but posts an UpdateUsernameVerifyEvent, so subscribers can tell the two
 * steps apart by event type. Success is set for any response that gets past handleStatusCode, with
 * the status message and title attached.
 */
package profilechange;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.ProfileChange.UpdateUsernameVerifyEvent;
import com.telvovex.moneyback.rest.model.response.ProfileChange.UpdateUsernameResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateUsernameVerifyCallback implements Callback<UpdateUsernameResponse> {

    public UpdateUsernameVerifyEvent event;

    public UpdateUsernameVerifyCallback() {
        this.event = new UpdateUsernameVerifyEvent();
    }

    @Override
    public void onResponse(Call<UpdateUsernameResponse> call, Response<UpdateUsernameResponse> response) {
        if(response != null && response.isSuccessful()) {
            UpdateUsernameResponse body = response.body();

            // No event is posted when handleStatusCode returns true.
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
    public void onFailure(Call<UpdateUsernameResponse> call, Throwable t) {
        // Transport failures post with a localized message and no body.
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
