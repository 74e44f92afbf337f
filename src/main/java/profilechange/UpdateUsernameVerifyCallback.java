package profilechange;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.ProfileChange.UpdateUsernameVerifyEvent;
import com.telvovex.moneyback.rest.model.response.ProfileChange.UpdateUsernameResponse;

import app.util2.Utils;

import o.d_2;
import o.f_2;
import o.s;

/**
 * Shares its response type with UpdateUsernameCallback but reports through
 * UpdateUsernameVerifyEvent, a separate event class.
 */
public class UpdateUsernameVerifyCallback implements f_2<UpdateUsernameResponse> {

    public UpdateUsernameVerifyEvent event;

    public UpdateUsernameVerifyCallback() {
        this.event = new UpdateUsernameVerifyEvent();
    }

    @Override
    public void b(d_2<UpdateUsernameResponse> call, s<UpdateUsernameResponse> response) {
        if(response != null && response.e()) {
            UpdateUsernameResponse body = response.a();

            if(Utils.handleStatusCode(body.getStatus())) return;

            // Any body past handleStatusCode is treated as success; there is no code-range or
            // maintenance check.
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
