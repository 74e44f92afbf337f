package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.RedeemStoreListEvent;
import com.telvovex.moneyback.rest.model.response.StoreListResponse;
import o.d_2;
import o.f_2;
import o.s;
import app.util2.Utils;

public class RedeemStoreListCallback implements f_2<StoreListResponse> {

    public RedeemStoreListEvent event = new RedeemStoreListEvent();

    public RedeemStoreListCallback() {
    }

    @Override
    public void a(d_2<StoreListResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<StoreListResponse> call, s<StoreListResponse> response) {
        if (response != null && response.e()) {
            final StoreListResponse res = response.a();
            // A true handleStatusCode result returns without sending the event.
            if (Utils.handleStatusCode(res.getStatus())) return;
            // A null status skips both the maintenance check and the success flag.
            if (res.getStatus() != null) {
                if (res.isMaintenance()) return;

                event.setResponse(res);
                event.setSuccess(true);
            }
            // Message and title are copied whether or not the call was marked successful.
            event.setMessage(res.getStatus().getMessage());
            event.setMessageTitle(res.getStatus().getMessageTitle());

        } else {
            event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }
}
