/*
 * Maps the banner request result onto a MiddleBannerResponseEvent and posts it on the application
 * event bus. A 2xx body that passes the status and maintenance checks is attached with success
 * set, along with the status message and title. A network failure or non-2xx reply only sets a
 * message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MiddleBannerResponseEvent;
import com.telvovex.moneyback.rest.model.response.BannerResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BannerResponseHandler implements Callback<BannerResponse> {
	/**
	 * Made in the constructor and reused by whichever callback Retrofit invokes.
	 */
	public MiddleBannerResponseEvent bannerEvent;

	public BannerResponseHandler() {
		bannerEvent = new MiddleBannerResponseEvent();
	}

	@Override
	public void onFailure(Call<BannerResponse> call, Throwable t) {
		bannerEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		MyApplication.getInstance().eventBus.post(bannerEvent);
	}

	@Override
	public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
		if (response != null && response.isSuccessful()) {
			BannerResponse body = response.body();
			// When the status is handled or maintenance is flagged, the method returns and no
			// event reaches eventBus.post.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			if (body.isMaintenance()) {
				return;
			}
			bannerEvent.setResponse(body);
			bannerEvent.setSuccess(true);
			bannerEvent.setMessage(body.getStatus().getMessage());
			bannerEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			// response.message() is the HTTP reason phrase, not a server status text.
			bannerEvent.setMessage(response.message());
		}
		MyApplication.getInstance().eventBus.post(bannerEvent);
	}
}
