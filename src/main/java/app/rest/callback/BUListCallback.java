/*
 * Converts a BUListResponse reply into a BUListResponseEvent posted on the application's eventBus.
 * Transport failures and non-successful HTTP replies post it with only a message.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.BUListResponseEvent;
import com.telvovex.moneyback.rest.model.response.BUListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.Utils;

public class BUListCallback implements Callback<BUListResponse> {

    public BUListResponseEvent event = new BUListResponseEvent();

    @Override
    public void onFailure(Call<BUListResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<BUListResponse> call, Response<BUListResponse> response) {
        if (response != null && response.isSuccessful()) {
            final BUListResponse res = response.body();
            if (Utils.handleStatusCode(res.getStatus())) return;

            // Stored before the maintenance check, so a maintenance reply leaves the response on
            // the event even though that return posts nothing.
            event.setResponse(res);

            if (res.isMaintenance()) return;

            // Codes 1000–1999 mark success. The message and title below are copied for every code,
            // so a successful event also carries the server's text.
            if ((res.getStatus().getCode() >= 1000 && res.getStatus().getCode() <= 1999)) {
                event.setSuccess(true);
            }
            event.setMessage(res.getStatus().getMessage());
            event.setMessageTitle(res.getStatus().getMessageTitle());

        } else {
            event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }
}
