package app.rest.callback;

import app.util2.DebugLog;
import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.GetProductListEvent;
import com.telvovex.moneyback.rest.model.response.WatsonsProductResponse;
import o.d_2;
import o.f_2;
import o.s;

import java.util.ArrayList;

/**
 * The body is a plain ArrayList with no status wrapper, so neither Utils.handleStatusCode nor a
 * maintenance flag is consulted.
 */
public class WatsonsProductListCallback implements f_2<ArrayList<WatsonsProductResponse>> {
    public GetProductListEvent getProductListEvent = new GetProductListEvent();

    @Override
    public void b(d_2<ArrayList<WatsonsProductResponse>> call, s<ArrayList<WatsonsProductResponse>> response) {
        if (response != null && response.e()) {
            ArrayList<WatsonsProductResponse> watsonsProducteResponse = response.a();
            // A null body still posts the event, but without a product list and without success.
            if (watsonsProducteResponse != null) {
                getProductListEvent.setMbProductByWTC(watsonsProducteResponse);
                getProductListEvent.setSuccess(true);
            }
        } else {
            // This branch sets only the message on the event.
            getProductListEvent.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(getProductListEvent);

    }

    @Override
    public void a(d_2<ArrayList<WatsonsProductResponse>> call, Throwable t) {
    	DebugLog.logDefault("Wrong type" + t.getMessage());
        getProductListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(getProductListEvent);
    }
}
