package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.RecommendedProductListResponseEvent;
import com.telvovex.moneyback.rest.model.response.RecommendedProductListResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Both callbacks share the event made in the constructor.
 */
public class RecommendedProductListResponseHandler implements f_2<RecommendedProductListResponse> {
	public RecommendedProductListResponseEvent recommendedProductListEvent;

	public RecommendedProductListResponseHandler() {
		recommendedProductListEvent = new RecommendedProductListResponseEvent();
	}

	@Override
	public void a(d_2<RecommendedProductListResponse> call, Throwable t) {
		recommendedProductListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.j(recommendedProductListEvent);
	}

	@Override
	public void b(d_2<RecommendedProductListResponse> call, s<RecommendedProductListResponse> response) {
		if (response != null && response.e()) {
			RecommendedProductListResponse body = response.a();
			// No maintenance check follows: only a handled status skips eventBus.j.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			// On success only the body and flag are set; message and title keep whatever they held
			// before.
			recommendedProductListEvent.setResponse(body);
			recommendedProductListEvent.setSuccess(true);
		} else {
			recommendedProductListEvent.setMessage(response.f());
		}
		MyApplication.getInstance().eventBus.j(recommendedProductListEvent);
	}
}
