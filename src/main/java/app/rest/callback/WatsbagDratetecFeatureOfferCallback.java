/*
 * An HTTP error or a transport failure posts the event with a message only. For a successful HTTP
 * reply, handleStatusCode runs first, and the maintenance flag is read only when the status is
 * non-null.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.WatsbagDratetecFeatureOfferEvent;
import com.telvovex.moneyback.rest.model.response.WatsbagDratetecFeatureOfferResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a WatsbagDratetecFeatureOfferEvent. Any reply with a non-null status is treated as success,
 * whatever its code.
 */
public class WatsbagDratetecFeatureOfferCallback implements Callback<WatsbagDratetecFeatureOfferResponse> {

    public WatsbagDratetecFeatureOfferEvent event;

    public WatsbagDratetecFeatureOfferCallback() {
        event = new WatsbagDratetecFeatureOfferEvent();
    }

    @Override
    public void onFailure(Call<WatsbagDratetecFeatureOfferResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<WatsbagDratetecFeatureOfferResponse> call, Response<WatsbagDratetecFeatureOfferResponse> response) {
        if (response == null || !response.isSuccessful()) {
            event.setMessage(response.message());
            MyApplication.getInstance().eventBus.post(event);
            return;
        }

        WatsbagDratetecFeatureOfferResponse result = response.body();

        if(Utils.handleStatusCode(result.getStatus())) return;

        // A null status skips both the maintenance check and the success flags, yet the event is
        // still posted below without a response or message.
        if (result.getStatus() != null) {
            if (result.isMaintenance()) {
                return;
            }

            event.setResponse(result);
            event.setSuccess(true);
        }

        // The status message and title accompany the success flag on every non-null status.
        if (result.getStatus() != null) {
            event.setMessage(result.getStatus().getMessage());
            event.setMessageTitle(result.getStatus().getMessageTitle());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
