package profilechange;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.ProfileChange.MemberActionTokenResponseEvent;
import com.telvovex.moneyback.rest.model.response.ProfileChange.MemberActionTokenResponse;

import app.util2.Utils;

import o.d_2;
import o.f_2;
import o.s;

/**
 * One event per instance; the event bus gets nothing when handleStatusCode returns true.
 */
public class MemberActionTokenCallback implements f_2<MemberActionTokenResponse> {

    public MemberActionTokenResponseEvent event;

    public MemberActionTokenCallback() {
        this.event = new MemberActionTokenResponseEvent();
    }

    @Override
    public void b(d_2<MemberActionTokenResponse> call, s<MemberActionTokenResponse> response) {
        if(response != null && response.e()) {
            MemberActionTokenResponse body = response.a();

            if(Utils.handleStatusCode(body.getStatus())) return;

            // There is no maintenance check and no code range, so any body past handleStatusCode
            // counts as success.
            event.setResponse(body);
            this.event.setSuccess(true);
            // Message and title come from the server status, even on success.
            this.event.setMessage(body.getStatus().getMessage());
            this.event.setMessageTitle(body.getStatus().getMessageTitle());
        } else {
            this.event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void a(d_2<MemberActionTokenResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }
}
