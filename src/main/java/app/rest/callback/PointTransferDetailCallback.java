/*
 * Posts a PointTransferDetailResponseEvent for the point transfer detail request on the
 * application's event bus. An HTTP success goes to Utils.handleStatusCode, which can end the call
 * with nothing posted. Otherwise the body is attached, and the status code chooses between success
 * for 1000 to 1999 and the status message for anything else. No maintenance check is made;
 * transport failures post a localized message and HTTP errors the reply's message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.PointTransferDetailResponseEvent;
import com.telvovex.moneyback.rest.model.response.PointTransferDetailResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointTransferDetailCallback implements Callback<PointTransferDetailResponse> {
    public PointTransferDetailResponseEvent pointTransferDetailEvent = new PointTransferDetailResponseEvent();

    @Override
    public void onFailure(Call<PointTransferDetailResponse> call, Throwable t) {
        pointTransferDetailEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(pointTransferDetailEvent);
    }

    @Override
    public void onResponse(Call<PointTransferDetailResponse> call, Response<PointTransferDetailResponse> response) {
        PointTransferDetailResponse pointTransferDetailResponse;

        if (response != null && response.isSuccessful()) {
            pointTransferDetailResponse = response.body();

            if (Utils.handleStatusCode(pointTransferDetailResponse.getStatus())) {
                return;
            }

            // Attached before the code test, so subscribers receive the body even when the status
            // marks failure, for example code 3000.
            pointTransferDetailEvent.setResponse(pointTransferDetailResponse);

            if (pointTransferDetailResponse.getStatus() != null && pointTransferDetailResponse.getStatus().getCode() >= 1000 && pointTransferDetailResponse.getStatus().getCode() <= 1999) {
                pointTransferDetailEvent.setSuccess(true);
            } else if (pointTransferDetailResponse.getStatus() != null) {
                pointTransferDetailEvent.setMessage(pointTransferDetailResponse.getStatus().getMessage());
            }
        } else {
            // get error message
            pointTransferDetailEvent.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(pointTransferDetailEvent);

    }

}
