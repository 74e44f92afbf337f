/*
 * Posts a product-detail reply as the event held in its field. The reply must be 2xx with a body,
 * then not in maintenance, then pass Utils.handleStatusCode. Only after all three does the event
 * get the body and success, with no message copied.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.CKC_WastsonsProductDetailResponseEvent;
import com.telvovex.moneyback.rest.model.response.WatsonsProductResponse;

import app.util2.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WatsonsProductDetailCallback implements Callback<WatsonsProductResponse> {
    public CKC_WastsonsProductDetailResponseEvent event = new CKC_WastsonsProductDetailResponseEvent();

    @Override
    public void onFailure(Call<WatsonsProductResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<WatsonsProductResponse> call, Response<WatsonsProductResponse> response) {
        // A null body counts as failure here and gets the HTTP reason phrase, even when the status
        // is 2xx.
        if (response != null && response.isSuccessful() && response.body() != null) {
            WatsonsProductResponse temp = response.body();
            if (temp != null && temp.isMaintenance()) {
                return;
            }
            if (Utils.handleStatusCode(temp.getStatus()))
                return;

            // Success carries the body alone; no status message or title is set.
            event.setResponse(temp);
            event.setSuccess(true);
        } else {
            event.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(event);
    }

}
