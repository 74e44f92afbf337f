package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.HsbcVisaDelinkResponseEvent;
import com.telvovex.moneyback.rest.model.response.EmptyResponse;

import app.util2.Utils;
import o.d_2;
import o.f_2;
import o.s;

public class HsbcVisaDelinkCallback implements f_2<EmptyResponse> {
    public HsbcVisaDelinkResponseEvent event = new HsbcVisaDelinkResponseEvent();

    @Override
    public void a(d_2<EmptyResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().bus.j(event);
    }

    @Override
    public void b(d_2<EmptyResponse> call, s<EmptyResponse> response) {
        if (response != null && response.e()) {
            EmptyResponse temp = response.a();
            // handleStatusCode runs first, then maintenance. Each early return leaves listeners
            // without an event.
            if (Utils.handleStatusCode(temp.getStatus()))
                return;
            if (temp.isMaintenance()) {
                return;
            }
            // Any body that gets past both checks is a success, with no code range test.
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
