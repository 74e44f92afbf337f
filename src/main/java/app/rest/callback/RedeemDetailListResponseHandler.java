/*
 * Reports the redeem detail list reply, an OfferDetailListResponse, as a
 * RedeemDetailListResponseEvent on the application event bus. A 2xx reply first goes through
 * Utils.handleStatusCode. The body is then attached, and the status code decides between success
 * and an error message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.RedeemDetailListResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemDetailListResponseHandler implements Callback<OfferDetailListResponse> {
	public RedeemDetailListResponseEvent redeemDetailListEvent;

	public RedeemDetailListResponseHandler() {
		redeemDetailListEvent = new RedeemDetailListResponseEvent();
	}

	@Override
	public void onFailure(Call<OfferDetailListResponse> call, Throwable t) {
		redeemDetailListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.post(redeemDetailListEvent);
	}

	@Override
	public void onResponse(Call<OfferDetailListResponse> call, Response<OfferDetailListResponse> response) {
		if (response != null && response.isSuccessful()) {
			OfferDetailListResponse body = response.body();
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			// The body is set before the maintenance check, so the event holds it even though a
			// maintenance reply returns without posting.
			redeemDetailListEvent.setResponse(body);
			if (body.isMaintenance()) {
				return;
			}
			// Codes 1000–1999, such as 1404, set success. A code such as 5000 copies the status
			// message and title and leaves success false.
			if (body.getStatus() != null && (body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999)) {
				redeemDetailListEvent.setSuccess(true);
			} else if (body.getStatus() != null) {
				redeemDetailListEvent.setMessage(body.getStatus().getMessage());
				redeemDetailListEvent.setMessageTitle(body.getStatus().getMessageTitle());
			}
		} else {
			redeemDetailListEvent.setMessage(response.message());
		}
		MyApplication.getInstance().eventBus.post(redeemDetailListEvent);
	}
}
