package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.LinkCardVerifyResponseEvent;
import com.telvovex.moneyback.rest.model.response.UserProfileResponse;
import o.d_2;
import o.f_2;
import o.s;

public class LinkCardVerifyCallback implements f_2<UserProfileResponse> {
    public LinkCardVerifyResponseEvent linkCardVerifyEvent = new LinkCardVerifyResponseEvent();


    @Override
    public void a(d_2<UserProfileResponse> call, Throwable t) {
        linkCardVerifyEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(linkCardVerifyEvent);
    }

    @Override
    public void b(d_2<UserProfileResponse> call, s<UserProfileResponse> response) {
        // The body is read before response.e() is tested, so it is fetched on both branches.
        UserProfileResponse userProfileResponse = response.a();

        if (response.e()) {

            // There is no maintenance check. A true result from handleStatusCode is the only early
            // exit, and no event is handed on.
            if (Utils.handleStatusCode(userProfileResponse.getStatus())) {
                return;
            }

            // The response is attached before the range test, so failure codes also carry it.
            linkCardVerifyEvent.setResponse(userProfileResponse);

            // Codes 1000–1999 inclusive mark success. Otherwise only the message is set, with no
            // title.
            if (userProfileResponse.getStatus() != null && userProfileResponse.getStatus().getCode() >= 1000 && userProfileResponse.getStatus().getCode() <= 1999) {
                linkCardVerifyEvent.setSuccess(true);
            } else {
                linkCardVerifyEvent.setMessage(userProfileResponse.getStatus().getMessage());
            }
        } else {
            // get error message
            linkCardVerifyEvent.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(linkCardVerifyEvent);
    }


}
