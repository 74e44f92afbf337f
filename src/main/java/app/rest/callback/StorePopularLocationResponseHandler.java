/*
 * Reports the popular location reply as a StorePopularLocationResponseEvent on the application
 * event bus, tagged with a home flag and an int type given at construction. A 2xx reply not
 * handled by Utils.handleStatusCode is attached with success set, both tags and the status texts.
 * Failures and non-2xx replies set only a message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StorePopularLocationResponseEvent;
import com.telvovex.moneyback.rest.model.response.StorePopularLocationResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StorePopularLocationResponseHandler implements Callback<StorePopularLocationResponse> {
	public StorePopularLocationResponseEvent storePopularLocationEvent;
	public boolean home;
	/**
	 * Stays 0 unless the two-argument constructor supplies a value, so new
	 * StorePopularLocationResponseHandler(true) posts type 0.
	 */
	public int type = 0;

	public StorePopularLocationResponseHandler(boolean home) {
		storePopularLocationEvent = new StorePopularLocationResponseEvent();
		this.home = home;
	}

	public StorePopularLocationResponseHandler(boolean home, int type) {
		storePopularLocationEvent = new StorePopularLocationResponseEvent();
		this.home = home;
		this.type = type;
	}

	@Override
	public void onFailure(Call<StorePopularLocationResponse> call, Throwable t) {
		// home and type are not copied here, so failure events carry neither tag.
		storePopularLocationEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.post(storePopularLocationEvent);
	}

	@Override
	public void onResponse(Call<StorePopularLocationResponse> call, Response<StorePopularLocationResponse> response) {
		if (response != null && response.isSuccessful()) {
			StorePopularLocationResponse body = response.body();
			// A handled status returns before anything is set and skips eventBus.post.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			storePopularLocationEvent.setResponse(body);
			storePopularLocationEvent.setSuccess(true);
			storePopularLocationEvent.setHome(home);
			storePopularLocationEvent.setType(type);
			storePopularLocationEvent.setMessage(body.getStatus().getMessage());
			storePopularLocationEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			storePopularLocationEvent.setMessage(response.message());
		}
		MyApplication.getInstance().eventBus.post(storePopularLocationEvent);
	}
}
