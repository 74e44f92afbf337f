/*
 * Reports the nearby merchants reply as a StoreMerchantsNearYouResponseEvent on the application
 * event bus, carrying a home flag given at construction. Failures and non-2xx replies set only a
 * message. A 2xx reply that passes Utils.handleStatusCode gets the body, success, the flag and the
 * status texts.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StoreMerchantsNearYouResponseEvent;
import com.telvovex.moneyback.rest.model.response.StoreMerchantsNearYouResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreMerchantsNearYouResponseHandler implements Callback<StoreMerchantsNearYouResponse> {
	public StoreMerchantsNearYouResponseEvent storeMerchantsNearYouEvent;
	/**
	 * Copied onto the event only on the success path; failure and non-2xx events leave the event's
	 * home value untouched.
	 */
	public boolean home;

	public StoreMerchantsNearYouResponseHandler(boolean home) {
		storeMerchantsNearYouEvent = new StoreMerchantsNearYouResponseEvent();
		this.home = home;
	}

	@Override
	public void onFailure(Call<StoreMerchantsNearYouResponse> call, Throwable t) {
		storeMerchantsNearYouEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.post(storeMerchantsNearYouEvent);
	}

	@Override
	public void onResponse(Call<StoreMerchantsNearYouResponse> call, Response<StoreMerchantsNearYouResponse> response) {
		if (response != null && response.isSuccessful()) {
			StoreMerchantsNearYouResponse body = response.body();
			// A handled status returns before home is copied and before eventBus.post is called.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			// Any status not handled by Utils.handleStatusCode counts as success; no code range is
			// checked.
			storeMerchantsNearYouEvent.setResponse(body);
			storeMerchantsNearYouEvent.setSuccess(true);
			storeMerchantsNearYouEvent.setHome(home);
			storeMerchantsNearYouEvent.setMessage(body.getStatus().getMessage());
			storeMerchantsNearYouEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			storeMerchantsNearYouEvent.setMessage(response.message());
		}
		MyApplication.getInstance().eventBus.post(storeMerchantsNearYouEvent);
	}
}
