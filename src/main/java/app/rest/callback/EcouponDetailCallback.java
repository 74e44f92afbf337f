/*
 * Handles the e-coupon detail reply by filling one EcouponDetailEvent and posting it on the
 * application's event bus. The event lives as long as the callback, so onFailure and onResponse
 * update the same object. Status codes 1000 to 1999 attach the response and mark success. Code
 * 4064 attaches the response without success, so a subscriber gets the body while the call still
 * counts as failed.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.EcouponDetailEvent;
import com.telvovex.moneyback.rest.model.response.EcouponDetailResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EcouponDetailCallback implements Callback<EcouponDetailResponse> {

    public EcouponDetailEvent event;

    public boolean loading = false;

    public EcouponDetailCallback() {
        event = new EcouponDetailEvent();
    }

    @Override
    public void onFailure(Call<EcouponDetailResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<EcouponDetailResponse> call, Response<EcouponDetailResponse> response) {
        if (response == null || !response.isSuccessful()) {
            event.setMessage(response.message());
            MyApplication.getInstance().eventBus.post(event);
            return;
        }

        EcouponDetailResponse result = response.body();
        // A true result from handleStatusCode, and then a maintenance flag, each end the call with
        // no event posted.
        if(Utils.handleStatusCode(result.getStatus())) return;
        if (result.isMaintenance()) {
            return;
        }

        if (result.getStatus() != null) {
            if (result.getStatus().getCode() >= 1000 && result.getStatus().getCode() <= 1999) {
                event.setResponse(result);
                event.setSuccess(true);
            } else if (result.getStatus()!=null && result.getStatus().getCode()==4064){
                event.setResponse(result);
            }
        }
        // Message and title are copied for every non-null status, whether the reply succeeded or
        // not.
        if (result.getStatus() != null) {
            event.setMessage(result.getStatus().getMessage());
            event.setMessageTitle(result.getStatus().getMessageTitle());
        }

        MyApplication.getInstance().eventBus.post(event);
    }
}
