/*
 * Posts a PointDonationListResponseEvent for the point donation list request through the
 * application's event bus. A successful HTTP reply first goes to Utils.handleStatusCode, which can
 * stop the call before anything is posted. A status code from 1000 to 1999 then attaches the body
 * and sets success; any other present status supplies message and title without the body.
 * Transport and HTTP failures post message text only.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.PointDonationListResponseEvent;
import com.telvovex.moneyback.rest.model.response.PointDonationResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointDonationListCallback implements Callback<PointDonationResponse> {
    public PointDonationListResponseEvent pointDonationListEvent = new PointDonationListResponseEvent();

    @Override
    public void onFailure(Call<PointDonationResponse> call, Throwable t) {
        pointDonationListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(pointDonationListEvent);
    }

    @Override
    public void onResponse(Call<PointDonationResponse> call, Response<PointDonationResponse> response) {
        // The body is read before response.isSuccessful() is tested, so it is fetched on both branches.
        PointDonationResponse pointDonationResponse = response.body();

        if (response.isSuccessful()) {

            if (Utils.handleStatusCode(pointDonationResponse.getStatus())) {
                return;
            }

            // Code 1999 attaches the body and sets success. Code 2000 takes the else-if, so the
            // event has a message and title but no response.
            if (pointDonationResponse.getStatus() != null && pointDonationResponse.getStatus().getCode() >= 1000 && pointDonationResponse.getStatus().getCode() <= 1999) {
                pointDonationListEvent.setResponse(pointDonationResponse);
                pointDonationListEvent.setSuccess(true);
            } else if (pointDonationResponse.getStatus() != null) {
                pointDonationListEvent.setMessage(pointDonationResponse.getStatus().getMessage());
                pointDonationListEvent.setMessageTitle(pointDonationResponse.getStatus().getMessageTitle());

            }
        } else {
            // get error message
            pointDonationListEvent.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(pointDonationListEvent);
    }
}
