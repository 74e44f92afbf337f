/*
 * Handles the reply to submitting the forgot-password form and posts a
 * ForgetPasswordSubmitResponseEvent on the application event bus. It shares the
 * ForgetPasswordResponse body type with the first step but posts its own event type. A 2xx reply
 * passes maintenance, empty-body and handled-status checks before its status code decides the
 * outcome.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.ForgetPasswordSubmitResponseEvent;
import com.telvovex.moneyback.rest.model.response.ForgetPasswordResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordSubmitResponseHandler implements Callback<ForgetPasswordResponse> {
	public ForgetPasswordSubmitResponseEvent forgetPasswordSubmitEvent;

	public ForgetPasswordSubmitResponseHandler() {
		forgetPasswordSubmitEvent = new ForgetPasswordSubmitResponseEvent();
	}

	@Override
	public void onFailure(Call<ForgetPasswordResponse> call, Throwable t) {
		forgetPasswordSubmitEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.post(forgetPasswordSubmitEvent);
	}

	@Override
	public void onResponse(Call<ForgetPasswordResponse> call, Response<ForgetPasswordResponse> response) {
		if (response != null && response.isSuccessful()) {
			ForgetPasswordResponse body = response.body();
			// Maintenance comes before the status check; an empty body is reported with the
			// reply message.
			if (body != null && body.isMaintenance()) {
				return;
			}
			if (body == null) {
				forgetPasswordSubmitEvent.setMessage(response.message());
				MyApplication.getInstance().eventBus.post(forgetPasswordSubmitEvent);
				return;
			}
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			// Unlike the first step, the body is attached only for codes 1000–1999, such as 1001.
			// A code such as 2500 leaves the response unset and copies the status message and
			// title.
			if (body.getStatus() != null && (body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999)) {
				forgetPasswordSubmitEvent.setResponse(body);
				forgetPasswordSubmitEvent.setSuccess(true);
			} else if (body.getStatus() != null) {
				forgetPasswordSubmitEvent.setMessage(body.getStatus().getMessage());
				forgetPasswordSubmitEvent.setMessageTitle(body.getStatus().getMessageTitle());
			}
		} else {
			forgetPasswordSubmitEvent.setMessage(response.message());
		}
		MyApplication.getInstance().eventBus.post(forgetPasswordSubmitEvent);
	}
}
