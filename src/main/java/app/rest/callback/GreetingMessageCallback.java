/*
 * Posts a GreetingMessageEvent on the application's eventBus for each greeting-message reply that
 * is not intercepted. HTTP-successful replies set the response and success without looking at the
 * status code, and failures carry only a message.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.GreetingMessageEvent;
import com.telvovex.moneyback.rest.model.response.GreetingMessageResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.Utils;

public class GreetingMessageCallback implements Callback<GreetingMessageResponse> {

    public GreetingMessageEvent event = new GreetingMessageEvent();

    @Override
    public void onFailure(Call<GreetingMessageResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<GreetingMessageResponse> call, Response<GreetingMessageResponse> response) {
        if (response != null && response.isSuccessful()) {
            final GreetingMessageResponse res = response.body();
            if (Utils.handleStatusCode(res.getStatus())) return;
            // Here the maintenance check comes before setResponse, so a maintenance reply neither
            // fills nor posts the event.
            if (res.isMaintenance()) return;

            event.setResponse(res);
            event.setSuccess(true);

        } else {
            event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }
}
