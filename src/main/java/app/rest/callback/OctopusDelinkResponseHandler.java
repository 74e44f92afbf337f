package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.OctopusDelinkResponseEvent;
import com.telvovex.moneyback.rest.model.response.EmptyResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * The same event instance serves every callback; success is never cleared, so a reused handler
 * keeps an earlier true.
 */
public class OctopusDelinkResponseHandler implements f_2<EmptyResponse> {
	public OctopusDelinkResponseEvent octopusDelinkEvent;

	public OctopusDelinkResponseHandler() {
		octopusDelinkEvent = new OctopusDelinkResponseEvent();
	}

	@Override
	public void a(d_2<EmptyResponse> call, Throwable t) {
		octopusDelinkEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.j(octopusDelinkEvent);
	}

	@Override
	public void b(d_2<EmptyResponse> call, s<EmptyResponse> response) {
		if (response != null && response.e()) {
			EmptyResponse body = response.a();
			// Either early return leaves the event unsent for this reply.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			if (body.isMaintenance()) {
				return;
			}
			octopusDelinkEvent.setResponse(body);
			octopusDelinkEvent.setSuccess(true);
			octopusDelinkEvent.setMessage(body.getStatus().getMessage());
			octopusDelinkEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			octopusDelinkEvent.setMessage(response.f());
		}
		MyApplication.getInstance().eventBus.j(octopusDelinkEvent);
	}
}
