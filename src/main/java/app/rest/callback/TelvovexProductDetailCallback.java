/*
 * Converts a product-detail reply into a product-detail response event and posts it on the
 * application's event bus. The status check runs before the maintenance check, and either one
 * returns without posting. A reply that passes both is posted as successful with the server's
 * message and title. HTTP errors post the reason phrase and transport failures the localized
 * throwable text.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.CKC_TelvovexProductDetailResponseEvent;
import com.telvovex.moneyback.rest.model.response.TelvovexProductResponse;
import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TelvovexProductDetailCallback implements Callback<TelvovexProductResponse> {
    /**
     * One event per callback instance, shared by both outcomes.
     */
    public CKC_TelvovexProductDetailResponseEvent telvovexProductDetailEvent = new CKC_TelvovexProductDetailResponseEvent();

    @Override
    public void onResponse(Call<TelvovexProductResponse> call, Response<TelvovexProductResponse> response) {
        if (response != null && response.isSuccessful()) {
            TelvovexProductResponse telvovexProductResponse = response.body();
            if (Utils.handleStatusCode(telvovexProductResponse.getStatus())) {
                return;
            }

            if (telvovexProductResponse.isMaintenance()) {
                return;
            }

            telvovexProductDetailEvent.setResponse(telvovexProductResponse);
            telvovexProductDetailEvent.setSuccess(true);
            // Requires a non-null status, since message and title are read from it without a
            // guard.
            telvovexProductDetailEvent.setMessage(telvovexProductResponse.getStatus().getMessage());
            telvovexProductDetailEvent.setMessageTitle(telvovexProductResponse.getStatus().getMessageTitle());
        }else{
            telvovexProductDetailEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(telvovexProductDetailEvent);
    }

    @Override
    public void onFailure(Call<TelvovexProductResponse> call, Throwable t) {
        telvovexProductDetailEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(telvovexProductDetailEvent);
    }
}
