/*
 * Delivers a FortressProductListResponse as a GetProductListEvent on the application's eventBus.
 * Unlike most callbacks here, it never consults the reply's status or maintenance flag. Any
 * HTTP-successful reply with a body counts as success, and only the product list is put on the
 * event.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.GetProductListEvent;
import com.telvovex.moneyback.rest.model.response.FortressProductListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.DebugLog;
import app.util2.Utils;

public class GetProductListCallback implements Callback<FortressProductListResponse> {

    public GetProductListEvent event = new GetProductListEvent();

    public GetProductListCallback() {

    }

    @Override
    public void onFailure(Call<FortressProductListResponse> call, Throwable t) {
        // The raw throwable message goes to the debug log before it is localized for the event.
        DebugLog.logDefault("Wrong type" + t.getMessage());
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<FortressProductListResponse> call, Response<FortressProductListResponse> response) {
        if (response != null && response.isSuccessful()) {
            final FortressProductListResponse res = response.body();
            // A null body leaves success unset and sets no message, yet the event is still handed
            // to eventBus.post.
            if(res != null) {
                event.setMbProductByFTR(res.getProducts());
                event.setSuccess(true);
            }

        } else {
            // response.message() is the HTTP reason phrase, not a server status message.
            event.setMessage(response.message());
        }


        MyApplication.getInstance().eventBus.post(event);
    }
}
