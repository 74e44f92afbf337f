package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MemberSubscriptionResponseEvent;
import com.telvovex.moneyback.rest.model.response.MemberSubscriptionResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts MemberSubscriptionResponseEvent for a MemberSubscriptionResponse.
 */
public class MemberSubscriptionCallback implements f_2<MemberSubscriptionResponse> {
    public MemberSubscriptionResponseEvent memberSubscriptionEvent = new MemberSubscriptionResponseEvent();

    @Override
    public void b(d_2<MemberSubscriptionResponse> call, s<MemberSubscriptionResponse> response) {
        if (response != null && response.e()) {
            MemberSubscriptionResponse memberSubscriptionResponse = response.a();
            if (Utils.handleStatusCode(memberSubscriptionResponse.getStatus())) return;
            // Any non-null status counts as success. There is no code-range or maintenance check,
            // so a code such as 4064 is still marked successful if Utils.handleStatusCode does not
            // take it.
            if (memberSubscriptionResponse.getStatus() != null) {
                memberSubscriptionEvent.setResponse(memberSubscriptionResponse);
                memberSubscriptionEvent.setSuccess(true);
            }
            memberSubscriptionEvent.setMessage(memberSubscriptionResponse.getStatus().getMessage());
            memberSubscriptionEvent.setMessageTitle(memberSubscriptionResponse.getStatus().getMessageTitle());
        } else {
            memberSubscriptionEvent.setMessage(response.f());
        }
        MyApplication.getInstance().eventBus.j(memberSubscriptionEvent);

    }

    @Override
    public void a(d_2<MemberSubscriptionResponse> call, Throwable t) {
        memberSubscriptionEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(memberSubscriptionEvent);
    }
}
