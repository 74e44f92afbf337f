/*
 * Delivers an offer detail list as an ASWDetailListResponseEvent on the application event bus. An
 * HTTP success whose status is not consumed by handleStatusCode and which has no maintenance flag
 * sets the response and success. Unlike several other callbacks here, that path copies no message
 * or title from the status. HTTP errors and failures post with only a message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.ASWDetailListResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AswDetailListCallback implements Callback<OfferDetailListResponse> {
	public ASWDetailListResponseEvent aswDetailListEvent = new ASWDetailListResponseEvent();

	@Override
	public void onResponse(Call<OfferDetailListResponse> call, Response<OfferDetailListResponse> response) {
		if (response != null && response.isSuccessful()) {
			OfferDetailListResponse aswDetailListResponse = response.body();

			// handleStatusCode runs before the maintenance check; if either returns true, the
			// method ends and no event is posted.
			if (Utils.handleStatusCode(aswDetailListResponse.getStatus())) return;
			if (aswDetailListResponse.isMaintenance()) return;
			aswDetailListEvent.setResponse(aswDetailListResponse);
			aswDetailListEvent.setSuccess(true);
		} else {
			// Non-2xx reply: the event carries the HTTP reason phrase and no response.
			aswDetailListEvent.setMessage(response.message());
		}
		MyApplication.getInstance().eventBus.post(aswDetailListEvent);
	}

	@Override
	public void onFailure(Call<OfferDetailListResponse> call, Throwable t) {
		aswDetailListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.post(aswDetailListEvent);
	}
}
