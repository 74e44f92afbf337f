/*
 * Handles a request whose reply is a bare list of product responses, and posts a
 * GetProductListEvent on the application event bus. There is no status or maintenance handling: on
 * an HTTP success a non-null list sets the products and success, even when the list is empty. A
 * null body posts the event with success unset and no message. onFailure logs the error before
 * posting.
 */
package app.rest.callback;

import app.util2.DebugLog;
import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.GetProductListEvent;
import com.telvovex.moneyback.rest.model.response.WatsonsProductResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class WatsonsProductListCallback implements Callback<ArrayList<WatsonsProductResponse>> {
    public GetProductListEvent getProductListEvent = new GetProductListEvent();

    @Override
    public void onResponse(Call<ArrayList<WatsonsProductResponse>> call, Response<ArrayList<WatsonsProductResponse>> response) {
        if (response != null && response.isSuccessful()) {
            ArrayList<WatsonsProductResponse> watsonsProducteResponse = response.body();
            if (watsonsProducteResponse != null) {
                // The list is handed over through setMbProductByWTC as received, with no
                // filtering.
                getProductListEvent.setMbProductByWTC(watsonsProducteResponse);
                getProductListEvent.setSuccess(true);
            }
        } else {
            // Non-2xx reply: only the HTTP reason phrase is set.
            getProductListEvent.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(getProductListEvent);

    }

    @Override
    public void onFailure(Call<ArrayList<WatsonsProductResponse>> call, Throwable t) {
    	// The raw throwable message is logged with a fixed prefix; the event gets the localized
    	// version.
    	DebugLog.logDefault("Wrong type" + t.getMessage());
        getProductListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(getProductListEvent);
    }
}
