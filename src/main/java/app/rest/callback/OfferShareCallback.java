/*
 * Reports the outcome of an offer-share request, whose reply is a bare BaseStatus, as an
 * OfferShareResponseEvent on the application's event bus. Success depends on the status code
 * falling between 1000 and 1999, not only on HTTP success. Non-success codes carry the server's
 * message and title; HTTP errors carry the reason phrase and transport failures the localized
 * throwable text.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.OfferShareResponseEvent;
import com.telvovex.moneyback.rest.model.BaseStatus;
import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferShareCallback implements Callback<BaseStatus> {
    public OfferShareResponseEvent offerShareEvent = new OfferShareResponseEvent();

    @Override
    public void onResponse(Call<BaseStatus> call, Response<BaseStatus> response) {
        if (response != null && response.isSuccessful()) {
            BaseStatus shareResponse = response.body();
            // A handled status code returns without posting.
            if (Utils.handleStatusCode(shareResponse.getStatus())) {
                return;
            }
            offerShareEvent.setResponse(shareResponse);
            // For example, code 1001 posts success with no message, while 3000 posts failure with
            // the status message and title. A null status posts failure with neither.
            if(shareResponse.getStatus() !=null && shareResponse.getStatus().getCode()>=1000 && shareResponse.getStatus().getCode()<=1999){
                offerShareEvent.setSuccess(true);
            }else if (shareResponse.getStatus() != null){
                offerShareEvent.setMessage(shareResponse.getStatus().getMessage());
                offerShareEvent.setMessageTitle(shareResponse.getStatus().getMessageTitle());
            }
        }else{
            offerShareEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(offerShareEvent);
    }

    @Override
    public void onFailure(Call<BaseStatus> call, Throwable t) {
        offerShareEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(offerShareEvent);
    }
}
