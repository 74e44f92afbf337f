/*
 * Posts an OctopusDelinkResponseEvent on the application event bus for the delink call, whose
 * reply body is an EmptyResponse; only its status and maintenance data are used here. A 2xx reply
 * that Utils.handleStatusCode does not handle and that is not under maintenance marks success and
 * copies the status texts. Otherwise either no event goes out or one goes out with just a message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.OctopusDelinkResponseEvent;
import com.telvovex.moneyback.rest.model.response.EmptyResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OctopusDelinkResponseHandler implements Callback<EmptyResponse> {
	public OctopusDelinkResponseEvent octopusDelinkEvent;

	public OctopusDelinkResponseHandler() {
		octopusDelinkEvent = new OctopusDelinkResponseEvent();
	}

	@Override
	public void onFailure(Call<EmptyResponse> call, Throwable t) {
		octopusDelinkEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.post(octopusDelinkEvent);
	}

	@Override
	public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
		if (response != null && response.isSuccessful()) {
			EmptyResponse body = response.body();
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			// Maintenance ends the method without posting, after the status check has already run.
			if (body.isMaintenance()) {
				return;
			}
			octopusDelinkEvent.setResponse(body);
			octopusDelinkEvent.setSuccess(true);
			octopusDelinkEvent.setMessage(body.getStatus().getMessage());
			octopusDelinkEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			octopusDelinkEvent.setMessage(response.message());
		}
		MyApplication.getInstance().eventBus.post(octopusDelinkEvent);
	}
}
