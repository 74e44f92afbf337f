/*
 * Converts the app icon reply into an AppIconEvent posted on the application event bus. Nothing is
 * posted when Utils.handleStatusCode handles the status or when the body flags maintenance.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.AppIconEvent;
import com.telvovex.moneyback.rest.model.response.AppIconResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppIconResponseHandler implements Callback<AppIconResponse> {
	public AppIconEvent appIconEvent;

	public AppIconResponseHandler() {
		appIconEvent = new AppIconEvent();
	}

	@Override
	public void onFailure(Call<AppIconResponse> call, Throwable t) {
		appIconEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.post(appIconEvent);
	}

	@Override
	public void onResponse(Call<AppIconResponse> call, Response<AppIconResponse> response) {
		if (response != null && response.isSuccessful()) {
			AppIconResponse body = response.body();
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			if (body.isMaintenance()) {
				return;
			}
			// Codes 1000–1999 count as success, so a status of 1200 stores the body and sets
			// success. Code 4064 stores the body but leaves success unset, and any other code, say
			// 2000, stores nothing. In all three cases the status texts below are still copied.
			if (body.getStatus() != null && (body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999)) {
				appIconEvent.setResponse(body);
				appIconEvent.setSuccess(true);
			} else if (body.getStatus() != null && (body.getStatus().getCode() == 4064)) {
				appIconEvent.setResponse(body);
			}
			if (body.getStatus() != null) {
				appIconEvent.setMessage(body.getStatus().getMessage());
				appIconEvent.setMessageTitle(body.getStatus().getMessageTitle());
			}
		} else {
			appIconEvent.setMessage(response.message());
		}
		MyApplication.getInstance().eventBus.post(appIconEvent);
	}
}
