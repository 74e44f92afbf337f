package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.PointDonationListResponseEvent;
import com.telvovex.moneyback.rest.model.response.PointDonationResponse;
import o.d_2;
import o.f_2;
import o.s;

public class PointDonationListCallback implements f_2<PointDonationResponse> {
    public PointDonationListResponseEvent pointDonationListEvent = new PointDonationListResponseEvent();

    @Override
    public void a(d_2<PointDonationResponse> call, Throwable t) {
        pointDonationListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(pointDonationListEvent);
    }

    @Override
    public void b(d_2<PointDonationResponse> call, s<PointDonationResponse> response) {
        // The body is read before response.e() is tested, so it is fetched on both branches.
        PointDonationResponse pointDonationResponse = response.a();

        if (response.e()) {

            // There is no maintenance check here. A true result from handleStatusCode is the only
            // early exit, and no event is handed on.
            if (Utils.handleStatusCode(pointDonationResponse.getStatus())) {
                return;
            }

            // Codes 1000–1999 inclusive attach the response and mark success. Any other code
            // carries only the message and title, with no response.
            if (pointDonationResponse.getStatus() != null && pointDonationResponse.getStatus().getCode() >= 1000 && pointDonationResponse.getStatus().getCode() <= 1999) {
                pointDonationListEvent.setResponse(pointDonationResponse);
                pointDonationListEvent.setSuccess(true);
            } else {
                pointDonationListEvent.setMessage(pointDonationResponse.getStatus().getMessage());
                pointDonationListEvent.setMessageTitle(pointDonationResponse.getStatus().getMessageTitle());

            }
        } else {
            // get error message
            pointDonationListEvent.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(pointDonationListEvent);
    }
}
