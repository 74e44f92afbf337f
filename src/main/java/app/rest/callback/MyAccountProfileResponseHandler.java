package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MyAccountProfileConstantStringResponseEvent;
import com.telvovex.moneyback.rest.model.response.MyAccountProfileConstantStringResponse;
import o.d_2;
import o.f_2;
import o.s;

public class MyAccountProfileResponseHandler implements f_2<MyAccountProfileConstantStringResponse> {
	public MyAccountProfileConstantStringResponseEvent myAccountProfileEvent;

	/**
	 * The type is stored on the event once and stays on it for both callbacks.
	 */
	public MyAccountProfileResponseHandler(String type) {
		myAccountProfileEvent = new MyAccountProfileConstantStringResponseEvent();
		myAccountProfileEvent.setType(type);
	}

	@Override
	public void a(d_2<MyAccountProfileConstantStringResponse> call, Throwable t) {
		myAccountProfileEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.j(myAccountProfileEvent);
	}

	@Override
	public void b(d_2<MyAccountProfileConstantStringResponse> call, s<MyAccountProfileConstantStringResponse> response) {
		if (response != null && response.e()) {
			MyAccountProfileConstantStringResponse body = response.a();
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			// Only codes 1000 to 1999 inclusive count as success: 1999 attaches the body, 2000
			// does not.
			if (body.getStatus() != null && (body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999)) {
				myAccountProfileEvent.setMyAccountProfileConstantStringResponse(body);
				myAccountProfileEvent.setSuccess(true);
			}
			// Message and title are copied whatever the code, so a non-success reply still carries
			// the server's text.
			myAccountProfileEvent.setMessage(body.getStatus().getMessage());
			myAccountProfileEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			myAccountProfileEvent.setMessage(response.f());
		}
		MyApplication.getInstance().eventBus.j(myAccountProfileEvent);
	}
}
