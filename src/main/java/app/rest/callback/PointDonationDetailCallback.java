/*
 * Posts a PointDonationDetailResponseEvent for a point donation detail request on the
 * application's event bus. On HTTP success Utils.handleStatusCode may end the call with nothing
 * posted. Otherwise the body is attached only when the status code is in 1000 to 1999, so
 * subscribers get the data only together with success, and get just the status message otherwise.
 * Transport failures give a localized message and other HTTP errors the reply's message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.PointDonationDetailResponseEvent;
import com.telvovex.moneyback.rest.model.response.PointDonationDetailResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointDonationDetailCallback implements Callback<PointDonationDetailResponse> {
    public PointDonationDetailResponseEvent pointDonationDetailEvent = new PointDonationDetailResponseEvent();

    @Override
    public void onFailure(Call<PointDonationDetailResponse> call, Throwable t) {
        pointDonationDetailEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(pointDonationDetailEvent);
    }

    @Override
    public void onResponse(Call<PointDonationDetailResponse> call, Response<PointDonationDetailResponse> response) {
        // The body is read before response.isSuccessful() is tested, so this runs on both branches.
        PointDonationDetailResponse pointDonationDetailResponse = response.body();

        if (response.isSuccessful()) {

            if (Utils.handleStatusCode(pointDonationDetailResponse.getStatus())) {
                return;
            }

            // Unlike the link-card callbacks, the response is set inside this branch, so a code
            // such as 2500 posts an event without the body.
            if (pointDonationDetailResponse.getStatus() != null && pointDonationDetailResponse.getStatus().getCode() >= 1000 && pointDonationDetailResponse.getStatus().getCode() <= 1999) {
                pointDonationDetailEvent.setResponse(pointDonationDetailResponse);
                pointDonationDetailEvent.setSuccess(true);
            } else if (pointDonationDetailResponse.getStatus() != null) {
                pointDonationDetailEvent.setMessage(pointDonationDetailResponse.getStatus().getMessage());
            }
        } else {
            // get error message
            pointDonationDetailEvent.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(pointDonationDetailEvent);
    }

}
