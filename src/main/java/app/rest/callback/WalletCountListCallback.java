/*
 * Posts a WalletCountListResponseEvent for the wallet count list request and, on success, also
 * stores the returned data in the shared AppState.walletCountList. An HTTP success goes to
 * Utils.handleStatusCode, which can end the call without posting. Otherwise the body is attached,
 * codes 1000 to 1999 set success and the shared list, and the status message and title are copied
 * for any code. No maintenance check is made.
 */
package app.rest.callback;

import app.util2.AppState;
import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.WalletCountListResponseEvent;
import com.telvovex.moneyback.rest.model.response.WalletCountListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletCountListCallback implements Callback<WalletCountListResponse> {
    public WalletCountListResponseEvent walletCountListEvent = new WalletCountListResponseEvent();

    @Override
    public void onFailure(Call<WalletCountListResponse> call, Throwable t) {
        walletCountListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(walletCountListEvent);
    }

    @Override
    public void onResponse(Call<WalletCountListResponse> call, Response<WalletCountListResponse> response) {
        WalletCountListResponse walletCountListResponse;

        if (response != null && response.isSuccessful()) {
            walletCountListResponse = response.body();

            if (Utils.handleStatusCode(walletCountListResponse.getStatus())) {
                return;
            }

            walletCountListEvent.setResponse(walletCountListResponse);

            if (walletCountListResponse.getStatus().getCode() >= 1000 && walletCountListResponse.getStatus().getCode() <= 1999) {
                walletCountListEvent.setSuccess(true);
                // Updated only in the success range. A code such as 2000 leaves the previous
                // AppState value in place while still posting the event.
                AppState.walletCountList = walletCountListResponse.getData();
            }

            walletCountListEvent.setMessage(walletCountListResponse.getStatus().getMessage());
            walletCountListEvent.setMessageTitle(walletCountListResponse.getStatus().getMessageTitle());
        } else {
            // get error message
            walletCountListEvent.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(walletCountListEvent);
    }
}
