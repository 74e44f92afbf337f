/*
 * Posts a trustDResponseEvent on the application event bus for a call whose reply body is an
 * EmptyResponse. A 2xx reply whose status Utils.handleStatusCode does not handle is marked
 * successful, with the status message and title. A network failure carries a localized error and a
 * non-2xx reply carries the HTTP reason text.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.trustDResponseEvent;
import com.telvovex.moneyback.rest.model.response.EmptyResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrustDResponseHandler implements Callback<EmptyResponse> {
	public trustDResponseEvent trustDEvent;

	public TrustDResponseHandler() {
		trustDEvent = new trustDResponseEvent();
	}

	@Override
	public void onFailure(Call<EmptyResponse> call, Throwable t) {
		trustDEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.post(trustDEvent);
	}

	@Override
	public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
		if (response != null && response.isSuccessful()) {
			EmptyResponse body = response.body();
			// Only a handled status returns early, skipping eventBus.post; there is no maintenance
			// check.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			trustDEvent.setResponse(body);
			trustDEvent.setSuccess(true);
			// No code range is checked, so any unhandled status counts as success, whatever its
			// value.
			trustDEvent.setMessage(body.getStatus().getMessage());
			trustDEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			trustDEvent.setMessage(response.message());
		}
		MyApplication.getInstance().eventBus.post(trustDEvent);
	}
}
