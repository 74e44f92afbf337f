/*
 * Converts the e-coupon list reply into an EcouponListEvent posted on the application's event bus,
 * reusing the single event created in the constructor. Transport failures and HTTP errors carry a
 * message. A body under maintenance, or one that handleStatusCode consumes, produces no event.
 * Codes 1000 to 1999 attach the list and mark success, while 4064 attaches it without success.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.EcouponListEvent;
import com.telvovex.moneyback.rest.model.response.EcouponListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EcouponListCallback implements Callback<EcouponListResponse> {

    public EcouponListEvent event;
    public boolean loading = false;


    public EcouponListCallback() {
        event = new EcouponListEvent();
    }

    @Override
    public void onFailure(Call<EcouponListResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<EcouponListResponse> call, Response<EcouponListResponse> response) {
        // An empty body is treated like an HTTP error and reported with the HTTP status message.
        if (response == null || !response.isSuccessful() || response.body() == null) {
            event.setMessage(response.message());
            MyApplication.getInstance().eventBus.post(event);
            return;
        }

        EcouponListResponse result = response.body();
        if (result != null && result.isMaintenance())  {
            return;
        }
        if(Utils.handleStatusCode(result.getStatus())) return;
        // No status message is copied here, so a failed status posts an event with no new message
        // from this reply.
        if(result.getStatus()!=null) {
            if (result.getStatus().getCode() >= 1000 && result.getStatus().getCode() <= 1999) {
                event.setResponse(result);
                event.setSuccess(true);
            } else if (result.getStatus() != null && result.getStatus().getCode() == 4064) {
                event.setResponse(result);
            }
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
