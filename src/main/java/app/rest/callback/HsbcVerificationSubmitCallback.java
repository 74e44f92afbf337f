/*
 * Maps the reply to an SMS verification submit request onto the event held in its field and posts
 * that event to the application's event bus. On a 2xx reply, Utils.handleStatusCode is checked
 * before the maintenance flag, and either one can end the method with nothing posted. Otherwise
 * the body is stored, success is set, and the status message and title are copied.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.HsbcVerificationSubmitResponseEvent;
import com.telvovex.moneyback.rest.model.response.PostSmsVerificationSubmitResponse;

import app.util2.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HsbcVerificationSubmitCallback implements Callback<PostSmsVerificationSubmitResponse> {
    /**
     * There is one event per callback instance, and both handlers write into it before posting.
     */
    public HsbcVerificationSubmitResponseEvent event = new HsbcVerificationSubmitResponseEvent();

    @Override
    public void onFailure(Call<PostSmsVerificationSubmitResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<PostSmsVerificationSubmitResponse> call, Response<PostSmsVerificationSubmitResponse> response) {
        if (response != null && response.isSuccessful()) {
            PostSmsVerificationSubmitResponse temp = response.body();
            if (Utils.handleStatusCode(temp.getStatus()))
                return;
            if (temp.isMaintenance()) {
                return;
            }
            event.setResponse(temp);
            event.setSuccess(true);
            event.setMessage(temp.getStatus().getMessage());
            event.setMessageTitle(temp.getStatus().getMessageTitle());
        } else {
            // For a non-2xx reply the event carries the HTTP reason phrase from response.message()
            // and no response object.
            event.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
