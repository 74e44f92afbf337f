package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MiddleBannerResponseEvent;
import com.telvovex.moneyback.rest.model.response.BannerResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * One event, made in the constructor, is reused by every callback; nothing here sets success back
 * to false.
 */
public class BannerResponseHandler implements f_2<BannerResponse> {
	public MiddleBannerResponseEvent bannerEvent;

	public BannerResponseHandler() {
		bannerEvent = new MiddleBannerResponseEvent();
	}

	@Override
	public void a(d_2<BannerResponse> call, Throwable t) {
		bannerEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.j(bannerEvent);
	}

	@Override
	public void b(d_2<BannerResponse> call, s<BannerResponse> response) {
		if (response != null && response.e()) {
			BannerResponse body = response.a();
			// When the status is handled or maintenance is flagged, the method returns and no
			// event reaches eventBus.j.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			if (body.isMaintenance()) {
				return;
			}
			bannerEvent.setResponse(body);
			bannerEvent.setSuccess(true);
			bannerEvent.setMessage(body.getStatus().getMessage());
			bannerEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			bannerEvent.setMessage(response.f());
		}
		MyApplication.getInstance().eventBus.j(bannerEvent);
	}
}
