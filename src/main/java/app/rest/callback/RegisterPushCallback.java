/*
 * Handles the reply to a push-registration request, whose body is a bare BaseStatus, and posts a
 * RegisterPushResponseEvent on the application's eventBus. Codes 1000–1999 store the response and
 * set success, while other statuses pass their message and title.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.RegisterPushResponseEvent;
import com.telvovex.moneyback.rest.model.BaseStatus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.Utils;

public class RegisterPushCallback implements Callback<BaseStatus> {

    public RegisterPushResponseEvent event = new RegisterPushResponseEvent();

    public RegisterPushCallback() {

    }

    @Override
    public void onFailure(Call<BaseStatus> call, Throwable t) {
        // Unlike the other failure handlers, no message is set, so subscribers get an event with
        // neither success nor message.
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<BaseStatus> call, Response<BaseStatus> response) {
        if (response != null && response.isSuccessful()) {
            final BaseStatus res = response.body();
            if (Utils.handleStatusCode(res.getStatus())) return;
            // Maintenance replies return without posting anything.
            if (res.isMaintenance()) return;

            if (res.getStatus() != null && (res.getStatus().getCode() >= 1000 && res.getStatus().getCode() <= 1999)) {
                event.setResponse(res);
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
