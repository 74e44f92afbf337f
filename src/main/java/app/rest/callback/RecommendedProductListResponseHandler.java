/*
 * Turns the recommended product list reply into a RecommendedProductListResponseEvent posted on
 * the application event bus. A 2xx reply whose status Utils.handleStatusCode does not handle is
 * attached with success set, without copying any status message or title.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.RecommendedProductListResponseEvent;
import com.telvovex.moneyback.rest.model.response.RecommendedProductListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendedProductListResponseHandler implements Callback<RecommendedProductListResponse> {
	public RecommendedProductListResponseEvent recommendedProductListEvent;

	public RecommendedProductListResponseHandler() {
		recommendedProductListEvent = new RecommendedProductListResponseEvent();
	}

	@Override
	public void onFailure(Call<RecommendedProductListResponse> call, Throwable t) {
		// Network or conversion failures reach onFailure, and the localized text is the only data
		// the event gets.
		recommendedProductListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.post(recommendedProductListEvent);
	}

	@Override
	public void onResponse(Call<RecommendedProductListResponse> call, Response<RecommendedProductListResponse> response) {
		if (response != null && response.isSuccessful()) {
			RecommendedProductListResponse body = response.body();
			// No maintenance check follows: only a handled status skips eventBus.post.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			recommendedProductListEvent.setResponse(body);
			recommendedProductListEvent.setSuccess(true);
		} else {
			// A non-2xx reply is posted with success left unset and the HTTP reason text as its
			// message.
			recommendedProductListEvent.setMessage(response.message());
		}
		MyApplication.getInstance().eventBus.post(recommendedProductListEvent);
	}
}
