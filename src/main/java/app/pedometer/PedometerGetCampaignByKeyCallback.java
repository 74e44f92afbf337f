package app.pedometer;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_PedometerGetCampaignByKeyResponseEvent;
import com.telvovex.moneyback.rest.model.response.MB_PedometerGetCampaignByKeyResponse;

import app.util2.Utils;

import o.Call;
import o.Callback;
import o.Response;

/**
 * Posts one MB_PedometerGetCampaignByKeyResponseEvent to the app event bus for each call outcome,
 * unless handleStatusCode claims the status.
 */
public class PedometerGetCampaignByKeyCallback implements Callback<MB_PedometerGetCampaignByKeyResponse> {

    public MB_PedometerGetCampaignByKeyResponseEvent event;

    public PedometerGetCampaignByKeyCallback() {
        event = new MB_PedometerGetCampaignByKeyResponseEvent();
    }

    @Override
    public void onResponse(Call<MB_PedometerGetCampaignByKeyResponse> call, Response<MB_PedometerGetCampaignByKeyResponse> httpResponse) {

        if (httpResponse != null && httpResponse.e()) {
            MB_PedometerGetCampaignByKeyResponse response = httpResponse.a();
            if (Utils.handleStatusCode(response.getStatus())) {
                return;
            }

            // Any status that handleStatusCode lets through is success here; there is no
            // maintenance or code-range check.
            event.setEvent(response);
            event.setSuccess(true);
            event.setMessage(response.getStatus().getMessage());
            event.setMessageTitle(response.getStatus().getMessageTitle());

        } else {
            // Otherwise only the message is set, and success keeps the value the event was built
            // with.
            event.setMessage(httpResponse.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void onFailure(Call<MB_PedometerGetCampaignByKeyResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }
}
