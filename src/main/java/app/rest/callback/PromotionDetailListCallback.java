/*
 * Posts a PromotionDetailListResponseEvent for an offer detail list request on the application
 * event bus. Only handleStatusCode can stop the post on an HTTP success; there is no maintenance
 * check and no status code range. On success no message or title is copied from the status. HTTP
 * errors and failures post the event with only a message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.PromotionDetailListResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromotionDetailListCallback implements Callback<OfferDetailListResponse> {
    public PromotionDetailListResponseEvent promotionDetailListEvent = new PromotionDetailListResponseEvent();

    @Override
    public void onResponse(Call<OfferDetailListResponse> call, Response<OfferDetailListResponse> response) {
        if (response != null && response.isSuccessful()) {
            OfferDetailListResponse promotionDetailListResponse = response.body();
            if (Utils.handleStatusCode(promotionDetailListResponse.getStatus())) return;
            // Success is set for any status that handleStatusCode lets through; the codes inside
            // the body are not inspected here.
            promotionDetailListEvent.setResponse(promotionDetailListResponse);
            promotionDetailListEvent.setSuccess(true);
        } else {
            // For a non-2xx reply only the HTTP reason phrase is set.
            promotionDetailListEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(promotionDetailListEvent);
    }

    @Override
    public void onFailure(Call<OfferDetailListResponse> call, Throwable t) {
        promotionDetailListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(promotionDetailListEvent);
    }
}
