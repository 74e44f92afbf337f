/*
 * Posts a SlipBannerResponseEvent for the slip banner request on the application's event bus. An
 * HTTP success is first offered to Utils.handleStatusCode and then checked for maintenance; either
 * can stop the call with nothing posted. Past both, the event is marked successful whatever the
 * status code and takes the status message and title. HTTP errors post the reply's message and
 * transport failures a localized one.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.SlipBannerResponseEvent;
import com.telvovex.moneyback.rest.model.response.BannerResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SlipBannerCallback implements Callback<BannerResponse> {
    public SlipBannerResponseEvent slipBannerEvent = new SlipBannerResponseEvent();

    @Override
    public void onFailure(Call<BannerResponse> call, Throwable t) {
        slipBannerEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(slipBannerEvent);
    }

    @Override
    public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
        BannerResponse bannerResponse;

        if (response != null && response.isSuccessful()) {
            bannerResponse = response.body();

            if (Utils.handleStatusCode(bannerResponse.getStatus())) {
                return;
            }

            // Checked after Utils.handleStatusCode, the reverse of the discover banner callback,
            // though both read a BannerResponse.
            if (bannerResponse.isMaintenance())
                return;

            slipBannerEvent.setResponse(bannerResponse);
            slipBannerEvent.setSuccess(true);

            slipBannerEvent.setMessage(bannerResponse.getStatus().getMessage());
            slipBannerEvent.setMessageTitle(bannerResponse.getStatus().getMessageTitle());
        } else {
            // get error message
            slipBannerEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(slipBannerEvent);
    }

}
