/*
 * Reports the store sorting list reply as a StoreSortingListResponseEvent on the application event
 * bus. Unlike the other fields, language is copied onto the event on every path that posts,
 * including failure, so listeners see it even when the request failed.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StoreSortingListResponseEvent;
import com.telvovex.moneyback.rest.model.response.StoreSortingListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreSortingListResponseHandler implements Callback<StoreSortingListResponse> {
	public StoreSortingListResponseEvent storeSortingListEvent;
	/**
	 * It is public and no constructor sets it, so it must be assigned before a callback runs;
	 * otherwise the event gets null.
	 */
	public String language;

	public StoreSortingListResponseHandler() {
		storeSortingListEvent = new StoreSortingListResponseEvent();
	}

	@Override
	public void onFailure(Call<StoreSortingListResponse> call, Throwable t) {
		storeSortingListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		storeSortingListEvent.setLanguage(language);
		MyApplication.getInstance().eventBus.post(storeSortingListEvent);
	}

	@Override
	public void onResponse(Call<StoreSortingListResponse> call, Response<StoreSortingListResponse> response) {
		if (response != null && response.isSuccessful()) {
			StoreSortingListResponse body = response.body();
			// A handled status returns before language is copied, and nothing is posted.
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			storeSortingListEvent.setResponse(body);
			storeSortingListEvent.setSuccess(true);
			storeSortingListEvent.setMessage(body.getStatus().getMessage());
			storeSortingListEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			storeSortingListEvent.setMessage(response.message());
		}
		storeSortingListEvent.setLanguage(language);
		MyApplication.getInstance().eventBus.post(storeSortingListEvent);
	}
}
