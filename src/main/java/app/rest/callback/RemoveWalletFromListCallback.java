/*
 * Completes a remove-from-wallet request. After a successful reply passes the status and
 * maintenance checks, it updates the local wallet status through AppState unless updatedNum is
 * set, then posts a RemoveWalletFromListEvent on the application's event bus. The caller sets
 * productId and updatedNum on the instance before the reply arrives. productId is copied onto the
 * event for HTTP errors too, but not for transport failures.
 */
package app.rest.callback;

import android.text.TextUtils;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.RemoveWalletFromListEvent;
import com.telvovex.moneyback.rest.model.response.Temp_Response;
import app.util2.AppState;
import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoveWalletFromListCallback implements Callback<Temp_Response> {
    public RemoveWalletFromListEvent removeWalletEvent = new RemoveWalletFromListEvent();
    /**
     * Product whose wallet entry is affected; a null or empty value leaves the event's product id
     * unset.
     */
    public String productId;
    /**
     * When true, the AppState update is skipped; the flag is forwarded to subscribers either way.
     */
    public boolean updatedNum = false;

    @Override
    public void onResponse(Call<Temp_Response> call, Response<Temp_Response> response) {
        if (response != null && response.isSuccessful()) {
            Temp_Response removeWalletResponse = response.body();
            // A handled status or a maintenance reply returns before AppState is touched and posts
            // nothing.
            if (Utils.handleStatusCode(removeWalletResponse.getStatus())) {
                return;
            }
            if (removeWalletResponse.isMaintenance()) {
                return;
            }
            if (!updatedNum) {
                // AppState is updated before the event is posted, so subscribers observe the
                // updated state.
                AppState.updateWalletStatus(false, productId);
            }
            removeWalletEvent.setResponse(removeWalletResponse);
            removeWalletEvent.setUpdated_num(updatedNum);
            removeWalletEvent.setSuccess(true);
            removeWalletEvent.setMessage(removeWalletResponse.getStatus().getMessage());
            removeWalletEvent.setMessageTitle(removeWalletResponse.getStatus().getMessageTitle());
        }else{
            removeWalletEvent.setMessage(response.message());
        }
        if (!TextUtils.isEmpty(productId)) {
            removeWalletEvent.setProductid(productId);
        }
        MyApplication.getInstance().eventBus.post(removeWalletEvent);
    }

    @Override
    public void onFailure(Call<Temp_Response> call, Throwable t) {
        // Failures post the localized error text without a product id.
        removeWalletEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(removeWalletEvent);
    }
}
