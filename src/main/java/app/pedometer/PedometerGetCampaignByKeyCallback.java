/*
 * Hands the result of a campaign-by-key lookup to the MyApplication event bus inside an
 * MB_PedometerGetCampaignByKeyResponseEvent. The public event field, made by the constructor, is
 * the only state. Retrofit calls one of onResponse or onFailure per call, and either one fills
 * that event and posts it.
 */
package app.pedometer;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_PedometerGetCampaignByKeyResponseEvent;
import com.telvovex.moneyback.rest.model.response.MB_PedometerGetCampaignByKeyResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PedometerGetCampaignByKeyCallback implements Callback<MB_PedometerGetCampaignByKeyResponse> {

    public MB_PedometerGetCampaignByKeyResponseEvent event;

    public PedometerGetCampaignByKeyCallback() {
        event = new MB_PedometerGetCampaignByKeyResponseEvent();
    }

    @Override
    public void onResponse(Call<MB_PedometerGetCampaignByKeyResponse> call, Response<MB_PedometerGetCampaignByKeyResponse> httpResponse) {

        if (httpResponse != null && httpResponse.isSuccessful()) {
            MB_PedometerGetCampaignByKeyResponse response = httpResponse.body();
            // A status claimed by Utils.handleStatusCode ends the method before posting.
            if (Utils.handleStatusCode(response.getStatus())) {
                return;
            }

            event.setEvent(response);
            event.setSuccess(true);
            event.setMessage(response.getStatus().getMessage());
            event.setMessageTitle(response.getStatus().getMessageTitle());

        } else {
            // For a non-2xx reply the message is Retrofit's HTTP reason phrase, and no status
            // title is set.
            event.setMessage(httpResponse.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<MB_PedometerGetCampaignByKeyResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
