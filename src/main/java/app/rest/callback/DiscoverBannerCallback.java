package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.DiscoverBannerResponseEvent;
import com.telvovex.moneyback.rest.model.response.BannerResponse;
import o.d_2;
import o.f_2;
import o.s;

public class DiscoverBannerCallback implements f_2<BannerResponse> {
    public DiscoverBannerResponseEvent discoverBannerEvent = new DiscoverBannerResponseEvent();

    public DiscoverBannerCallback() {
    }

    @Override
    public void a(d_2<BannerResponse> call, Throwable t) {
        discoverBannerEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(discoverBannerEvent);
    }

    @Override
    public void b(d_2<BannerResponse> call, s<BannerResponse> response) {
        BannerResponse bannerResponse;

        if (response != null && response.e()) {
            bannerResponse = response.a();

            // Here maintenance is tested before handleStatusCode. Either one ends handling with no
            // event.
            if (bannerResponse != null && bannerResponse.isMaintenance())
                return;

            if (Utils.handleStatusCode(bannerResponse.getStatus())) {
                return;
            }

            // There is no code range check: any body past the two early returns is attached and
            // counts as success.
            discoverBannerEvent.setResponse(bannerResponse);
            discoverBannerEvent.setSuccess(true);

            // Message and title come from the status even on success.
            discoverBannerEvent.setMessage(bannerResponse.getStatus().getMessage());
            discoverBannerEvent.setMessageTitle(bannerResponse.getStatus().getMessageTitle());
        } else {
            // get error message
            discoverBannerEvent.setMessage(response.f());
        }
        MyApplication.getInstance().eventBus.j(discoverBannerEvent);
    }

}
