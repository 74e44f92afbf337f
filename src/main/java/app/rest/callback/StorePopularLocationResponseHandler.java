package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StorePopularLocationResponseEvent;
import com.telvovex.moneyback.rest.model.response.StorePopularLocationResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Both constructors create the event this handler fills for every callback.
 */
public class StorePopularLocationResponseHandler implements f_2<StorePopularLocationResponse> {
	public StorePopularLocationResponseEvent storePopularLocationEvent;
	public boolean home;
	/**
	 * Stays 0 when the single-argument constructor is used.
	 */
	public int type = 0;

	public StorePopularLocationResponseHandler(boolean home) {
		storePopularLocationEvent = new StorePopularLocationResponseEvent();
		this.home = home;
	}

	public StorePopularLocationResponseHandler(boolean home, int type) {
		storePopularLocationEvent = new StorePopularLocationResponseEvent();
		this.home = home;
		this.type = type;
	}

	@Override
	public void a(d_2<StorePopularLocationResponse> call, Throwable t) {
		storePopularLocationEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.j(storePopularLocationEvent);
	}

	@Override
	public void b(d_2<StorePopularLocationResponse> call, s<StorePopularLocationResponse> response) {
		if (response != null && response.e()) {
			StorePopularLocationResponse body = response.a();
			// A handled status returns before anything is set and skips eventBus.j.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			storePopularLocationEvent.setResponse(body);
			storePopularLocationEvent.setSuccess(true);
			// Home and type reach the event only on this success path; the failure callbacks never
			// set them.
			storePopularLocationEvent.setHome(home);
			storePopularLocationEvent.setType(type);
			storePopularLocationEvent.setMessage(body.getStatus().getMessage());
			storePopularLocationEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			storePopularLocationEvent.setMessage(response.f());
		}
		MyApplication.getInstance().eventBus.j(storePopularLocationEvent);
	}
}
