/*
 * Posts the result of an offer-rating request as an OfferRatingResponseEvent on the application's
 * event bus. A successful reply goes first through Utils.handleStatusCode and then through the
 * maintenance flag, and passing both sets the response and success with no message. HTTP errors
 * carry the reason phrase and transport failures the localized throwable text.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.OfferRatingResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferRatingResponse;
import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferRatingCallback implements Callback<OfferRatingResponse> {
    public OfferRatingResponseEvent offerRatingEvent = new OfferRatingResponseEvent();

    @Override
    public void onResponse(Call<OfferRatingResponse> call, Response<OfferRatingResponse> response) {
        if (response != null && response.isSuccessful()) {
            OfferRatingResponse offerRatingResponse = response.body();
            // If this check or the maintenance check returns early, no event is posted for this
            // call.
            if (Utils.handleStatusCode(offerRatingResponse.getStatus())) {
                return;
            }

            if (offerRatingResponse.isMaintenance()) {
                return;
            }

            offerRatingEvent.setResponse(offerRatingResponse);
            offerRatingEvent.setSuccess(true);
        }else{
            offerRatingEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(offerRatingEvent);
    }

    @Override
    public void onFailure(Call<OfferRatingResponse> call, Throwable t) {
        offerRatingEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(offerRatingEvent);
    }
}
