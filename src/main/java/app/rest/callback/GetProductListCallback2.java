package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.GetProductListEvent;
import com.telvovex.moneyback.rest.model.response.TelvovexProductResponse;

import app.util2.DebugLog;
import app.util2.Utils;
import o.d_2;
import o.f_2;
import o.s;

import java.util.ArrayList;

/**
 * The body is a bare list with no status object, so neither handleStatusCode nor a maintenance
 * check applies.
 */
public class GetProductListCallback2 implements f_2<ArrayList<TelvovexProductResponse>> {
    public GetProductListEvent event = new GetProductListEvent();

    @Override
    public void a(d_2<ArrayList<TelvovexProductResponse>> call, Throwable t) {
        DebugLog.logDefault("Wrong type" + t.getMessage());
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().bus.j(event);
    }

    @Override
    public void b(d_2<ArrayList<TelvovexProductResponse>> call, s<ArrayList<TelvovexProductResponse>> response) {
        if (response != null && response.e()) {
            ArrayList<TelvovexProductResponse> pspList = response.a();
            // A null list still sends the event, with success unset and no message.
            if (pspList != null) {
                event.setMbProductByPNS(pspList);
                event.setSuccess(true);
            }
        } else {
            event.setMessage(response.f());
        }
        MyApplication.getInstance().bus.j(event);
    }
}
