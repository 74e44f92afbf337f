/*
 * Posts a WalletIDListResponseEvent for the wallet ID list request on the application's event bus.
 * On HTTP success the status goes to Utils.handleStatusCode, then the body is attached, then a
 * maintenance flag returns without posting. Past that, codes 1000 to 1999 set success, and the
 * status message and title are copied for every code. Transport failures post a localized message
 * and HTTP errors the reply's message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.WalletIDListResponseEvent;
import com.telvovex.moneyback.rest.model.response.WalletIDListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletIdListCallback implements Callback<WalletIDListResponse> {
    public WalletIDListResponseEvent walletIdListEvent = new WalletIDListResponseEvent();

    @Override
    public void onFailure(Call<WalletIDListResponse> call, Throwable t) {
        walletIdListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(walletIdListEvent);
    }

    @Override
    public void onResponse(Call<WalletIDListResponse> call, Response<WalletIDListResponse> response) {
        WalletIDListResponse walletIdListResponse;

        if (response != null && response.isSuccessful()) {
            walletIdListResponse = response.body();

            if (Utils.handleStatusCode(walletIdListResponse.getStatus())) {
                return;
            }

            walletIdListEvent.setResponse(walletIdListResponse);

            if (walletIdListResponse.isMaintenance())
                return;

            // Code 1500 posts success true with message and title; code 2500 posts the same fields
            // without setting success.
            if (walletIdListResponse.getStatus().getCode() >= 1000 && walletIdListResponse.getStatus().getCode() <= 1999) {
                walletIdListEvent.setSuccess(true);
            }

            walletIdListEvent.setMessage(walletIdListResponse.getStatus().getMessage());
            walletIdListEvent.setMessageTitle(walletIdListResponse.getStatus().getMessageTitle());
        } else {
            // get error message
            walletIdListEvent.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(walletIdListEvent);
    }
}
