package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.HsbcVerificationSubmitResponseEvent;
import com.telvovex.moneyback.rest.model.response.PostSmsVerificationSubmitResponse;

import app.util2.Utils;
import o.d_2;
import o.f_2;
import o.s;

public class HsbcVerificationSubmitCallback implements f_2<PostSmsVerificationSubmitResponse> {
    public HsbcVerificationSubmitResponseEvent event = new HsbcVerificationSubmitResponseEvent();

    @Override
    public void a(d_2<PostSmsVerificationSubmitResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().bus.j(event);
    }

    @Override
    public void b(d_2<PostSmsVerificationSubmitResponse> call, s<PostSmsVerificationSubmitResponse> response) {
        if (response != null && response.e()) {
            PostSmsVerificationSubmitResponse temp = response.a();
            // handleStatusCode runs before the maintenance check. Either early return means no
            // event is handed to bus.j.
            if (Utils.handleStatusCode(temp.getStatus()))
                return;
            if (temp.isMaintenance()) {
                return;
            }
            // Success needs no code range here. The server's message and title are copied even on
            // success.
            event.setResponse(temp);
            event.setSuccess(true);
            event.setMessage(temp.getStatus().getMessage());
            event.setMessageTitle(temp.getStatus().getMessageTitle());
        } else {
            event.setMessage(response.f());
        }
        MyApplication.getInstance().bus.j(event);
    }
}
