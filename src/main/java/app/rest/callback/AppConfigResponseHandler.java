package app.rest.callback;

import app.util2.DebugLog;
import app.util2.Utils;
import com.google.gson.Gson;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.AppConfigResponseEvent;
import com.telvovex.moneyback.rest.model.response.AppConfigResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * The constructor's event is the only one filled here; success is never reset.
 */
public class AppConfigResponseHandler implements f_2<AppConfigResponse> {
	public AppConfigResponseEvent appConfigEvent;

	public AppConfigResponseHandler() {
		appConfigEvent = new AppConfigResponseEvent();
	}

	@Override
	public void a(d_2<AppConfigResponse> call, Throwable t) {
		appConfigEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.j(appConfigEvent);
	}

	@Override
	public void b(d_2<AppConfigResponse> call, s<AppConfigResponse> response) {
		if (response != null && response.e()) {
			AppConfigResponse body = response.a();
			// A handled status returns before logging and skips eventBus.j; there is no
			// maintenance check.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			// The whole body is serialized with Gson and logged before the event is filled.
			DebugLog.logError("appConfig", "appConfig:" + new Gson().toJson(body));
			appConfigEvent.setResponse(body);
			appConfigEvent.setSuccess(true);
			appConfigEvent.setMessage(body.getStatus().getMessage());
			appConfigEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			appConfigEvent.setMessage(response.f());
		}
		MyApplication.getInstance().eventBus.j(appConfigEvent);
	}
}
