package profilechange;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.ProfileChange.UpdateUsernameResponseEvent;
import com.telvovex.moneyback.rest.model.response.ProfileChange.UpdateUsernameResponse;

import app.util2.Utils;

import o.d_2;
import o.f_2;
import o.s;

/**
 * One event per instance; when handleStatusCode returns true, the call ends and nothing is sent.
 */
public class UpdateUsernameCallback implements f_2<UpdateUsernameResponse> {

    public UpdateUsernameResponseEvent event;

    public UpdateUsernameCallback() {
        this.event = new UpdateUsernameResponseEvent();
    }

    @Override
    public void b(d_2<UpdateUsernameResponse> call, s<UpdateUsernameResponse> response) {
        if(response != null && response.e()) {
            UpdateUsernameResponse body = response.a();

            if(Utils.handleStatusCode(body.getStatus())) return;

            // There is no maintenance or code-range check, so every body past handleStatusCode is
            // stored and flagged successful, with the server's message and title.
            event.setResponse(body);
            this.event.setSuccess(true);
            this.event.setMessage(body.getStatus().getMessage());
            this.event.setMessageTitle(body.getStatus().getMessageTitle());
        } else {
            this.event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void a(d_2<UpdateUsernameResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }
}
