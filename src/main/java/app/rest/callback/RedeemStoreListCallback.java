/*
 * Delivers a store-list reply as a RedeemStoreListEvent on the application's eventBus. A reply
 * with a status counts as successful regardless of its code, and the server message and title are
 * copied onto the event.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.RedeemStoreListEvent;
import com.telvovex.moneyback.rest.model.response.StoreListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.Utils;

public class RedeemStoreListCallback implements Callback<StoreListResponse> {

    public RedeemStoreListEvent event = new RedeemStoreListEvent();

    public RedeemStoreListCallback() {
    }

    @Override
    public void onFailure(Call<StoreListResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<StoreListResponse> call, Response<StoreListResponse> response) {
        if (response != null && response.isSuccessful()) {
            final StoreListResponse res = response.body();
            if (Utils.handleStatusCode(res.getStatus())) return;
            if (res.getStatus() != null) {
                // The maintenance check sits inside the status guard, so a maintenance reply
                // returns without posting only when its status is non-null.
                if (res.isMaintenance()) return;

                event.setResponse(res);
                event.setSuccess(true);
            }
            // A null status posts the event with no response, success or message.
            if (res.getStatus() != null) {
                event.setMessage(res.getStatus().getMessage());
                event.setMessageTitle(res.getStatus().getMessageTitle());
            }

        } else {
            event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }
}
