package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.ASWDetailListResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts ASWDetailListResponseEvent for an OfferDetailListResponse.
 */
public class AswDetailListCallback implements f_2<OfferDetailListResponse> {
	public ASWDetailListResponseEvent aswDetailListEvent = new ASWDetailListResponseEvent();

	@Override
	public void b(d_2<OfferDetailListResponse> call, s<OfferDetailListResponse> response) {
		if (response != null && response.e()) {
			OfferDetailListResponse aswDetailListResponse = response.a();

			if (Utils.handleStatusCode(aswDetailListResponse.getStatus())) return;
			// A maintenance reply returns without posting. Any other status is success, with no
			// code-range check and no message or title copied.
			if (aswDetailListResponse.isMaintenance()) return;
			aswDetailListEvent.setResponse(aswDetailListResponse);
			aswDetailListEvent.setSuccess(true);
		} else {
			aswDetailListEvent.setMessage(response.f());
		}
		MyApplication.getInstance().eventBus.j(aswDetailListEvent);
	}

	@Override
	public void a(d_2<OfferDetailListResponse> call, Throwable t) {
		aswDetailListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.j(aswDetailListEvent);
	}
}
