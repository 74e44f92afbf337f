/*
 * Posts a WatsbagDratetecOCRSendEvent on the application event bus once the Retrofit call answers
 * with a BaseStatus. Success here only needs a non-null status object, and its code is not
 * range-checked.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.WatsbagDratetecOCRSendEvent;
import com.telvovex.moneyback.rest.model.BaseStatus;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WatsbagOcrSendCallback implements Callback<BaseStatus> {

    public WatsbagDratetecOCRSendEvent event;

    public WatsbagOcrSendCallback() {
        this.event = new WatsbagDratetecOCRSendEvent();
    }

    @Override
    public void onResponse(Call<BaseStatus> call, Response<BaseStatus> response) {
        if(response != null && response.isSuccessful()) {
            BaseStatus body = response.body();

            // No event is posted when handleStatusCode returns true, nor when a present status is
            // flagged as maintenance.
            if (Utils.handleStatusCode(body.getStatus())) return;

            if(body.getStatus() != null) {
                if(body.isMaintenance()) return;
                event.setResponse(body);
                this.event.setSuccess(true);
            }

            // With a null status, the event is posted with no response, no success flag and no
            // message taken from the body.
            if (body.getStatus() != null) {
                this.event.setMessage(body.getStatus().getMessage());
                this.event.setMessageTitle(body.getStatus().getMessageTitle());
            }
        } else {
            this.event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<BaseStatus> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
