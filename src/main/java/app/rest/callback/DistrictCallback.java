package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.DistrictResponseEvent;
import com.telvovex.moneyback.rest.model.response.DistrictResponse;
import o.d_2;
import o.f_2;
import o.s;

public class DistrictCallback implements f_2<DistrictResponse> {

    public DistrictResponseEvent event;
    /**
     * Read only when a reply or failure arrives, then copied onto the event on every path that
     * posts. It has to be set before the call completes.
     */
    public String language;

    public DistrictCallback() {
        event = new DistrictResponseEvent();
    }

    @Override
    public void a(d_2<DistrictResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        event.setLanguage(language);
        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<DistrictResponse> call, s<DistrictResponse> response) {
        if (response == null || !response.e()) {
            event.setMessage(response.f());
            event.setLanguage(language);
            MyApplication.getInstance().eventBus.j(event);
            return;
        }

        DistrictResponse result = response.a();
        if(Utils.handleStatusCode(result.getStatus())) return;
        if (result.isMaintenance()) {
            return;
        }

        if (result.getStatus() != null) {
            // Outside 1000 to 1999 the event is posted with no response and no message, carrying
            // only the language.
            if (result.getStatus().getCode() >= 1000 && result.getStatus().getCode() <= 1999) {
                event.setDistrictResponse(result);
                event.setSuccess(true);
            }
        }
        event.setLanguage(language);
        MyApplication.getInstance().eventBus.j(event);
    }
}
