/*
 * Posts a WalletListResponseEvent for the wallet list request, following the same steps as the
 * wallet ID list callback. Utils.handleStatusCode may end the call, the body is attached, a
 * maintenance flag returns without posting, and codes 1000 to 1999 set success. Status message and
 * title are copied whatever the code. Transport failures give a localized message and HTTP errors
 * the reply's message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.WalletListResponseEvent;
import com.telvovex.moneyback.rest.model.response.WalletListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletListCallback implements Callback<WalletListResponse> {
    public WalletListResponseEvent walletListEvent = new WalletListResponseEvent();

    @Override
    public void onFailure(Call<WalletListResponse> call, Throwable t) {
        walletListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(walletListEvent);
    }

    @Override
    public void onResponse(Call<WalletListResponse> call, Response<WalletListResponse> response) {
        WalletListResponse walletListResponse;

        if (response != null && response.isSuccessful()) {
            walletListResponse = response.body();

            if (Utils.handleStatusCode(walletListResponse.getStatus())) {
                return;
            }

            // Stored before the maintenance check, so on a maintenance reply the event holds this
            // body but is not posted by this call.
            walletListEvent.setResponse(walletListResponse);

            if (walletListResponse.isMaintenance())
                return;

            if (walletListResponse.getStatus().getCode() >= 1000 && walletListResponse.getStatus().getCode() <= 1999) {
                walletListEvent.setSuccess(true);
            }

            walletListEvent.setMessage(walletListResponse.getStatus().getMessage());
            walletListEvent.setMessageTitle(walletListResponse.getStatus().getMessageTitle());
        } else {
            // get error message
            walletListEvent.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(walletListEvent);
    }
}
