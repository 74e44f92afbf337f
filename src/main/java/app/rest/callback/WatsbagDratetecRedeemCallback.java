/*
 * Handles a redeem request and posts its redeem event on the application event bus. The response
 * body is never attached to the event, so subscribers get only the success flag, message and
 * title. The method returns with nothing posted when handleStatusCode returns true or the body
 * reports maintenance.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.WatsbagDratetecRedeemEvent;
import com.telvovex.moneyback.rest.model.response.WatsbagDratetecRedeemResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts WatsbagDratetecRedeemEvent. Unlike most neighbouring callbacks, success depends on the
 * status code, not just on reaching this branch.
 */
public class WatsbagDratetecRedeemCallback implements Callback<WatsbagDratetecRedeemResponse>{
    public WatsbagDratetecRedeemEvent watsbagDratetecRedeemEvent = new WatsbagDratetecRedeemEvent();
    @Override
    public void onResponse(Call<WatsbagDratetecRedeemResponse> call, Response<WatsbagDratetecRedeemResponse> response) {
        if(response.isSuccessful()) {
            WatsbagDratetecRedeemResponse watsbagDratetecRedeemResponse = response.body();
            if (Utils.handleStatusCode(watsbagDratetecRedeemResponse.getStatus())) return;
            if (watsbagDratetecRedeemResponse.isMaintenance()) return;
            // status codes 1000-1999 mean success
            if (watsbagDratetecRedeemResponse.getStatus().getCode() >= 1000 & watsbagDratetecRedeemResponse.getStatus().getCode() <= 1999) {
                watsbagDratetecRedeemEvent.setSuccess(true);
            }
            // Message and title are copied for every code that reaches this point, successful or
            // not.
            watsbagDratetecRedeemEvent.setMessage(watsbagDratetecRedeemResponse.getStatus().getMessage());
            watsbagDratetecRedeemEvent.setMessageTitle(watsbagDratetecRedeemResponse.getStatus().getMessageTitle());
        } else {
            // Non-2xx reply: only the HTTP reason phrase is set.
            watsbagDratetecRedeemEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(watsbagDratetecRedeemEvent);
    }

    @Override
    public void onFailure(Call<WatsbagDratetecRedeemResponse> call, Throwable t) {
        watsbagDratetecRedeemEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(watsbagDratetecRedeemEvent);
    }
}
