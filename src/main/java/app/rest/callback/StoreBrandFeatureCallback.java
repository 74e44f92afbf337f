/*
 * Posts a StoreBrandFeatureResponseEvent for a store and brand request on the application event
 * bus. On an HTTP success, only handleStatusCode can stop the post; there is no maintenance check
 * and no status code range, and no message or title is copied. HTTP errors and failures post the
 * event with only a message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StoreBrandFeatureResponseEvent;
import com.telvovex.moneyback.rest.model.response.StoreBrandResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreBrandFeatureCallback implements Callback<StoreBrandResponse> {
    public StoreBrandFeatureResponseEvent storeBrandFeatureEvent = new StoreBrandFeatureResponseEvent();

    @Override
    public void onResponse(Call<StoreBrandResponse> call, Response<StoreBrandResponse> response) {
        if (response != null && response.isSuccessful()) {
            StoreBrandResponse storeBrandResponse = response.body();
            if (Utils.handleStatusCode(storeBrandResponse.getStatus())) return;
            // The response and success are set for any status that handleStatusCode lets through.
            storeBrandFeatureEvent.setResponse(storeBrandResponse);
            storeBrandFeatureEvent.setSuccess(true);
        } else {
            // Non-2xx reply: only the HTTP reason phrase is set.
            storeBrandFeatureEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(storeBrandFeatureEvent);
    }

    @Override
    public void onFailure(Call<StoreBrandResponse> call, Throwable t) {
        storeBrandFeatureEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(storeBrandFeatureEvent);
    }
}
