package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StoreBrandFeatureResponseEvent;
import com.telvovex.moneyback.rest.model.response.StoreBrandResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts StoreBrandFeatureResponseEvent for a StoreBrandResponse, the same response type the latest
 * and popular callbacks take.
 */
public class StoreBrandFeatureCallback implements f_2<StoreBrandResponse> {
    public StoreBrandFeatureResponseEvent storeBrandFeatureEvent = new StoreBrandFeatureResponseEvent();

    @Override
    public void b(d_2<StoreBrandResponse> call, s<StoreBrandResponse> response) {
        if (response != null && response.e()) {
            StoreBrandResponse storeBrandResponse = response.a();
            // There is no maintenance check here. Only a status taken by Utils.handleStatusCode
            // stops the post.
            if (Utils.handleStatusCode(storeBrandResponse.getStatus())) return;
            storeBrandFeatureEvent.setResponse(storeBrandResponse);
            // On success no message or title is copied from the status.
            storeBrandFeatureEvent.setSuccess(true);
        } else {
            storeBrandFeatureEvent.setMessage(response.f());
        }
        MyApplication.getInstance().eventBus.j(storeBrandFeatureEvent);
    }

    @Override
    public void a(d_2<StoreBrandResponse> call, Throwable t) {
        storeBrandFeatureEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(storeBrandFeatureEvent);
    }
}
