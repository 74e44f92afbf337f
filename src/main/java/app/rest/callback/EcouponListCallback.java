package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.EcouponListEvent;
import com.telvovex.moneyback.rest.model.response.EcouponListResponse;
import o.d_2;
import o.f_2;
import o.s;

public class EcouponListCallback implements f_2<EcouponListResponse> {

    public EcouponListEvent event;
    public boolean loading = false;


    public EcouponListCallback() {
        event = new EcouponListEvent();
    }

    @Override
    public void a(d_2<EcouponListResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<EcouponListResponse> call, s<EcouponListResponse> response) {
        if (response == null || !response.e()) {
            event.setMessage(response.f());
            MyApplication.getInstance().eventBus.j(event);
            return;
        }

        EcouponListResponse result = response.a();
        // Maintenance is checked before handleStatusCode, so a maintenance reply returns with no
        // status handling and nothing posted.
        if (result != null && result.isMaintenance())  {
            return;
        }
        if(Utils.handleStatusCode(result.getStatus())) return;
        if(result.getStatus()!=null) {
            // Codes 1000 to 1999 inclusive are success. Code 4064 attaches the response with
            // success false. No message is set on any path in this method.
            if (result.getStatus().getCode() >= 1000 && result.getStatus().getCode() <= 1999) {
                event.setResponse(result);
                event.setSuccess(true);
            } else if (result.getStatus() != null && result.getStatus().getCode() == 4064) {
                event.setResponse(result);
            }
        }
        MyApplication.getInstance().eventBus.j(event);
    }
}
