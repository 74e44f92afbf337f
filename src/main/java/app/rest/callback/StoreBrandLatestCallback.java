package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StoreBrandLatestResponseEvent;
import com.telvovex.moneyback.rest.model.response.StoreBrandResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts StoreBrandLatestResponseEvent for a StoreBrandResponse.
 */
public class StoreBrandLatestCallback implements f_2<StoreBrandResponse> {
    public StoreBrandLatestResponseEvent storeBrandLatestEvent = new StoreBrandLatestResponseEvent();

    @Override
    public void b(d_2<StoreBrandResponse> call, s<StoreBrandResponse> response) {
        if (response != null && response.e()) {
            StoreBrandResponse storeBrandResponse = response.a();
            // Unlike the popular variant there is no maintenance check, so only
            // Utils.handleStatusCode can stop the post.
            if (Utils.handleStatusCode(storeBrandResponse.getStatus())) return;
            storeBrandLatestEvent.setResponse(storeBrandResponse);
            // Any status that gets past that check is marked success, and its message and title
            // are copied.
            storeBrandLatestEvent.setSuccess(true);
            storeBrandLatestEvent.setMessage(storeBrandResponse.getStatus().getMessage());
            storeBrandLatestEvent.setMessageTitle(storeBrandResponse.getStatus().getMessageTitle());
        } else {
            storeBrandLatestEvent.setMessage(response.f());
        }
        MyApplication.getInstance().eventBus.j(storeBrandLatestEvent);
    }

    @Override
    public void a(d_2<StoreBrandResponse> call, Throwable t) {
        storeBrandLatestEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(storeBrandLatestEvent);
    }
}
