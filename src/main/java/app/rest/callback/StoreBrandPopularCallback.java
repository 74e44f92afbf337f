/*
 * Posts a StoreBrandPopularResponseEvent for a store and brand request on the application event
 * bus. On an HTTP success, the method returns without posting if handleStatusCode returns true or
 * the body reports maintenance; otherwise it sets the response and success. No message or title is
 * copied on that path.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StoreBrandPopularResponseEvent;
import com.telvovex.moneyback.rest.model.response.StoreBrandResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreBrandPopularCallback implements Callback<StoreBrandResponse> {
    public StoreBrandPopularResponseEvent storeBrandPopularEvent = new StoreBrandPopularResponseEvent();

    @Override
    public void onResponse(Call<StoreBrandResponse> call, Response<StoreBrandResponse> response) {
        if (response != null && response.isSuccessful()) {
            StoreBrandResponse storeBrandResponse = response.body();
            if (Utils.handleStatusCode(storeBrandResponse.getStatus())) return;
            // The maintenance check runs after handleStatusCode, so a status that function
            // consumes ends the method first.
            if (storeBrandResponse.isMaintenance()) return;
            storeBrandPopularEvent.setResponse(storeBrandResponse);
            storeBrandPopularEvent.setSuccess(true);
        } else {
            // Non-2xx reply: only the HTTP reason phrase is set.
            storeBrandPopularEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(storeBrandPopularEvent);
    }

    @Override
    public void onFailure(Call<StoreBrandResponse> call, Throwable t) {
        storeBrandPopularEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(storeBrandPopularEvent);
    }
}
