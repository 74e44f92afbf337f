/*
 * Posts a QuickRegisterSendResponseEvent on the application event bus for the result of a quick
 * register send request. Only the body and success are set on a successful HTTP response. No
 * server message or title is copied, so message text reaches subscribers only on HTTP errors and
 * transport failures.
 */
package quickregister;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.QuickRegister.QuickRegisterSendResponseEvent;
import com.telvovex.moneyback.rest.model.response.QuickRegister.QuickRegisterSendResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuickRegisterSendCallback implements Callback<QuickRegisterSendResponse> {

    public QuickRegisterSendResponseEvent event;

    public QuickRegisterSendCallback() {
        this.event = new QuickRegisterSendResponseEvent();
    }

    @Override
    public void onResponse(Call<QuickRegisterSendResponse> call, Response<QuickRegisterSendResponse> response) {
        if (response != null && response.isSuccessful()) {
            QuickRegisterSendResponse body = response.body();

            // An early return here means no event for this call.
            if(Utils.handleStatusCode(body.getStatus())) return;

            event.setResponse(body);
            this.event.setSuccess(true);
        } else {
            this.event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<QuickRegisterSendResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
