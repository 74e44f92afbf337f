package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StoreBrandPopularResponseEvent;
import com.telvovex.moneyback.rest.model.response.StoreBrandResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts StoreBrandPopularResponseEvent for a StoreBrandResponse.
 */
public class StoreBrandPopularCallback implements f_2<StoreBrandResponse> {
    public StoreBrandPopularResponseEvent storeBrandPopularEvent = new StoreBrandPopularResponseEvent();

    @Override
    public void b(d_2<StoreBrandResponse> call, s<StoreBrandResponse> response) {
        if (response != null && response.e()) {
            StoreBrandResponse storeBrandResponse = response.a();
            if (Utils.handleStatusCode(storeBrandResponse.getStatus())) return;
            // Unlike the latest and feature variants, a maintenance reply here also returns
            // without posting.
            if (storeBrandResponse.isMaintenance()) return;
            storeBrandPopularEvent.setResponse(storeBrandResponse);
            // On success neither message nor title is copied from the status.
            storeBrandPopularEvent.setSuccess(true);
        } else {
            storeBrandPopularEvent.setMessage(response.f());
        }
        MyApplication.getInstance().eventBus.j(storeBrandPopularEvent);
    }

    @Override
    public void a(d_2<StoreBrandResponse> call, Throwable t) {
        storeBrandPopularEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(storeBrandPopularEvent);
    }
}
