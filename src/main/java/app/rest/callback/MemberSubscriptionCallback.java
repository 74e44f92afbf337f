/*
 * Posts a MemberSubscriptionResponseEvent for a subscription request on the application event bus.
 * Success depends on whether a status is present, not on a code range, and this callback never
 * checks the maintenance flag. handleStatusCode returning true is the only way an HTTP-success
 * reply ends without a post. HTTP errors and failures carry only a message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MemberSubscriptionResponseEvent;
import com.telvovex.moneyback.rest.model.response.MemberSubscriptionResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberSubscriptionCallback implements Callback<MemberSubscriptionResponse> {
    public MemberSubscriptionResponseEvent memberSubscriptionEvent = new MemberSubscriptionResponseEvent();

    @Override
    public void onResponse(Call<MemberSubscriptionResponse> call, Response<MemberSubscriptionResponse> response) {
        if (response != null && response.isSuccessful()) {
            MemberSubscriptionResponse memberSubscriptionResponse = response.body();
            // This is the only early return on this path; with no isMaintenance check, a body
            // flagged for maintenance is still posted.
            if (Utils.handleStatusCode(memberSubscriptionResponse.getStatus())) return;
            // Any non-null status, whatever its code, attaches the response and sets success; a
            // null status leaves both unset, and the event is posted with no message.
            if (memberSubscriptionResponse.getStatus() != null) {
                memberSubscriptionEvent.setResponse(memberSubscriptionResponse);
                memberSubscriptionEvent.setSuccess(true);
            }
            // Same condition as the block above; message and title come from that same status.
            if (memberSubscriptionResponse.getStatus() != null) {
                memberSubscriptionEvent.setMessage(memberSubscriptionResponse.getStatus().getMessage());
                memberSubscriptionEvent.setMessageTitle(memberSubscriptionResponse.getStatus().getMessageTitle());
            }
        } else {
            // For a non-2xx reply, only the HTTP reason phrase is set.
            memberSubscriptionEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(memberSubscriptionEvent);

    }

    @Override
    public void onFailure(Call<MemberSubscriptionResponse> call, Throwable t) {
        memberSubscriptionEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(memberSubscriptionEvent);
    }
}
