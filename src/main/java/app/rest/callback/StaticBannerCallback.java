package app.rest.callback;

import app.util2.DebugLog;
import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StaticBannerResponseEvent;
import com.telvovex.moneyback.rest.model.response.StaticBannerResponse;
import o.d_2;
import o.f_2;
import o.s;

public class StaticBannerCallback implements f_2<StaticBannerResponse> {
    public StaticBannerResponseEvent staticBannerEvent = new StaticBannerResponseEvent();
    /**
     * type is copied onto the event on both paths, so it must be set before the request completes.
     * Otherwise the event carries null.
     */
    public String type;

    public StaticBannerCallback() {
    }

    @Override
    public void a(d_2<StaticBannerResponse> call, Throwable t) {
        DebugLog.logError("Morgan", "s3");
        staticBannerEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        staticBannerEvent.setType(type);
        MyApplication.getInstance().eventBus.j(staticBannerEvent);
    }

    @Override
    public void b(d_2<StaticBannerResponse> call, s<StaticBannerResponse> response) {
        StaticBannerResponse staticBannerResponse;

        if (response != null && response.e()) {
            DebugLog.logError("Morgan", "s1");
            staticBannerResponse = response.a();

            // handleStatusCode and then maintenance end handling without an event and without
            // setting type.
            if (Utils.handleStatusCode(staticBannerResponse.getStatus())) {
                return;
            }

            if (staticBannerResponse.isMaintenance())
                return;

            staticBannerEvent.setResponse(staticBannerResponse);
            // There is no code range check: any body past the two early returns counts as success.
            staticBannerEvent.setSuccess(true);

            staticBannerEvent.setMessage(staticBannerResponse.getStatus().getMessage());
            staticBannerEvent.setMessageTitle(staticBannerResponse.getStatus().getMessageTitle());
        } else {
            // get error message
            DebugLog.logError("Morgan", "s2");
            staticBannerEvent.setMessage(response.f());
        }
        // type is set after both branches, so success and error events carry the same type.
        staticBannerEvent.setType(type);
        MyApplication.getInstance().eventBus.j(staticBannerEvent);
    }

}
