/*
 * Delivers a hot-search reply to subscribers as a HotSearchEvent on the application's event bus. A
 * successful reply not claimed by Utils.handleStatusCode is posted with its response and success
 * flag but no message. A failed HTTP reply carries the reason phrase, and a transport failure
 * carries the localized error text.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.HotSearchEvent;
import com.telvovex.moneyback.rest.model.response.HotSearchResponse;
import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotSearchCallback implements Callback<HotSearchResponse> {
    public HotSearchEvent hotSearchEvent = new HotSearchEvent();

    @Override
    public void onResponse(Call<HotSearchResponse> call, Response<HotSearchResponse> response) {
        if (response != null && response.isSuccessful()) {
            HotSearchResponse hotSearchResponse = response.body();
            // A handled status returns before posting, so no event reaches subscribers.
            if (Utils.handleStatusCode(hotSearchResponse.getStatus())) {
                return;
            }
            hotSearchEvent.setResponse(hotSearchResponse);
            hotSearchEvent.setSuccess(true);
        }else{
            hotSearchEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(hotSearchEvent);
    }

    @Override
    public void onFailure(Call<HotSearchResponse> call, Throwable t) {
        hotSearchEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(hotSearchEvent);
    }
}
