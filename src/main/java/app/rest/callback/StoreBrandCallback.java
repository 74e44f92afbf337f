package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StoreBrandCKCResponseEvent;
import com.telvovex.moneyback.rest.model.response.StoreBrandResponse;

import app.util2.Utils;

import o.d_2;
import o.f_2;
import o.s;

/**
 * Holds one event per instance and hands it to the event bus unless the status or maintenance
 * check returns first.
 */
public class StoreBrandCallback implements f_2<StoreBrandResponse> {

    public StoreBrandCKCResponseEvent event;

    public StoreBrandCallback() {
        this.event = new StoreBrandCKCResponseEvent();
    }

    @Override
    public void b(d_2<StoreBrandResponse> call, s<StoreBrandResponse> response) {
        if(response != null && response.e()) {
            StoreBrandResponse body = response.a();

            if(Utils.handleStatusCode(body.getStatus())) return;
            if(body.isMaintenance()) return;

            // There is no code-range check here, so any body that passes both checks is stored and
            // marked successful.
            event.setResponse(body);
            this.event.setSuccess(true);
            this.event.setMessage(body.getStatus().getMessage());
            this.event.setMessageTitle(body.getStatus().getMessageTitle());
        } else {
            this.event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void a(d_2<StoreBrandResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }
}
