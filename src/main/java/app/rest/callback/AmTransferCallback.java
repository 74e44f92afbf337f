/*
 * Turns the result of a transfer request into an AMTransferResponseEvent and posts it on the
 * application event bus. On an HTTP success the body, message and title go on the event, and
 * success is set without any status code range check. The method returns without posting when
 * handleStatusCode returns true or the body reports maintenance. HTTP errors and failures post the
 * event carrying only a message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.AMTransferResponseEvent;
import com.telvovex.moneyback.rest.model.response.AMTransferResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AmTransferCallback implements Callback<AMTransferResponse> {
    /**
     * One event per callback instance, filled and posted by whichever callback method runs.
     */
    public AMTransferResponseEvent amTransferEvent = new AMTransferResponseEvent();

    @Override
    public void onResponse(Call<AMTransferResponse> call, Response<AMTransferResponse> response) {
        if (response != null && response.isSuccessful()) {
            AMTransferResponse amTransferResponse = response.body();
            if (Utils.handleStatusCode(amTransferResponse.getStatus())) return;
            if (amTransferResponse.isMaintenance()) return;
            amTransferEvent.setResponse(amTransferResponse);
            amTransferEvent.setSuccess(true);
            amTransferEvent.setMessage(amTransferResponse.getStatus().getMessage());
            amTransferEvent.setMessageTitle(amTransferResponse.getStatus().getMessageTitle());
        } else {
            // For a non-2xx reply only the HTTP reason phrase is set, and success keeps its
            // default.
            amTransferEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(amTransferEvent);
    }

    @Override
    public void onFailure(Call<AMTransferResponse> call, Throwable t) {
        amTransferEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(amTransferEvent);
    }
}
