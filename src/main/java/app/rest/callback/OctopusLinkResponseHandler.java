package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.OctopusLinkResponseEvent;
import com.telvovex.moneyback.rest.model.response.EmptyResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Both callbacks mutate and pass the one event from the constructor, so fields set by an earlier
 * call persist.
 */
public class OctopusLinkResponseHandler implements f_2<EmptyResponse> {
	public OctopusLinkResponseEvent octopusLinkEvent;

	public OctopusLinkResponseHandler() {
		octopusLinkEvent = new OctopusLinkResponseEvent();
	}

	@Override
	public void a(d_2<EmptyResponse> call, Throwable t) {
		octopusLinkEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.j(octopusLinkEvent);
	}

	@Override
	public void b(d_2<EmptyResponse> call, s<EmptyResponse> response) {
		if (response != null && response.e()) {
			EmptyResponse body = response.a();
			// Handled status and maintenance both return before eventBus.j, so no event goes out.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			if (body.isMaintenance()) {
				return;
			}
			octopusLinkEvent.setResponse(body);
			octopusLinkEvent.setSuccess(true);
			octopusLinkEvent.setMessage(body.getStatus().getMessage());
			octopusLinkEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			octopusLinkEvent.setMessage(response.f());
		}
		MyApplication.getInstance().eventBus.j(octopusLinkEvent);
	}
}
