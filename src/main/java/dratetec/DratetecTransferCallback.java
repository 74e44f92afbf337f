/*
 * Reports the outcome of a dratetec transfer request as a DratetecTransactionEvent on the
 * application event bus. Transport failures and HTTP errors post with a message only. A parsed
 * body with a status posts with the body and success set.
 */
package dratetec;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecTransactionEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecTransferResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DratetecTransferCallback implements Callback<DratetecTransferResponse> {
    public DratetecTransactionEvent event;

    public DratetecTransferCallback() {
        this.event = new DratetecTransactionEvent();
    }

    @Override
    public void onResponse(Call<DratetecTransferResponse> call, Response<DratetecTransferResponse> response) {
        if(response != null && response.isSuccessful()) {
            DratetecTransferResponse body = response.body();

            // When handleStatusCode returns true, the method returns without posting.
            if (Utils.handleStatusCode(body.getStatus())) return;

            // Any present status counts as success, whatever its code. No message or title is
            // copied, unlike the range-checked dratetec callbacks.
            if(body.getStatus() != null) {
                this.event.setEvent(body);
                this.event.setSuccess(true);
            }

        } else {
            // Uses the HTTP status message, since no body is read on this path.
            this.event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<DratetecTransferResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.post(event);
    }
}
