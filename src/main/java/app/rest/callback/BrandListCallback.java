/*
 * Turns the result of a brand-list request into a BrandListResponseEvent and posts it on the
 * application's event bus, where subscribers read the success flag, message and response.
 * onResponse fills the event from a successful reply's body and status, or from the HTTP reason
 * phrase otherwise. onFailure fills the message from the localized throwable text, and both paths
 * post the same event object held by this instance.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.BrandListResponseEvent;
import com.telvovex.moneyback.rest.model.response.BrandListResponse;
import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandListCallback implements Callback<BrandListResponse> {
    /**
     * Created once per callback instance and filled by both callbacks; its success flag stays
     * false unless a successful reply passes the status check.
     */
    public BrandListResponseEvent brandListEvent = new BrandListResponseEvent();

    @Override
    public void onResponse(Call<BrandListResponse> call, Response<BrandListResponse> response) {
        if (response != null && response.isSuccessful()) {
            BrandListResponse brandListResponse = response.body();
            // When Utils.handleStatusCode reports the status as handled, the method returns before
            // posting, so subscribers receive no event for this call.
            if (Utils.handleStatusCode(brandListResponse.getStatus())) {
                return;
            }
            brandListEvent.setResponse(brandListResponse);
            brandListEvent.setSuccess(true);
            brandListEvent.setMessage(brandListResponse.getStatus().getMessage());
            brandListEvent.setMessageTitle(brandListResponse.getStatus().getMessageTitle());
        } else {
            // An unsuccessful HTTP reply posts with success left false and the reason phrase as
            // the message.
            brandListEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(brandListEvent);
    }

    @Override
    public void onFailure(Call<BrandListResponse> call, Throwable t) {
        brandListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(brandListEvent);
    }
}
