/*
 * Reports an OfferDetailListResponse reply as a HistoryDetailListResponseEvent on the
 * application's eventBus. It shares the response type with the offer and tag detail callbacks but
 * posts its own event type, so subscribers can tell this result apart.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.HistoryDetailListResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.Utils;

public class HistoryDetailListCallback implements Callback<OfferDetailListResponse> {

    public HistoryDetailListResponseEvent event = new HistoryDetailListResponseEvent();

    @Override
    public void onFailure(Call<OfferDetailListResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<OfferDetailListResponse> call, Response<OfferDetailListResponse> response) {
        if (response != null && response.isSuccessful()) {
            final OfferDetailListResponse res = response.body();
            if (Utils.handleStatusCode(res.getStatus())) return;

            event.setResponse(res);
            // Success is set for every reply Utils.handleStatusCode lets through, with no
            // status-range or maintenance check. The server message and title ride along.
            event.setSuccess(true);
            event.setMessage(res.getStatus().getMessage());
            event.setMessageTitle(res.getStatus().getMessageTitle());

        } else {
            event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }
}
