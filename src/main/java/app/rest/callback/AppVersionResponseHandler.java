package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.AppVersionResponseEvent;
import com.telvovex.moneyback.rest.model.response.AppVersionResponse;
import com.telvovex.moneyback.updateEvent.MaintenanceEvent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppVersionResponseHandler implements Callback<AppVersionResponse> {
	public AppVersionResponseEvent appVersionEvent;

	public AppVersionResponseHandler() {
		appVersionEvent = new AppVersionResponseEvent();
	}

	@Override
	public void onFailure(Call<AppVersionResponse> call, Throwable t) {
		appVersionEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.post(appVersionEvent);
	}

	@Override
	public void onResponse(Call<AppVersionResponse> call, Response<AppVersionResponse> response) {
		if (response != null && response.isSuccessful()) {
			AppVersionResponse body = response.body();
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			// Either early return means neither this event nor a maintenance event is passed to
			// eventBus.post.
			if (body.isMaintenance()) {
				return;
			}
			appVersionEvent.setResponse(body);
			// Message and title are not copied on success.
			appVersionEvent.setSuccess(true);
		} else {
			// HTTP 503 posts only the maintenance event and skips the version event
			if(response.code() == 503) {
				MyApplication.getInstance().eventBus.post(new MaintenanceEvent(false));
				return;
			} else {
				// Any other non-success reply gets a MaintenanceEvent(true) first, then the
				// version event with the message from response.message().
				MyApplication.getInstance().eventBus.post(new MaintenanceEvent(true));
			}
			appVersionEvent.setMessage(response.message());
		}
		MyApplication.getInstance().eventBus.post(appVersionEvent);
	}
}
