/*
 * Posts the reply to an offer detail list request as a VIPDetailListResponseEvent. A 2xx reply
 * passes Utils.handleStatusCode, and then the body is attached. Status codes 1000 to 1999 mark
 * success, and any other non-null status passes its message and title instead. There is no
 * maintenance check.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.VIPDetailListResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;

import app.util2.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipDetailListCallback implements Callback<OfferDetailListResponse> {
    public VIPDetailListResponseEvent event = new VIPDetailListResponseEvent();

    @Override
    public void onFailure(Call<OfferDetailListResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<OfferDetailListResponse> call, Response<OfferDetailListResponse> response) {
        if (response != null && response.isSuccessful()) {
            OfferDetailListResponse temp = response.body();
            if (Utils.handleStatusCode(temp.getStatus()))
                return;
            // The body is attached before the code check, so a failing code still delivers it.
            event.setResponse(temp);
            // Inclusive range: 1000 and 1999 succeed, while 2000 goes to the message branch. A
            // null status leaves both unset.
            if (temp.getStatus() != null && temp.getStatus().getCode() >= 1000 && temp.getStatus().getCode() <= 1999) {
                event.setSuccess(true);
            } else if (temp.getStatus() != null) {
                event.setMessage(temp.getStatus().getMessage());
                event.setMessageTitle(temp.getStatus().getMessageTitle());
            }
        } else {
            // A non-2xx reply carries only the HTTP reason phrase.
            event.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
