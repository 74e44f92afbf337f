/*
 * Reports the result of the app mode list request as an AppModeListResponseEvent on the
 * application event bus. A failure carries a localized error and a non-2xx reply carries the HTTP
 * reason text. A 2xx reply whose status Utils.handleStatusCode does not handle carries the body,
 * success and the status texts.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.AppModeListResponseEvent;
import com.telvovex.moneyback.rest.model.response.AppModeListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppModeListResponseHandler implements Callback<AppModeListResponse> {
	public AppModeListResponseEvent appModeListEvent;

	public AppModeListResponseHandler() {
		appModeListEvent = new AppModeListResponseEvent();
	}

	@Override
	public void onFailure(Call<AppModeListResponse> call, Throwable t) {
		appModeListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.post(appModeListEvent);
	}

	@Override
	public void onResponse(Call<AppModeListResponse> call, Response<AppModeListResponse> response) {
		if (response != null && response.isSuccessful()) {
			AppModeListResponse body = response.body();
			// A true result from Utils.handleStatusCode ends the method, so no event is posted;
			// there is no maintenance check in this handler.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			appModeListEvent.setResponse(body);
			appModeListEvent.setSuccess(true);
			appModeListEvent.setMessage(body.getStatus().getMessage());
			appModeListEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			appModeListEvent.setMessage(response.message());
		}
		MyApplication.getInstance().eventBus.post(appModeListEvent);
	}
}
