/*
 * Posts a TagDetailListResponseEvent on the application's eventBus for a tag-detail reply, which
 * shares OfferDetailListResponse with the offer and history callbacks. HTTP-successful replies
 * that are neither intercepted by Utils.handleStatusCode nor in maintenance are marked successful
 * without a status-code check. They also carry the server message and title.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.TagDetailListResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.Utils;

public class TagDetailListCallback implements Callback<OfferDetailListResponse> {

    public TagDetailListResponseEvent event = new TagDetailListResponseEvent();

    @Override
    public void onFailure(Call<OfferDetailListResponse> call, Throwable t) {
        // Failure events carry only the localized throwable message.
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<OfferDetailListResponse> call, Response<OfferDetailListResponse> response) {
        if (response != null && response.isSuccessful()) {
            final OfferDetailListResponse res = response.body();
            if (Utils.handleStatusCode(res.getStatus())) return;
            if (res.isMaintenance()) return;

            event.setResponse(res);
            event.setSuccess(true);
            event.setMessage(res.getStatus().getMessage());
            event.setMessageTitle(res.getStatus().getMessageTitle());

        } else {
            event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }
}
