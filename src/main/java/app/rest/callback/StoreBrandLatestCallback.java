/*
 * Posts a StoreBrandLatestResponseEvent for a store and brand request on the application event
 * bus. On an HTTP success the body, success, message and title are all set, unless
 * handleStatusCode returns true, which ends the method with nothing posted. This callback has no
 * maintenance check and no status code range, so any status that gets through counts as success.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StoreBrandLatestResponseEvent;
import com.telvovex.moneyback.rest.model.response.StoreBrandResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreBrandLatestCallback implements Callback<StoreBrandResponse> {
    public StoreBrandLatestResponseEvent storeBrandLatestEvent = new StoreBrandLatestResponseEvent();

    @Override
    public void onResponse(Call<StoreBrandResponse> call, Response<StoreBrandResponse> response) {
        if (response != null && response.isSuccessful()) {
            StoreBrandResponse storeBrandResponse = response.body();
            if (Utils.handleStatusCode(storeBrandResponse.getStatus())) return;
            storeBrandLatestEvent.setResponse(storeBrandResponse);
            storeBrandLatestEvent.setSuccess(true);
            // Message and title are copied even though success was set without looking at the
            // code.
            storeBrandLatestEvent.setMessage(storeBrandResponse.getStatus().getMessage());
            storeBrandLatestEvent.setMessageTitle(storeBrandResponse.getStatus().getMessageTitle());
        } else {
            // Non-2xx reply: the event carries only the HTTP reason phrase.
            storeBrandLatestEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(storeBrandLatestEvent);
    }

    @Override
    public void onFailure(Call<StoreBrandResponse> call, Throwable t) {
        storeBrandLatestEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(storeBrandLatestEvent);
    }
}
