/*
 * Posts an OctopusLinkResponseEvent on the application event bus for the link call, following the
 * same flow as the delink handler: a status check, a maintenance check, then success with the
 * status message and title. A network failure carries a localized error and a non-2xx reply
 * carries the HTTP reason text.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.OctopusLinkResponseEvent;
import com.telvovex.moneyback.rest.model.response.EmptyResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OctopusLinkResponseHandler implements Callback<EmptyResponse> {
	public OctopusLinkResponseEvent octopusLinkEvent;

	public OctopusLinkResponseHandler() {
		octopusLinkEvent = new OctopusLinkResponseEvent();
	}

	@Override
	public void onFailure(Call<EmptyResponse> call, Throwable t) {
		octopusLinkEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.post(octopusLinkEvent);
	}

	@Override
	public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
		if (response != null && response.isSuccessful()) {
			EmptyResponse body = response.body();
			// Handled status and maintenance both return before eventBus.post, so no event goes out.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			if (body.isMaintenance()) {
				return;
			}
			// Success here does not depend on the status code value; any status not handled by
			// Utils.handleStatusCode counts.
			octopusLinkEvent.setResponse(body);
			octopusLinkEvent.setSuccess(true);
			octopusLinkEvent.setMessage(body.getStatus().getMessage());
			octopusLinkEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			octopusLinkEvent.setMessage(response.message());
		}
		MyApplication.getInstance().eventBus.post(octopusLinkEvent);
	}
}
