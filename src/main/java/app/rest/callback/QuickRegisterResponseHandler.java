/*
 * Reports the quick registration result as a QuickRegisterResponseEvent on the application event
 * bus. A 2xx reply whose status Utils.handleStatusCode leaves alone has its body attached and is
 * then judged by its status code. Failures and non-2xx replies only set a message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.QuickRegisterResponseEvent;
import com.telvovex.moneyback.rest.model.response.QuickRegisterResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuickRegisterResponseHandler implements Callback<QuickRegisterResponse> {
	public QuickRegisterResponseEvent quickRegisterEvent;

	public QuickRegisterResponseHandler() {
		quickRegisterEvent = new QuickRegisterResponseEvent();
	}

	@Override
	public void onFailure(Call<QuickRegisterResponse> call, Throwable t) {
		quickRegisterEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.post(quickRegisterEvent);
	}

	@Override
	public void onResponse(Call<QuickRegisterResponse> call, Response<QuickRegisterResponse> response) {
		if (response != null && response.isSuccessful()) {
			QuickRegisterResponse body = response.body();
			// A handled status returns without calling eventBus.post.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			// The body is attached before the code check, so a rejected registration still carries
			// it.
			quickRegisterEvent.setResponse(body);
			// A code from 1000 to 1999, such as 1100, sets success without copying texts. A code
			// such as 4000 keeps success false and copies the server message and title.
			if (body.getStatus() != null && (body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999)) {
				quickRegisterEvent.setSuccess(true);
			} else if (body.getStatus() != null) {
				quickRegisterEvent.setMessage(body.getStatus().getMessage());
				quickRegisterEvent.setMessageTitle(body.getStatus().getMessageTitle());
			}
		} else {
			quickRegisterEvent.setMessage(response.message());
		}
		MyApplication.getInstance().eventBus.post(quickRegisterEvent);
	}
}
