/*
 * Handles the Retrofit result of a dratetec transaction history request and posts a
 * DratetecTransactionHistoryEvent on the application event bus. The history body is attached only
 * for status codes 1000 to 1999. Any other parsed response sets success false explicitly and
 * carries the server's message and title instead.
 */
package dratetec;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecTransactionHistoryEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecTransactionHistoryResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DratetecTransactionHistoryCallback implements Callback<DratetecTransactionHistoryResponse> {

    public DratetecTransactionHistoryEvent event;

    public DratetecTransactionHistoryCallback() {
        this.event = new DratetecTransactionHistoryEvent();
    }

    @Override
    public void onResponse(Call<DratetecTransactionHistoryResponse> call, Response<DratetecTransactionHistoryResponse> response) {
        if(response != null && response.isSuccessful()) {
            DratetecTransactionHistoryResponse body = response.body();

            // No event is posted when handleStatusCode returns true.
            if (Utils.handleStatusCode(body.getStatus())) return;

            // codes 1000-1999 mean success
            if(body.getStatus() != null && body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999) {
                this.event.setEvent(body);
                this.event.setSuccess(true);
            } else {
                // Set false explicitly, so a subscriber sees a clear failure for, say, code 2002,
                // or for a missing status, where message and title stay unset.
                this.event.setSuccess(false);
                if (body.getStatus() != null) {
                    this.event.setMessage(body.getStatus().getMessage());
                    this.event.setMessageTitle(body.getStatus().getMessageTitle());
                }
            }
        } else {
            // HTTP errors take the response's own status message, and success is not touched on
            // this path.
            this.event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<DratetecTransactionHistoryResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
