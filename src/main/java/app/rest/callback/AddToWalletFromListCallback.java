/*
 * Handles the Retrofit result of adding an item to the wallet from a list, and reports it by
 * posting one AddtoWalletFromListEvent on the application event bus. The caller sets productId,
 * and updated if needed, before the request runs, because onResponse reads both. A status code
 * from 1000 to 1999 counts as success, and unless updated is true it also records the wallet
 * status for productId through AppState. When Utils.handleStatusCode returns true, or the body
 * reports maintenance, the method returns and posts no event.
 */
package app.rest.callback;

import android.text.TextUtils;

import app.util2.AppState;
import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.AddtoWalletFromListEvent;
import com.telvovex.moneyback.rest.model.response.Temp_Response;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddToWalletFromListCallback implements Callback<Temp_Response> {

    /**
     * Both callback methods fill and post this one event instance, and nothing here clears values
     * set on it earlier.
     */
    public AddtoWalletFromListEvent addToWalletFromListEvent;

    /**
     * When true, the AppState wallet update is skipped; on success the flag is copied to the event
     * through setUpdated_num either way.
     */
    public boolean updated;

    /**
     * Public so the caller can set it before the request; it reaches the event only when it is
     * non-empty.
     */
    public String productId;

    public AddToWalletFromListCallback() {
        addToWalletFromListEvent = new AddtoWalletFromListEvent();

        updated = false;
    }

    @Override
    public void onResponse(Call<Temp_Response> call, Response<Temp_Response> response) {

        if (response != null && response.isSuccessful()) {
            Temp_Response addOfferToWalletResponse = response.body();
            if (Utils.handleStatusCode(addOfferToWalletResponse.getStatus())) return;
            if (addOfferToWalletResponse.isMaintenance()) return;
            // The range is inclusive, so 1000 and 1999 are both successes and 2000 is not; with
            // code 4064 the response is attached but success stays unset.
            if (addOfferToWalletResponse.getStatus() != null && addOfferToWalletResponse.getStatus().getCode() >= 1000 && addOfferToWalletResponse.getStatus().getCode() <= 1999) {
                if (!updated) {
                    AppState.updateWalletStatus(true, productId);
                }
                addToWalletFromListEvent.setResponse(addOfferToWalletResponse);
                addToWalletFromListEvent.setUpdated_num(updated);
                addToWalletFromListEvent.setSuccess(true);
            } else if (addOfferToWalletResponse.getStatus() != null && addOfferToWalletResponse.getStatus().getCode() == 4064) {
                addToWalletFromListEvent.setResponse(addOfferToWalletResponse);
            }
            // Message and title are copied for any non-null status, whether or not the code
            // counted as success.
            if (addOfferToWalletResponse.getStatus() != null) {
                addToWalletFromListEvent.setMessage(addOfferToWalletResponse.getStatus().getMessage());
                addToWalletFromListEvent.setMessageTitle(addOfferToWalletResponse.getStatus().getMessageTitle());
            }
        } else {
            // For a non-2xx HTTP reply the event carries only the HTTP reason phrase from
            // response.message().
            addToWalletFromListEvent.setMessage(response.message());
        }

        // TextUtils.isEmpty treats null and "" alike, so only a real id is copied; this runs after
        // both the HTTP-success and HTTP-error branches, but not in onFailure.
        if (!TextUtils.isEmpty(productId)) {
            addToWalletFromListEvent.setProductid(productId);
        }

        MyApplication.getInstance().eventBus.post(addToWalletFromListEvent);
    }

    @Override
    public void onFailure(Call<Temp_Response> call, Throwable t) {
        // Network or conversion failures carry the throwable's message, passed through
        // localizeErrorMessage; no product id is set on this path.
        addToWalletFromListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(addToWalletFromListEvent);
    }
}
