/*
 * Delivers the outcome of a dratetec transfer validation call as a
 * DratetecTransactionValidationEvent on the application event bus. Any present status is treated
 * as success, and its message and title are attached. The result of the validation itself is left
 * for the subscriber to read from the body or message.
 */
package dratetec;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecTransactionValidationEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecTransferValidationResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DratetecTransferValidationCallback implements Callback<DratetecTransferValidationResponse> {

    public DratetecTransactionValidationEvent event;

    public DratetecTransferValidationCallback() {
        this.event = new DratetecTransactionValidationEvent();
    }

    @Override
    public void onResponse(Call<DratetecTransferValidationResponse> call, Response<DratetecTransferValidationResponse> response) {
        if(response != null && response.isSuccessful()) {
            DratetecTransferValidationResponse body = response.body();

            // No event is posted when handleStatusCode returns true.
            if(Utils.handleStatusCode(body.getStatus())) return;

            // A missing status posts an event carrying only what the event held when it was
            // constructed.
            if(body.getStatus() != null) {
                event.setEvent(body);
                this.event.setSuccess(true);
                this.event.setMessage(body.getStatus().getMessage());
                this.event.setMessageTitle(body.getStatus().getMessageTitle());
            }
        } else {
            this.event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<DratetecTransferValidationResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.post(event);
    }
}
