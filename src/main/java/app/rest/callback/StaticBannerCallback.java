/*
 * Posts a StaticBannerResponseEvent for a static banner request, and copies the type field onto
 * the event on every path that posts. An HTTP success must pass Utils.handleStatusCode and the
 * maintenance check, either of which returns with nothing posted. It is then marked successful
 * regardless of status code, with the status message and title. Each path logs a short marker at
 * error level.
 */
package app.rest.callback;

import app.util2.DebugLog;
import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StaticBannerResponseEvent;
import com.telvovex.moneyback.rest.model.response.StaticBannerResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StaticBannerCallback implements Callback<StaticBannerResponse> {
    public StaticBannerResponseEvent staticBannerEvent = new StaticBannerResponseEvent();
    /**
     * Public and never assigned in this class, so it is null on the event unless set from outside
     * before the call completes.
     */
    public String type;

    public StaticBannerCallback() {
    }

    @Override
    public void onFailure(Call<StaticBannerResponse> call, Throwable t) {
        DebugLog.logError("Morgan", "s3");
        staticBannerEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        staticBannerEvent.setType(type);
        MyApplication.getInstance().eventBus.post(staticBannerEvent);
    }

    @Override
    public void onResponse(Call<StaticBannerResponse> call, Response<StaticBannerResponse> response) {
        StaticBannerResponse staticBannerResponse;

        if (response != null && response.isSuccessful()) {
            DebugLog.logError("Morgan", "s1");
            staticBannerResponse = response.body();

            if (Utils.handleStatusCode(staticBannerResponse.getStatus())) {
                return;
            }

            if (staticBannerResponse.isMaintenance())
                return;

            staticBannerEvent.setResponse(staticBannerResponse);
            staticBannerEvent.setSuccess(true);

            staticBannerEvent.setMessage(staticBannerResponse.getStatus().getMessage());
            staticBannerEvent.setMessageTitle(staticBannerResponse.getStatus().getMessageTitle());
        } else {
            // get error message
            DebugLog.logError("Morgan", "s2");
            staticBannerEvent.setMessage(response.message());
        }
        // Placed after the if/else so both the success and HTTP-error paths carry the type. The
        // early returns above skip it along with the post.
        staticBannerEvent.setType(type);
        MyApplication.getInstance().eventBus.post(staticBannerEvent);
    }

}
