/*
 * Turns an offer-detail list reply into an OfferDetailListResponseEvent posted on the
 * application's eventBus. Success requires a status code in 1000–1999. A different code posts the
 * server message, a null status posts the response with neither, and an HTTP error posts the
 * reason phrase.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.OfferDetailListResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.Utils;

public class OfferDetailListCallback implements Callback<OfferDetailListResponse> {

    public OfferDetailListResponseEvent event = new OfferDetailListResponseEvent();

    @Override
    public void onFailure(Call<OfferDetailListResponse> call, Throwable t) {
        // Only the message is set on failure, so the event carries no response.
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<OfferDetailListResponse> call, Response<OfferDetailListResponse> response) {
        if (response != null && response.isSuccessful()) {
            final OfferDetailListResponse res = response.body();
            if (Utils.handleStatusCode(res.getStatus())) return;

            // Set before the maintenance check, so the response is on the event even when that
            // return skips eventBus.post.
            event.setResponse(res);

            if (res.isMaintenance()) return;

            // Example: code 1999 is still success, while 2000 falls to the message branch.
            if ((res.getStatus() != null) && (res.getStatus().getCode() >= 1000 && res.getStatus().getCode() <= 1999)) {
                event.setSuccess(true);
            }
            else if (res.getStatus() != null) {
                event.setMessage(res.getStatus().getMessage());
            }

        } else {
            event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }
}
