/*
 * Posts a lucky-submit result as a LuckySubmitResponseEvent on the application's event bus through
 * one event shared by both handlers. Once handleStatusCode and the maintenance check let the body
 * through, it is marked successful regardless of status code.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.LuckySubmitResponseEvent;
import com.telvovex.moneyback.rest.model.response.LuckySubmitResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LuckySubmitCallback implements Callback<LuckySubmitResponse> {

    public LuckySubmitResponseEvent event;

    public LuckySubmitCallback() {
        event = new LuckySubmitResponseEvent();
    }

    @Override
    public void onFailure(Call<LuckySubmitResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<LuckySubmitResponse> call, Response<LuckySubmitResponse> response) {
        if (response == null || !response.isSuccessful()) {
            event.setMessage(response.message());
            MyApplication.getInstance().eventBus.post(event);
            return;
        }
        LuckySubmitResponse result = response.body();

        if(Utils.handleStatusCode(result.getStatus())) return;

        if (result.isMaintenance()) {
            return;
        }
        event.setResponse(result);
        event.setSuccess(true);


            // Precondition: a body reaching this point has a non-null status, because its message
            // and title are read directly. They accompany the success flag rather than replacing
            // it.
            event.setMessage(result.getStatus().getMessage());
            event.setMessageTitle(result.getStatus().getMessageTitle());

        MyApplication.getInstance().eventBus.post(event);
    }
}
