/*
 * Reports a redeem-offer reply as a RedeemOfferResponseEvent posted on the application's eventBus.
 * Any HTTP-successful reply that passes Utils.handleStatusCode and is not in maintenance counts as
 * success, whatever its status code, and the server message is copied along. A title is never set.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.RedeemOfferResponseEvent;
import com.telvovex.moneyback.rest.model.response.RedeemOfferResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.Utils;

public class RedeemOfferCallback implements Callback<RedeemOfferResponse> {

    public RedeemOfferResponseEvent event = new RedeemOfferResponseEvent();

    @Override
    public void onFailure(Call<RedeemOfferResponse> call, Throwable t) {
        // Transport failures leave success unset and post only the localized message.
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<RedeemOfferResponse> call, Response<RedeemOfferResponse> response) {
        if (response != null && response.isSuccessful()) {
            final RedeemOfferResponse res = response.body();
            // A true handleStatusCode result or the maintenance flag ends the method without
            // handing the event to eventBus.post.
            if (Utils.handleStatusCode(res.getStatus())) return;
            if (res.isMaintenance()) return;

            event.setResponse(res);
            event.setSuccess(true);
            event.setMessage(res.getStatus().getMessage());

        } else {
            // The HTTP reason phrase is the only message when the call is not successful.
            event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }
}
