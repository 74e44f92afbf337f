/*
 * Passes a product list fetched through Retrofit to subscribers as a GetProductListEvent. The body
 * is a bare ArrayList with no status wrapper, so there is no status-code or maintenance check, and
 * any 2xx reply with a non-null list is a success.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.GetProductListEvent;
import com.telvovex.moneyback.rest.model.response.TelvovexProductResponse;

import app.util2.DebugLog;
import app.util2.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class GetProductListCallback2 implements Callback<ArrayList<TelvovexProductResponse>> {
    public GetProductListEvent event = new GetProductListEvent();

    @Override
    public void onFailure(Call<ArrayList<TelvovexProductResponse>> call, Throwable t) {
        // Logs the raw throwable message before it is localized for the event.
        DebugLog.logDefault("Wrong type" + t.getMessage());
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<ArrayList<TelvovexProductResponse>> call, Response<ArrayList<TelvovexProductResponse>> response) {
        if (response != null && response.isSuccessful()) {
            ArrayList<TelvovexProductResponse> pspList = response.body();
            // An empty list still counts as success. A 2xx reply with a null body posts the event
            // with success unset and no message.
            if (pspList != null) {
                event.setMbProductByPNS(pspList);
                event.setSuccess(true);
            }
        } else {
            event.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
