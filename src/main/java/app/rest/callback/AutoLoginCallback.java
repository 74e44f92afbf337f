/*
 * Delivers the result of a login request as an AutoLoginResponseEvent posted on the application's
 * eventBus. A reply counts as successful only when its status code lies in 1000–1999. Other
 * statuses pass their message and title along so the receiver can show them.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.AutoLoginResponseEvent;
import com.telvovex.moneyback.rest.model.response.LoginResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.Utils;

public class AutoLoginCallback implements Callback<LoginResponse> {

    public AutoLoginResponseEvent event = new AutoLoginResponseEvent();

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        if (response != null && response.isSuccessful()) {
            final LoginResponse res = response.body();
            if (Utils.handleStatusCode(res.getStatus())) return;

            event.setResponse(res);

            // The response is stored first, but a maintenance reply returns here without posting,
            // so no event reaches subscribers.
            if (res.isMaintenance()) return;

            // Example: code 1005 sets success, while code 2001 or 999 leaves success unset and
            // copies the server message and title.
            if ((res.getStatus() != null) && (res.getStatus().getCode() >= 1000 && res.getStatus().getCode() <= 1999)) {
                event.setSuccess(true);
            } else if (res.getStatus() != null) {
                event.setMessage(res.getStatus().getMessage());
                event.setMessageTitle(res.getStatus().getMessageTitle());
            }

        } else {
            event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }
}
