/*
 * Turns the Retrofit result of the app config request into one AppConfigResponseEvent and posts it
 * on the application event bus. A network failure puts a localized error text on the event. A 2xx
 * reply first goes to Utils.handleStatusCode; unless that call reports the status as handled, the
 * body is logged as JSON and copied onto the event, and success is set. A non-2xx reply carries
 * only the HTTP reason text.
 */
package app.rest.callback;

import app.util2.DebugLog;
import app.util2.Utils;
import com.google.gson.Gson;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.AppConfigResponseEvent;
import com.telvovex.moneyback.rest.model.response.AppConfigResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppConfigResponseHandler implements Callback<AppConfigResponse> {
	/**
	 * This event is created once per handler, so both callbacks fill and post the same object, and
	 * fields set on it persist for the life of the handler.
	 */
	public AppConfigResponseEvent appConfigEvent;

	public AppConfigResponseHandler() {
		appConfigEvent = new AppConfigResponseEvent();
	}

	@Override
	public void onFailure(Call<AppConfigResponse> call, Throwable t) {
		appConfigEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.post(appConfigEvent);
	}

	@Override
	public void onResponse(Call<AppConfigResponse> call, Response<AppConfigResponse> response) {
		if (response != null && response.isSuccessful()) {
			AppConfigResponse body = response.body();
			// A handled status returns before logging and skips eventBus.post; there is no
			// maintenance check.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			DebugLog.logError("appConfig", "appConfig:" + new Gson().toJson(body));
			appConfigEvent.setResponse(body);
			appConfigEvent.setSuccess(true);
			appConfigEvent.setMessage(body.getStatus().getMessage());
			appConfigEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			appConfigEvent.setMessage(response.message());
		}
		MyApplication.getInstance().eventBus.post(appConfigEvent);
	}
}
