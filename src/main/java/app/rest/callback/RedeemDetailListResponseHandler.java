package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.RedeemDetailListResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;
import o.d_2;
import o.f_2;
import o.s;

public class RedeemDetailListResponseHandler implements f_2<OfferDetailListResponse> {
	public RedeemDetailListResponseEvent redeemDetailListEvent;

	public RedeemDetailListResponseHandler() {
		redeemDetailListEvent = new RedeemDetailListResponseEvent();
	}

	@Override
	public void a(d_2<OfferDetailListResponse> call, Throwable t) {
		redeemDetailListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.j(redeemDetailListEvent);
	}

	@Override
	public void b(d_2<OfferDetailListResponse> call, s<OfferDetailListResponse> response) {
		if (response != null && response.e()) {
			OfferDetailListResponse body = response.a();
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			// The body is attached before the maintenance check, so a maintenance reply leaves it
			// on the event even though the event is not sent.
			redeemDetailListEvent.setResponse(body);
			if (body.isMaintenance()) {
				return;
			}
			// Codes 1000 to 1999 inclusive set success; other codes get the message and title
			// instead.
			if (body.getStatus() != null && (body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999)) {
				redeemDetailListEvent.setSuccess(true);
			} else {
				redeemDetailListEvent.setMessage(body.getStatus().getMessage());
				redeemDetailListEvent.setMessageTitle(body.getStatus().getMessageTitle());
			}
		} else {
			redeemDetailListEvent.setMessage(response.f());
		}
		MyApplication.getInstance().eventBus.j(redeemDetailListEvent);
	}
}
