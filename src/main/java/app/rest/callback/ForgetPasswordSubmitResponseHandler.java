package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.ForgetPasswordSubmitResponseEvent;
import com.telvovex.moneyback.rest.model.response.ForgetPasswordResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * The event built in the constructor is reused by both callbacks.
 */
public class ForgetPasswordSubmitResponseHandler implements f_2<ForgetPasswordResponse> {
	public ForgetPasswordSubmitResponseEvent forgetPasswordSubmitEvent;

	public ForgetPasswordSubmitResponseHandler() {
		forgetPasswordSubmitEvent = new ForgetPasswordSubmitResponseEvent();
	}

	@Override
	public void a(d_2<ForgetPasswordResponse> call, Throwable t) {
		forgetPasswordSubmitEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.j(forgetPasswordSubmitEvent);
	}

	@Override
	public void b(d_2<ForgetPasswordResponse> call, s<ForgetPasswordResponse> response) {
		if (response != null && response.e()) {
			ForgetPasswordResponse body = response.a();
			// Maintenance comes before the status check, and this is the one place a null body is
			// tested.
			if (body != null && body.isMaintenance()) {
				return;
			}
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			// Only codes 1000 to 1999 inclusive attach the body and set success; other codes carry
			// just the message and title.
			if (body.getStatus() != null && (body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999)) {
				forgetPasswordSubmitEvent.setResponse(body);
				forgetPasswordSubmitEvent.setSuccess(true);
			} else {
				forgetPasswordSubmitEvent.setMessage(body.getStatus().getMessage());
				forgetPasswordSubmitEvent.setMessageTitle(body.getStatus().getMessageTitle());
			}
		} else {
			forgetPasswordSubmitEvent.setMessage(response.f());
		}
		MyApplication.getInstance().eventBus.j(forgetPasswordSubmitEvent);
	}
}
