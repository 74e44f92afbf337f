package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.ForgetPasswordResponseEvent;
import com.telvovex.moneyback.rest.model.response.ForgetPasswordResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Each callback fills the one event built in the constructor.
 */
public class ForgetPasswordResponseHandler implements f_2<ForgetPasswordResponse> {
	public ForgetPasswordResponseEvent forgetPasswordEvent;

	public ForgetPasswordResponseHandler() {
		forgetPasswordEvent = new ForgetPasswordResponseEvent();
	}

	@Override
	public void a(d_2<ForgetPasswordResponse> call, Throwable t) {
		forgetPasswordEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.j(forgetPasswordEvent);
	}

	@Override
	public void b(d_2<ForgetPasswordResponse> call, s<ForgetPasswordResponse> response) {
		if (response != null && response.e()) {
			ForgetPasswordResponse body = response.a();
			// Maintenance is checked before the status here, and this is the only check that tests
			// for a null body.
			if (body != null && body.isMaintenance()) {
				return;
			}
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			// The body is attached whatever the code; message and title are copied only when the
			// code falls outside 1000 to 1999.
			forgetPasswordEvent.setResponse(body);
			if (body.getStatus() != null && (body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999)) {
				forgetPasswordEvent.setSuccess(true);
			} else {
				forgetPasswordEvent.setMessage(body.getStatus().getMessage());
				forgetPasswordEvent.setMessageTitle(body.getStatus().getMessageTitle());
			}
		} else {
			forgetPasswordEvent.setMessage(response.f());
		}
		MyApplication.getInstance().eventBus.j(forgetPasswordEvent);
	}
}
