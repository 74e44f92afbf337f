package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StoreListResponseEvent;
import com.telvovex.moneyback.rest.model.response.StoreListResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Every callback fills and passes the same event instance built in the constructor; success is
 * never reset, so a reused handler keeps it.
 */
public class StoreListResponseHandler implements f_2<StoreListResponse> {
	public StoreListResponseEvent storeListEvent;

	public StoreListResponseHandler() {
		storeListEvent = new StoreListResponseEvent();
	}

	@Override
	public void a(d_2<StoreListResponse> call, Throwable t) {
		storeListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.j(storeListEvent);
	}

	@Override
	public void b(d_2<StoreListResponse> call, s<StoreListResponse> response) {
		if (response != null && response.e()) {
			StoreListResponse body = response.a();
			// Both early returns skip eventBus.j, so listeners get no event for that reply.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			if (body.isMaintenance()) {
				return;
			}
			storeListEvent.setResponse(body);
			storeListEvent.setSuccess(true);
			storeListEvent.setMessage(body.getStatus().getMessage());
			storeListEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			storeListEvent.setMessage(response.f());
		}
		MyApplication.getInstance().eventBus.j(storeListEvent);
	}
}
