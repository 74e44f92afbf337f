/*
 * Converts a product-detail reply into a detail response event and posts it on the application's
 * event bus. onResponse checks, in order, for a missing body, a maintenance flag and a handled
 * status code, and only a reply passing all three is marked successful. A missing body still posts
 * an event, while maintenance and a handled status post nothing. onFailure posts the localized
 * throwable message.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.CKC_FortressProductDetailResponseEvent;
import com.telvovex.moneyback.rest.model.response.FortressProductResponse;
import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FortressProductDetailCallback implements Callback<FortressProductResponse> {
    public CKC_FortressProductDetailResponseEvent fortressProductDetailEvent = new CKC_FortressProductDetailResponseEvent();

    @Override
    public void onResponse(Call<FortressProductResponse> call, Response<FortressProductResponse> response) {
        if (response != null && response.isSuccessful()) {
            FortressProductResponse fortressProductResponse = response.body();
            // A successful HTTP reply without a body still posts, with the reason phrase as
            // message and success false.
            if (fortressProductResponse == null) {
                fortressProductDetailEvent.setMessage(response.message());
                MyApplication.getInstance().eventBus.post(fortressProductDetailEvent);
                return;
            }
            // Maintenance replies return silently, before the status is examined.
            if (fortressProductResponse != null && fortressProductResponse.isMaintenance()) {
                return;
            }
            if (Utils.handleStatusCode(fortressProductResponse.getStatus())) {
                return;
            }

            fortressProductDetailEvent.setResponse(fortressProductResponse);
            fortressProductDetailEvent.setSuccess(true);
            // The status can be null at this point; success is then posted without a message or
            // title.
            if (fortressProductResponse.getStatus() != null) {
                fortressProductDetailEvent.setMessage(fortressProductResponse.getStatus().getMessage());
                fortressProductDetailEvent.setMessageTitle(fortressProductResponse.getStatus().getMessageTitle());
            }
        } else {
            fortressProductDetailEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(fortressProductDetailEvent);
    }

    @Override
    public void onFailure(Call<FortressProductResponse> call, Throwable t) {
        fortressProductDetailEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(fortressProductDetailEvent);
    }
}
