/*
 * Reports the result of a username update as an UpdateUsernameResponseEvent on the application
 * event bus. A successful HTTP response that passes handleStatusCode is marked success, and the
 * status message and title are attached for the subscriber. HTTP errors and transport failures
 * post with a message only.
 */
package profilechange;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.ProfileChange.UpdateUsernameResponseEvent;
import com.telvovex.moneyback.rest.model.response.ProfileChange.UpdateUsernameResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateUsernameCallback implements Callback<UpdateUsernameResponse> {

    public UpdateUsernameResponseEvent event;

    public UpdateUsernameCallback() {
        this.event = new UpdateUsernameResponseEvent();
    }

    @Override
    public void onResponse(Call<UpdateUsernameResponse> call, Response<UpdateUsernameResponse> response) {
        if(response != null && response.isSuccessful()) {
            UpdateUsernameResponse body = response.body();

            // Returning here skips the post entirely.
            if(Utils.handleStatusCode(body.getStatus())) return;

            event.setResponse(body);
            this.event.setSuccess(true);
            this.event.setMessage(body.getStatus().getMessage());
            this.event.setMessageTitle(body.getStatus().getMessageTitle());
        } else {
            // The HTTP reason text stands in for a server message when the call returns an error
            // status.
            this.event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<UpdateUsernameResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
