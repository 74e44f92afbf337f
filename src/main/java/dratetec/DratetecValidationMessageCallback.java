/*
 * Fetches dratetec validation messages over Retrofit and posts the result as a
 * DratetecGetValidationMessageEvent on the application event bus. The body is stored and success
 * set only when the status code falls in 1000 to 1999. The server's message and title are copied
 * for any present status.
 */
package dratetec;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecGetValidationMessageEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecGetValidationMessageResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DratetecValidationMessageCallback implements Callback<DratetecGetValidationMessageResponse> {

    public DratetecGetValidationMessageEvent event;

    public DratetecValidationMessageCallback() {
        this.event = new DratetecGetValidationMessageEvent();
    }

    @Override
    public void onResponse(Call<DratetecGetValidationMessageResponse> call, Response<DratetecGetValidationMessageResponse> response) {
        if(response != null && response.isSuccessful()) {
            DratetecGetValidationMessageResponse body = response.body();

            // No event is posted when handleStatusCode returns true.
            if (Utils.handleStatusCode(body.getStatus())) return;
            // codes 1000-1999 mean success
            if(body.getStatus() != null && body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999) {
                this.event.setEvent(body);
                this.event.setSuccess(true);
            }
            // Example: code 1500 stores the body, sets success and copies the texts, while code
            // 2100 copies only the message and title.
            if (body.getStatus() != null) {
                this.event.setMessage(body.getStatus().getMessage());
                this.event.setMessageTitle(body.getStatus().getMessageTitle());
            }
        } else {
            // HTTP errors carry only the response's status message.
            this.event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<DratetecGetValidationMessageResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
