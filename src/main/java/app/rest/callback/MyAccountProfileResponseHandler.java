/*
 * Reports the result of a profile constant-string request as a
 * MyAccountProfileConstantStringResponseEvent on the application event bus. The type string given
 * to the constructor is stored on the event before any callback runs, so it is set on every posted
 * event, whether the call failed or succeeded.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MyAccountProfileConstantStringResponseEvent;
import com.telvovex.moneyback.rest.model.response.MyAccountProfileConstantStringResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAccountProfileResponseHandler implements Callback<MyAccountProfileConstantStringResponse> {
	public MyAccountProfileConstantStringResponseEvent myAccountProfileEvent;

	public MyAccountProfileResponseHandler(String type) {
		myAccountProfileEvent = new MyAccountProfileConstantStringResponseEvent();
		myAccountProfileEvent.setType(type);
	}

	@Override
	public void onFailure(Call<MyAccountProfileConstantStringResponse> call, Throwable t) {
		myAccountProfileEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.post(myAccountProfileEvent);
	}

	@Override
	public void onResponse(Call<MyAccountProfileConstantStringResponse> call, Response<MyAccountProfileConstantStringResponse> response) {
		if (response != null && response.isSuccessful()) {
			MyAccountProfileConstantStringResponse body = response.body();
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			// Only codes 1000–1999 attach the body and set success; a code of 1999 does, while
			// 2000 does not. The status texts below are copied either way whenever a status
			// exists.
			if (body.getStatus() != null && (body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999)) {
				myAccountProfileEvent.setMyAccountProfileConstantStringResponse(body);
				myAccountProfileEvent.setSuccess(true);
			}
			if (body.getStatus() != null) {
				myAccountProfileEvent.setMessage(body.getStatus().getMessage());
				myAccountProfileEvent.setMessageTitle(body.getStatus().getMessageTitle());
			}
		} else {
			myAccountProfileEvent.setMessage(response.message());
		}
		MyApplication.getInstance().eventBus.post(myAccountProfileEvent);
	}
}
