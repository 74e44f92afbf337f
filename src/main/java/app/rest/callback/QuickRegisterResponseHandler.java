package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.QuickRegisterResponseEvent;
import com.telvovex.moneyback.rest.model.response.QuickRegisterResponse;
import o.d_2;
import o.f_2;
import o.s;

public class QuickRegisterResponseHandler implements f_2<QuickRegisterResponse> {
	public QuickRegisterResponseEvent quickRegisterEvent;

	public QuickRegisterResponseHandler() {
		quickRegisterEvent = new QuickRegisterResponseEvent();
	}

	@Override
	public void a(d_2<QuickRegisterResponse> call, Throwable t) {
		quickRegisterEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.j(quickRegisterEvent);
	}

	@Override
	public void b(d_2<QuickRegisterResponse> call, s<QuickRegisterResponse> response) {
		if (response != null && response.e()) {
			QuickRegisterResponse body = response.a();
			// A handled status returns without calling eventBus.j.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			// The body is attached before the code check, so listeners get it even when success
			// stays unset.
			quickRegisterEvent.setResponse(body);
			// Codes 1000 to 1999 inclusive mean success; message and title are copied only for
			// codes outside that range.
			if (body.getStatus() != null && (body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999)) {
				quickRegisterEvent.setSuccess(true);
			} else {
				quickRegisterEvent.setMessage(body.getStatus().getMessage());
				quickRegisterEvent.setMessageTitle(body.getStatus().getMessageTitle());
			}
		} else {
			quickRegisterEvent.setMessage(response.f());
		}
		MyApplication.getInstance().eventBus.j(quickRegisterEvent);
	}
}
