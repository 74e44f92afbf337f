package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.RegionResponseEvent;
import com.telvovex.moneyback.rest.model.response.RegionResponse;
import o.d_2;
import o.f_2;
import o.s;
import app.util2.Utils;

public class RegionCallback implements f_2<RegionResponse> {

    public RegionResponseEvent event = new RegionResponseEvent();
    /**
     * Copied into the event on both paths; it stays null unless the caller assigns it.
     */
    public String language;

    @Override
    public void a(d_2<RegionResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        event.setLanguage(language);

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<RegionResponse> call, s<RegionResponse> response) {
        if (response != null && response.e()) {
            final RegionResponse res = response.a();
            // A true result returns before language is copied, and no event is sent.
            if (Utils.handleStatusCode(res.getStatus())) return;

            event.setRegionResponse(res);
            event.setSuccess(true);

        } else {
            event.setMessage(response.f());
        }

        event.setLanguage(language);
        MyApplication.getInstance().eventBus.j(event);
    }
}
