package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MGMConfigResponseEvent;
import com.telvovex.moneyback.rest.model.response.MGMConfigResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts MGMConfigResponseEvent. Success is set only for status codes 1000 to 1999.
 */
public class MgmConfigCallback implements f_2<MGMConfigResponse> {
    public MGMConfigResponseEvent mgmConfigEvent = new MGMConfigResponseEvent();

    @Override
    public void b(d_2<MGMConfigResponse> call, s<MGMConfigResponse> response) {
        if (response != null && response.e()) {
            MGMConfigResponse configResponse = response.a();
            if (Utils.handleStatusCode(configResponse.getStatus())) return;
            // The response is stored before the maintenance check. A maintenance reply still
            // returns without posting.
            mgmConfigEvent.setResponse(configResponse);
            if (configResponse.isMaintenance()) return;
            // Codes outside the range still post the response, message and title. For example,
            // 4064 posts without success.
            if (configResponse.getStatus().getCode() >= 1000 && configResponse.getStatus().getCode() <= 1999) {
                mgmConfigEvent.setSuccess(true);
            }
            mgmConfigEvent.setMessage(configResponse.getStatus().getMessage());
            mgmConfigEvent.setMessageTitle(configResponse.getStatus().getMessageTitle());
        } else {
            mgmConfigEvent.setMessage(response.f());
        }
        MyApplication.getInstance().eventBus.j(mgmConfigEvent);
    }

    @Override
    public void a(d_2<MGMConfigResponse> call, Throwable t) {
        mgmConfigEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(mgmConfigEvent);
    }
}
