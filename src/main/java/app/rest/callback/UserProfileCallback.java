package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.rest.model.response.UserProfileResponse;

import app.util2.Utils;
import o.d_2;
import o.f_2;
import o.s;

public class UserProfileCallback implements f_2<UserProfileResponse> {
    public UserProfileResponseEvent event = new UserProfileResponseEvent();


    @Override
    public void a(d_2<UserProfileResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().bus.j(event);
    }

    @Override
    public void b(d_2<UserProfileResponse> call, s<UserProfileResponse> response) {
        if (response != null && response.e()) {
            UserProfileResponse temp = response.a();
            if (Utils.handleStatusCode(temp.getStatus()))
                return;
            // The response is attached whatever the code. Unlike UpdateUserProfileCallback, there
            // is no maintenance check.
            event.setResponse(temp);
            // Codes 1000..1999 set success, so 1500 passes and 2000 does not. Message and title
            // are copied in both cases.
            if (temp.getStatus() != null && temp.getStatus().getCode() >= 1000 && temp.getStatus().getCode() <= 1999) {
                event.setSuccess(true);
            }
            event.setMessage(temp.getStatus().getMessage());
            event.setMessageTitle(temp.getStatus().getMessageTitle());
        } else {
            event.setMessage(response.f());
        }
        MyApplication.getInstance().bus.j(event);
    }
}
