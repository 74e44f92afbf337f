/*
 * Turns the discover banner request's outcome into a DiscoverBannerResponseEvent on the
 * application's event bus. An HTTP success with a non-null body fills response, success, message
 * and title. A maintenance body, or a status taken by Utils.handleStatusCode, ends the call with
 * nothing posted. An unsuccessful HTTP reply posts the reply's own message text, and a transport
 * failure posts a localized one.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.DiscoverBannerResponseEvent;
import com.telvovex.moneyback.rest.model.response.BannerResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscoverBannerCallback implements Callback<BannerResponse> {
    /**
     * Created once per callback and never reset, so a reused instance keeps values set by earlier
     * calls.
     */
    public DiscoverBannerResponseEvent discoverBannerEvent = new DiscoverBannerResponseEvent();

    public DiscoverBannerCallback() {
    }

    @Override
    public void onFailure(Call<BannerResponse> call, Throwable t) {
        discoverBannerEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(discoverBannerEvent);
    }

    @Override
    public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
        BannerResponse bannerResponse;

        if (response != null && response.isSuccessful() && response.body() != null) {
            bannerResponse = response.body();

            if (bannerResponse != null && bannerResponse.isMaintenance())
                return;

            if (Utils.handleStatusCode(bannerResponse.getStatus())) {
                return;
            }

            discoverBannerEvent.setResponse(bannerResponse);
            discoverBannerEvent.setSuccess(true);

            discoverBannerEvent.setMessage(bannerResponse.getStatus().getMessage());
            discoverBannerEvent.setMessageTitle(bannerResponse.getStatus().getMessageTitle());
        } else {
            // get error message
            discoverBannerEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(discoverBannerEvent);
    }

}
