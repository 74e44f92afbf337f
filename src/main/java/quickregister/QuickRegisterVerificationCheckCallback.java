/*
 * Checks a quick register verification over Retrofit and posts a
 * QuickRegisterVerificationCheckEvent on the application event bus. The body and success are set
 * only for status codes 1000 to 1999. The server's message and title are copied for every response
 * that passes handleStatusCode.
 */
package quickregister;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.QuickRegister.QuickRegisterVerificationCheckEvent;
import com.telvovex.moneyback.rest.model.response.QuickRegister.QuickRegisterVerificationCheckResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuickRegisterVerificationCheckCallback implements Callback<QuickRegisterVerificationCheckResponse> {

    public QuickRegisterVerificationCheckEvent event;

    public QuickRegisterVerificationCheckCallback() {
        this.event = new QuickRegisterVerificationCheckEvent();
    }

    @Override
    public void onResponse(Call<QuickRegisterVerificationCheckResponse> call, Response<QuickRegisterVerificationCheckResponse> response) {
        if(response != null && response.isSuccessful()) {
            QuickRegisterVerificationCheckResponse body = response.body();

            // When handleStatusCode returns true, the method returns and no event is posted.
            if(Utils.handleStatusCode(body.getStatus())) return;

            // codes 1000-1999 mean success
            if(body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999) {
                this.event.setResponse(body);
                this.event.setSuccess(true);
            }

            // Runs for in-range and out-of-range codes alike. Code 1200 posts the body, success
            // and texts, while code 4001 posts only the message and title.
            this.event.setMessage(body.getStatus().getMessage());
            this.event.setMessageTitle(body.getStatus().getMessageTitle());
        } else {
            // HTTP errors take the response's reason text instead.
            this.event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<QuickRegisterVerificationCheckResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
