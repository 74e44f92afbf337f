package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StoreMerchantsNearYouResponseEvent;
import com.telvovex.moneyback.rest.model.response.StoreMerchantsNearYouResponse;
import o.d_2;
import o.f_2;
import o.s;

public class StoreMerchantsNearYouResponseHandler implements f_2<StoreMerchantsNearYouResponse> {
	public StoreMerchantsNearYouResponseEvent storeMerchantsNearYouEvent;
	/**
	 * Fixed at construction and copied onto the event only on the success path; the failure
	 * callback never sets it.
	 */
	public boolean home;

	public StoreMerchantsNearYouResponseHandler(boolean home) {
		storeMerchantsNearYouEvent = new StoreMerchantsNearYouResponseEvent();
		this.home = home;
	}

	@Override
	public void a(d_2<StoreMerchantsNearYouResponse> call, Throwable t) {
		storeMerchantsNearYouEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.j(storeMerchantsNearYouEvent);
	}

	@Override
	public void b(d_2<StoreMerchantsNearYouResponse> call, s<StoreMerchantsNearYouResponse> response) {
		if (response != null && response.e()) {
			StoreMerchantsNearYouResponse body = response.a();
			// A handled status returns before home is copied and before eventBus.j is called.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			storeMerchantsNearYouEvent.setResponse(body);
			storeMerchantsNearYouEvent.setSuccess(true);
			storeMerchantsNearYouEvent.setHome(home);
			storeMerchantsNearYouEvent.setMessage(body.getStatus().getMessage());
			storeMerchantsNearYouEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			storeMerchantsNearYouEvent.setMessage(response.f());
		}
		MyApplication.getInstance().eventBus.j(storeMerchantsNearYouEvent);
	}
}
