package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.AppVersionResponseEvent;
import com.telvovex.moneyback.rest.model.response.AppVersionResponse;
import com.telvovex.moneyback.updateEvent.MaintenanceEvent;
import o.d_2;
import o.f_2;
import o.s;

public class AppVersionResponseHandler implements f_2<AppVersionResponse> {
	public AppVersionResponseEvent appVersionEvent;

	public AppVersionResponseHandler() {
		appVersionEvent = new AppVersionResponseEvent();
	}

	@Override
	public void a(d_2<AppVersionResponse> call, Throwable t) {
		appVersionEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.j(appVersionEvent);
	}

	@Override
	public void b(d_2<AppVersionResponse> call, s<AppVersionResponse> response) {
		if (response != null && response.e()) {
			AppVersionResponse body = response.a();
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			// Either early return means neither this event nor a maintenance event is passed to
			// eventBus.j.
			if (body.isMaintenance()) {
				return;
			}
			appVersionEvent.setResponse(body);
			// Message and title are not copied on success.
			appVersionEvent.setSuccess(true);
		} else {
			// HTTP 503 posts only the maintenance event and skips the version event
			if(response.b() == 503) {
				MyApplication.getInstance().eventBus.j(new MaintenanceEvent(false));
				return;
			} else {
				// Any other non-success reply gets a MaintenanceEvent(true) first, then the
				// version event with the message from response.f().
				MyApplication.getInstance().eventBus.j(new MaintenanceEvent(true));
			}
			appVersionEvent.setMessage(response.f());
		}
		MyApplication.getInstance().eventBus.j(appVersionEvent);
	}
}
