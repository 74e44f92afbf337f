/*
 * Handles replies for offer lists and posts an OfferListEvent on the application's eventBus,
 * carrying the request context the constructors captured: home flag, key, page and item id. A
 * status code in 1000–1999 fills the event with the response, paging data and success. It also
 * updates the wallet status through AppState unless cached is set. Code 4064 passes the response,
 * home flag and key back without success.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.OfferListEvent;
import com.telvovex.moneyback.rest.model.response.OfferListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.AppState;
import app.util2.Utils;

public class OfferListCallback implements Callback<OfferListResponse> {

    public OfferListEvent event = new OfferListEvent();
    /**
     * When false, a successful reply calls AppState.updateWalletStatus with cacheKey.
     */
    public boolean cached = false;
    public boolean home = false;
    public String key = "";
    public int page;
    public String cacheKey;
    public String itemId;

    /**
     * Leaves key empty, page 0 and itemId null, so events from this constructor carry those
     * defaults.
     */
    public OfferListCallback(boolean home) {
        this.home = home;
    }

    public OfferListCallback(boolean home, String key, int page, String itemId) {
        this.home = home;
        this.key = key;
        this.page = page;
        this.itemId = itemId;
    }

    @Override
    public void onFailure(Call<OfferListResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<OfferListResponse> call, Response<OfferListResponse> response) {
        if (response != null && response.isSuccessful()) {
            final OfferListResponse res = response.body();
            if (Utils.handleStatusCode(res.getStatus())) return;

            if ((res.getStatus() != null) && (res.getStatus().getCode() >= 1000 && res.getStatus().getCode() <= 1999)) {
                if (!cached) {
                    AppState.updateWalletStatus(true, cacheKey);
                }
                event.setResponse(res);
                event.setSuccess(true);
                event.setHome(home);
                event.setKey(key);
                event.setPage(page);
                event.setId(itemId);
                // getData() supplies both the total record count and the next-page flag used for
                // paging.
                event.setTotalCount(res.getData().getTotalRecords());
                event.setHasNextPage(res.getData().isHasNextPage());
            }
            else if(res.getStatus() != null && res.getStatus().getCode() == 4064){
                event.setResponse(res);
                event.setHome(home);
                event.setKey(key);
            }
            // Runs after either branch, so every reply with a status, including successful ones,
            // carries the server message and title.
            if (res.getStatus() != null) {
                event.setMessage(res.getStatus().getMessage());
                event.setMessageTitle(res.getStatus().getMessageTitle());
            }

        } else {
            event.setMessage(response.message());
            event.setHome(home);
            event.setKey(key);
        }

        MyApplication.getInstance().eventBus.post(event);
    }

}
