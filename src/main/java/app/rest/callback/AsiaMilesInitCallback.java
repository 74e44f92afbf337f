package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.AsiaMilesinitResponseEvent;
import com.telvovex.moneyback.rest.model.response.asiaMilesinitResponse;
import o.d_2;
import o.f_2;
import o.s;
import app.util2.Utils;

public class AsiaMilesInitCallback implements f_2<asiaMilesinitResponse> {
    public AsiaMilesinitResponseEvent event = new AsiaMilesinitResponseEvent();

    @Override
    public void a(d_2<asiaMilesinitResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<asiaMilesinitResponse> call, s<asiaMilesinitResponse> response) {
        if (response != null && response.e()) {
            final asiaMilesinitResponse res = response.a();
            // Only handleStatusCode can stop the event here; there is no maintenance check.
            if (Utils.handleStatusCode(res.getStatus())) return;
            event.setResponse(res);
            // Any body that gets past handleStatusCode is success; no message is set on this path.
            event.setSuccess(true);

        } else {
            event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }
}
