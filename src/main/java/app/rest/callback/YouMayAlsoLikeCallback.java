/*
 * Posts a YouMayAlsoLikeResponseEvent for an offer detail list request on the application event
 * bus. On an HTTP success it returns without posting if handleStatusCode returns true or the body
 * reports maintenance. Otherwise it sets the response, success, message and title, with no status
 * code range check. HTTP errors and failures post the event with only a message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.YouMayAlsoLikeResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YouMayAlsoLikeCallback implements Callback<OfferDetailListResponse> {
    public YouMayAlsoLikeResponseEvent youMayAlsoLikeEvent = new YouMayAlsoLikeResponseEvent();

    @Override
    public void onResponse(Call<OfferDetailListResponse> call, Response<OfferDetailListResponse> response) {
        if (response != null && response.isSuccessful()) {
            OfferDetailListResponse youMayAlsoLikeResponse = response.body();
            if (Utils.handleStatusCode(youMayAlsoLikeResponse.getStatus())) return;
            // Checked after handleStatusCode; either returning true leaves the event unposted.
            if (youMayAlsoLikeResponse.isMaintenance()) return;
            youMayAlsoLikeEvent.setResponse(youMayAlsoLikeResponse);
            youMayAlsoLikeEvent.setSuccess(true);
            youMayAlsoLikeEvent.setMessage(youMayAlsoLikeResponse.getStatus().getMessage());
            youMayAlsoLikeEvent.setMessageTitle(youMayAlsoLikeResponse.getStatus().getMessageTitle());
        } else {
            // Non-2xx reply: only the HTTP reason phrase reaches the event.
            youMayAlsoLikeEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(youMayAlsoLikeEvent);
    }

    @Override
    public void onFailure(Call<OfferDetailListResponse> call, Throwable t) {
        youMayAlsoLikeEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(youMayAlsoLikeEvent);
    }
}
