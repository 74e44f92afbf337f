/*
 * Reports the forgot-password request result as a ForgetPasswordResponseEvent on the application
 * event bus. A 2xx reply is screened for maintenance, a missing body and a handled status, in that
 * order. A reply that gets past these has its body attached and is judged by its status code.
 * Failures and non-2xx replies carry only a message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.ForgetPasswordResponseEvent;
import com.telvovex.moneyback.rest.model.response.ForgetPasswordResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordResponseHandler implements Callback<ForgetPasswordResponse> {
	public ForgetPasswordResponseEvent forgetPasswordEvent;

	public ForgetPasswordResponseHandler() {
		forgetPasswordEvent = new ForgetPasswordResponseEvent();
	}

	@Override
	public void onFailure(Call<ForgetPasswordResponse> call, Throwable t) {
		forgetPasswordEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.post(forgetPasswordEvent);
	}

	@Override
	public void onResponse(Call<ForgetPasswordResponse> call, Response<ForgetPasswordResponse> response) {
		if (response != null && response.isSuccessful()) {
			ForgetPasswordResponse body = response.body();
			// Maintenance is checked before the status here; a null body is posted with the HTTP
			// message.
			if (body != null && body.isMaintenance()) {
				return;
			}
			if (body == null) {
				forgetPasswordEvent.setMessage(response.message());
				MyApplication.getInstance().eventBus.post(forgetPasswordEvent);
				return;
			}
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			// The body is attached before the code check, so listeners get it even when success
			// stays false.
			forgetPasswordEvent.setResponse(body);
			// Codes 1000–1999 mean success and copy no status texts. For example, 1500 sets
			// success, while 3000 leaves it false and copies the message and title instead.
			if (body.getStatus() != null && (body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999)) {
				forgetPasswordEvent.setSuccess(true);
			} else if (body.getStatus() != null) {
				forgetPasswordEvent.setMessage(body.getStatus().getMessage());
				forgetPasswordEvent.setMessageTitle(body.getStatus().getMessageTitle());
			}
		} else {
			forgetPasswordEvent.setMessage(response.message());
		}
		MyApplication.getInstance().eventBus.post(forgetPasswordEvent);
	}
}
