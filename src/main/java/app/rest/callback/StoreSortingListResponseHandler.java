package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StoreSortingListResponseEvent;
import com.telvovex.moneyback.rest.model.response.StoreSortingListResponse;
import o.d_2;
import o.f_2;
import o.s;

public class StoreSortingListResponseHandler implements f_2<StoreSortingListResponse> {
	public StoreSortingListResponseEvent storeSortingListEvent;
	/**
	 * Public and never assigned here, so it stays null unless the caller sets it; both callbacks
	 * copy it onto the event.
	 */
	public String language;

	public StoreSortingListResponseHandler() {
		storeSortingListEvent = new StoreSortingListResponseEvent();
	}

	@Override
	public void a(d_2<StoreSortingListResponse> call, Throwable t) {
		storeSortingListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
		storeSortingListEvent.setLanguage(language);
		MyApplication.getInstance().eventBus.j(storeSortingListEvent);
	}

	@Override
	public void b(d_2<StoreSortingListResponse> call, s<StoreSortingListResponse> response) {
		if (response != null && response.e()) {
			StoreSortingListResponse body = response.a();
			if (Utils.handleStatusCode(body.getStatus())) {
				return;
			}
			storeSortingListEvent.setResponse(body);
			storeSortingListEvent.setSuccess(true);
			storeSortingListEvent.setMessage(body.getStatus().getMessage());
			storeSortingListEvent.setMessageTitle(body.getStatus().getMessageTitle());
		} else {
			storeSortingListEvent.setMessage(response.f());
		}
		// Copied after either branch, so failure replies carry the language too; a handled status
		// returns before this.
		storeSortingListEvent.setLanguage(language);
		MyApplication.getInstance().eventBus.j(storeSortingListEvent);
	}
}
