/*
 * Reports the outcome of an asiaMilesinitResponse call by filling one AsiaMilesinitResponseEvent
 * and posting it on the application's eventBus. Failures carry a localized message, and
 * HTTP-successful replies carry the body with success set.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.AsiaMilesinitResponseEvent;
import com.telvovex.moneyback.rest.model.response.asiaMilesinitResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.Utils;

public class AsiaMilesInitCallback implements Callback<asiaMilesinitResponse> {
    public AsiaMilesinitResponseEvent event = new AsiaMilesinitResponseEvent();

    @Override
    public void onFailure(Call<asiaMilesinitResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<asiaMilesinitResponse> call, Response<asiaMilesinitResponse> response) {
        if (response != null && response.isSuccessful()) {
            final asiaMilesinitResponse res = response.body();
            // When Utils.handleStatusCode returns true the method returns before posting, so
            // subscribers get no event. The status code is not otherwise checked here, so any
            // other reply counts as success.
            if (Utils.handleStatusCode(res.getStatus())) return;
            event.setResponse(res);
            event.setSuccess(true);

        } else {
            event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }
}
