package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.AppModeListResponseEvent;
import com.telvovex.moneyback.rest.model.response.AppModeListResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Every callback fills the one event from the constructor; success is never set back to false.
 */
public class AppModeListResponseHandler implements f_2<AppModeListResponse> {
	public AppModeListResponseEvent appModeListEvent;

	public AppModeListResponseHandler() {
		appModeListEvent = new AppModeListResponseEvent();
	}

	@Override
	public void a(d_2<AppModeListResponse> call, Throwable t) {
		appModeListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.j(appModeListEvent);
	}

	@Override
	public void b(d_2<AppModeListResponse> call, s<AppModeListResponse> response) {
		if (response != null && response.e()) {
			AppModeListResponse body = response.a();
			// A handled status returns with no event sent; this handler has no maintenance check.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			appModeListEvent.setResponse(body);
			appModeListEvent.setSuccess(true);
			appModeListEvent.setMessage(body.getStatus().getMessage());
			appModeListEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			appModeListEvent.setMessage(response.f());
		}
		MyApplication.getInstance().eventBus.j(appModeListEvent);
	}
}
