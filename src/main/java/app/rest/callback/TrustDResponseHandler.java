package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.trustDResponseEvent;
import com.telvovex.moneyback.rest.model.response.EmptyResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * One event from the constructor serves every callback; nothing resets its success flag.
 */
public class TrustDResponseHandler implements f_2<EmptyResponse> {
	public trustDResponseEvent trustDEvent;

	public TrustDResponseHandler() {
		trustDEvent = new trustDResponseEvent();
	}

	@Override
	public void a(d_2<EmptyResponse> call, Throwable t) {
		trustDEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.j(trustDEvent);
	}

	@Override
	public void b(d_2<EmptyResponse> call, s<EmptyResponse> response) {
		if (response != null && response.e()) {
			EmptyResponse body = response.a();
			// Only a handled status returns early, skipping eventBus.j; there is no maintenance
			// check.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			trustDEvent.setResponse(body);
			trustDEvent.setSuccess(true);
			trustDEvent.setMessage(body.getStatus().getMessage());
			trustDEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			trustDEvent.setMessage(response.f());
		}
		MyApplication.getInstance().eventBus.j(trustDEvent);
	}
}
