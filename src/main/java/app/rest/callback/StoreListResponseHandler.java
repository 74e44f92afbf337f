/*
 * Maps the store list request result onto a StoreListResponseEvent posted on the application event
 * bus. A 2xx reply that Utils.handleStatusCode does not handle and that is not flagged for
 * maintenance is attached with success set, along with the status message and title. Failures and
 * non-2xx replies set only a message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StoreListResponseEvent;
import com.telvovex.moneyback.rest.model.response.StoreListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreListResponseHandler implements Callback<StoreListResponse> {
	public StoreListResponseEvent storeListEvent;

	public StoreListResponseHandler() {
		storeListEvent = new StoreListResponseEvent();
	}

	@Override
	public void onFailure(Call<StoreListResponse> call, Throwable t) {
		storeListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.post(storeListEvent);
	}

	@Override
	public void onResponse(Call<StoreListResponse> call, Response<StoreListResponse> response) {
		if (response != null && response.isSuccessful()) {
			StoreListResponse body = response.body();
			// Both early returns skip eventBus.post, so listeners get no event for that reply.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			if (body.isMaintenance()) {
				return;
			}
			storeListEvent.setResponse(body);
			storeListEvent.setSuccess(true);
			// Every status code that gets this far counts as success, and the status text still
			// goes to listeners.
			storeListEvent.setMessage(body.getStatus().getMessage());
			storeListEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			storeListEvent.setMessage(response.message());
		}
		MyApplication.getInstance().eventBus.post(storeListEvent);
	}
}
