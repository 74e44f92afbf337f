/*
 * Turns a home-banner reply into a HomeBannerResponseEvent posted on the application's event bus.
 * The status code is checked before the maintenance flag, and a reply that passes both carries
 * only the response and the success flag, with no message or title. Transport failures post the
 * localized throwable message.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.HomeBannerResponseEvent;
import com.telvovex.moneyback.rest.model.response.BannerResponse;
import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeBannerCallback implements Callback<BannerResponse> {
    public HomeBannerResponseEvent homeBannerEvent = new HomeBannerResponseEvent();

    @Override
    public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
        if (response != null && response.isSuccessful()) {
            BannerResponse brandListResponse = response.body();
            // A handled status here, or a maintenance flag below, ends the call with no event
            // posted.
            if (Utils.handleStatusCode(brandListResponse.getStatus())) {
                return;
            }

            if (brandListResponse.isMaintenance()) {
                return;
            }

            homeBannerEvent.setResponse(brandListResponse);
            homeBannerEvent.setSuccess(true);
        }else{
            // A failed HTTP reply posts with success false and the reason phrase as the message.
            homeBannerEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(homeBannerEvent);
    }

    @Override
    public void onFailure(Call<BannerResponse> call, Throwable t) {
        homeBannerEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(homeBannerEvent);
    }
}
