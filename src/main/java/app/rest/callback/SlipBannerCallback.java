package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.SlipBannerResponseEvent;
import com.telvovex.moneyback.rest.model.response.BannerResponse;
import o.d_2;
import o.f_2;
import o.s;

public class SlipBannerCallback implements f_2<BannerResponse> {
    public SlipBannerResponseEvent slipBannerEvent = new SlipBannerResponseEvent();

    @Override
    public void a(d_2<BannerResponse> call, Throwable t) {
        slipBannerEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(slipBannerEvent);
    }

    @Override
    public void b(d_2<BannerResponse> call, s<BannerResponse> response) {
        BannerResponse bannerResponse;

        if (response != null && response.e()) {
            bannerResponse = response.a();

            // handleStatusCode is checked first, then maintenance. Either one ends handling, and
            // no event is handed on.
            if (Utils.handleStatusCode(bannerResponse.getStatus())) {
                return;
            }

            if (bannerResponse.isMaintenance())
                return;

            slipBannerEvent.setResponse(bannerResponse);
            // There is no code range check: any body past the two early returns counts as success.
            slipBannerEvent.setSuccess(true);

            // Message and title are copied from the status even on success.
            slipBannerEvent.setMessage(bannerResponse.getStatus().getMessage());
            slipBannerEvent.setMessageTitle(bannerResponse.getStatus().getMessageTitle());
        } else {
            // get error message
            slipBannerEvent.setMessage(response.f());
        }
        MyApplication.getInstance().eventBus.j(slipBannerEvent);
    }

}
