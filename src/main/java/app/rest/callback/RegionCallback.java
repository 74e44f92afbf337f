/*
 * Sends the region list reply to subscribers as a RegionResponseEvent on the application's
 * eventBus, together with the value of the public language field.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.RegionResponseEvent;
import com.telvovex.moneyback.rest.model.response.RegionResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.Utils;

public class RegionCallback implements Callback<RegionResponse> {

    public RegionResponseEvent event = new RegionResponseEvent();
    /**
     * Not assigned by this class. It is copied onto the event on both paths, so it must be set
     * before the call completes.
     */
    public String language;

    @Override
    public void onFailure(Call<RegionResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        event.setLanguage(language);

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<RegionResponse> call, Response<RegionResponse> response) {
        if (response != null && response.isSuccessful()) {
            final RegionResponse res = response.body();
            if (Utils.handleStatusCode(res.getStatus())) return;

            event.setRegionResponse(res);
            // Success ignores the status code, so any reply Utils.handleStatusCode lets through
            // counts.
            event.setSuccess(true);

        } else {
            event.setMessage(response.message());
        }

        event.setLanguage(language);
        MyApplication.getInstance().eventBus.post(event);
    }
}
