/*
 * Wraps a BannerResponse reply in an OfferBannerResponseEvent and posts it on the application's
 * eventBus. Transport failures post a localized message, HTTP errors post the reason phrase, and
 * other replies post the banner data marked as successful.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.OfferBannerResponseEvent;
import com.telvovex.moneyback.rest.model.response.BannerResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.Utils;

public class OfferBannerCallback implements Callback<BannerResponse> {

    public OfferBannerResponseEvent event = new OfferBannerResponseEvent();

    @Override
    public void onFailure(Call<BannerResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
        if (response != null && response.isSuccessful()) {
            final BannerResponse res = response.body();
            if (Utils.handleStatusCode(res.getStatus())) return;
            // This check and the handleStatusCode check both return before anything is set, so a
            // maintenance reply posts nothing. Otherwise success is set regardless of the status
            // code.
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
