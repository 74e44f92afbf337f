package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StoreBrandAtoZResponseEvent;
import com.telvovex.moneyback.rest.model.response.StoreBrandResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts a StoreBrandAtoZResponseEvent for a StoreBrandResponse. No maintenance check is made.
 */
public class StoreBrandAtoZCallback implements f_2<StoreBrandResponse> {

    public StoreBrandAtoZResponseEvent event;

    public StoreBrandAtoZCallback() {
        event = new StoreBrandAtoZResponseEvent();
    }

    @Override
    public void a(d_2<StoreBrandResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<StoreBrandResponse> call, s<StoreBrandResponse> response) {
        if (response == null || !response.e()) {
            event.setMessage(response.f());
            MyApplication.getInstance().eventBus.j(event);
            return;
        }

        StoreBrandResponse result = response.a();
        if(Utils.handleStatusCode(result.getStatus())) return;

        // Every reply that passes handleStatusCode is marked success with no code range check, and
        // it still carries the status message and title.
        event.setResponse(result);
        event.setSuccess(true);
        event.setMessage(result.getStatus().getMessage());
        event.setMessageTitle(result.getStatus().getMessageTitle());
        MyApplication.getInstance().eventBus.j(event);
    }
}
