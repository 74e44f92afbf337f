/*
 * Handles the reply for one offer detail by turning it into an OfferDetailItemResponseEvent posted
 * on the application's eventBus. On the successful HTTP path the event is tagged with the request
 * code passed to the constructor.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.OfferDetailItemResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferDetailItemResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.Utils;

public class OfferDetailItemCallback implements Callback<OfferDetailItemResponse> {

    public OfferDetailItemResponseEvent event = new OfferDetailItemResponseEvent();
    /**
     * Copied onto the event only on the HTTP-successful path, so failure events carry no request
     * code.
     */
    public String reqCode;

    public OfferDetailItemCallback(String reqCode) {
        this.reqCode = reqCode;
    }

    @Override
    public void onFailure(Call<OfferDetailItemResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<OfferDetailItemResponse> call, Response<OfferDetailItemResponse> response) {
        if (response != null && response.isSuccessful()) {
            final OfferDetailItemResponse res = response.body();
            if (Utils.handleStatusCode(res.getStatus())) return;

            event.setResponse(res);
            event.setReqCode(reqCode);
            // Codes 1000–1999 set success, and any other non-null status copies the message and
            // title instead. A null status leaves both unset while the response is still posted.
            if ((res.getStatus() != null) && (res.getStatus().getCode() >= 1000 && res.getStatus().getCode() <= 1999)) {
                event.setSuccess(true);
            }
            else if (res.getStatus() != null) {
                event.setMessage(res.getStatus().getMessage());
                event.setMessageTitle(res.getStatus().getMessageTitle());
            }

        } else {
            event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }
}
