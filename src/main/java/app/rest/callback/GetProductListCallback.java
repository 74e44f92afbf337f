package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.GetProductListEvent;
import com.telvovex.moneyback.rest.model.response.FortressProductListResponse;
import o.d_2;
import o.f_2;
import o.s;
import app.util2.DebugLog;
import app.util2.Utils;

public class GetProductListCallback implements f_2<FortressProductListResponse> {

    public GetProductListEvent event = new GetProductListEvent();

    public GetProductListCallback() {

    }

    @Override
    public void a(d_2<FortressProductListResponse> call, Throwable t) {
        DebugLog.logDefault("Wrong type" + t.getMessage());
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<FortressProductListResponse> call, s<FortressProductListResponse> response) {
        // Unlike the other callbacks, there is no status or maintenance check and no early return
        // in this method.
        if (response != null && response.e()) {
            final FortressProductListResponse res = response.a();
            // A null body leaves success unset and sets no message, yet the event is still handed
            // to eventBus.j.
            if(res != null) {
                event.setMbProductByFTR(res.getProducts());
                event.setSuccess(true);
            }

        } else {
            event.setMessage(response.f());
        }


        MyApplication.getInstance().eventBus.j(event);
    }
}
