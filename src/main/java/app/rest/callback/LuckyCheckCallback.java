/*
 * Posts the outcome of a lucky-check request as a LuckyCheckResponseEvent on the application's
 * event bus, using the one event built in the constructor. Failures and HTTP errors carry a
 * message only.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.LuckyCheckResponseEvent;
import com.telvovex.moneyback.rest.model.response.LuckyCheckResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LuckyCheckCallback implements Callback<LuckyCheckResponse> {

    public LuckyCheckResponseEvent event;

    public LuckyCheckCallback() {
        event = new LuckyCheckResponseEvent();
    }

    @Override
    public void onFailure(Call<LuckyCheckResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<LuckyCheckResponse> call, Response<LuckyCheckResponse> response) {
        if (response == null || !response.isSuccessful()) {
            event.setMessage(response.message());
            MyApplication.getInstance().eventBus.post(event);
            return;
        }
        LuckyCheckResponse result = response.body();

        if(Utils.handleStatusCode(result.getStatus())) return;

        if (result.isMaintenance()) {
            return;
        }

        // No status code is examined here. Any body that handleStatusCode lets through and that is
        // not under maintenance is attached and marked successful, whatever its code.
        event.setResponse(result);
        event.setSuccess(true);
        MyApplication.getInstance().eventBus.post(event);
    }
}
