/*
 * Handles a transfer request whose reply body is a bare BaseStatus, and reports it through one
 * transfer event on the application event bus. On an HTTP success the body is attached first, then
 * the maintenance flag is checked, then a code from 1000 to 1999 sets success. The method returns
 * without posting when handleStatusCode returns true or maintenance is flagged. HTTP errors and
 * failures post the event carrying only a message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.EssoTransferResponseEvent;
import com.telvovex.moneyback.rest.model.BaseStatus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EssoTransferCallback implements Callback<BaseStatus> {
    public EssoTransferResponseEvent essoTransferEvent = new EssoTransferResponseEvent();

    @Override
    public void onResponse(Call<BaseStatus> call, Response<BaseStatus> response) {
        // The body is read before response.isSuccessful() is checked, so it is taken on both branches.
        BaseStatus essoTransferResponse = response.body();
        if (response.isSuccessful()) {
            if (Utils.handleStatusCode(essoTransferResponse.getStatus())) return;
            // The response is attached before the maintenance check, so when maintenance ends the
            // method, the event holds the body but is not posted.
            essoTransferEvent.setResponse(essoTransferResponse);
            if (essoTransferResponse.isMaintenance()) return;
            if (essoTransferResponse.getStatus() != null && essoTransferResponse.getStatus().getCode() >= 1000 && essoTransferResponse.getStatus().getCode() <= 1999) {
                essoTransferEvent.setSuccess(true);
            } else if (essoTransferResponse.getStatus() != null) {
                essoTransferEvent.setMessage(essoTransferResponse.getStatus().getMessage());
            }
            if (essoTransferResponse.getStatus() != null) {
                essoTransferEvent.setMessage(essoTransferResponse.getStatus().getMessage());
                essoTransferEvent.setMessageTitle(essoTransferResponse.getStatus().getMessageTitle());
            }
        } else {
            // For a non-2xx reply the event gets only the HTTP reason phrase.
            essoTransferEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(essoTransferEvent);
    }

    @Override
    public void onFailure(Call<BaseStatus> call, Throwable t) {
        essoTransferEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(essoTransferEvent);
    }
}
