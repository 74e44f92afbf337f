/*
 * Turns a transaction-history reply into a TransactionHistoryResponseEvent on the application's
 * event bus. The body is read first, so a successful HTTP reply with no body falls to the
 * reason-phrase branch. A present body passes Utils.handleStatusCode and the maintenance check,
 * either of which returns without posting. A status code from 1000 to 1999 then attaches the
 * response and sets success, while other codes carry only the server's message and title.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.TransactionHistoryResponseEvent;
import com.telvovex.moneyback.rest.model.response.TransactionHistoryResponse;
import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionHistoryCallback implements Callback<TransactionHistoryResponse> {
    public TransactionHistoryResponseEvent transactionHistoryEvent = new TransactionHistoryResponseEvent();

    @Override
    public void onResponse(Call<TransactionHistoryResponse> call, Response<TransactionHistoryResponse> response) {
        // Retrofit passes a non-null response to onResponse, so only the body needs a null check.
        TransactionHistoryResponse transactionHistoryResponse = null;
        if (response.body() != null) {
            transactionHistoryResponse = response.body();
        }
        if (response.isSuccessful() && transactionHistoryResponse != null) {
            if (Utils.handleStatusCode(transactionHistoryResponse.getStatus())) {
                return;
            }

            if (transactionHistoryResponse.isMaintenance()) {
                return;
            }

            // For example, code 1000 posts the history as success, and code 3001 posts failure
            // with the message and title but no response. A null status posts failure with
            // neither.
            if (transactionHistoryResponse.getStatus() != null && transactionHistoryResponse.getStatus().getCode() >= 1000 && transactionHistoryResponse.getStatus().getCode() <= 1999) {
                transactionHistoryEvent.setResponse(transactionHistoryResponse);
                transactionHistoryEvent.setSuccess(true);
            } else if (transactionHistoryResponse.getStatus() != null) {
                transactionHistoryEvent.setMessage(transactionHistoryResponse.getStatus().getMessage());
                transactionHistoryEvent.setMessageTitle(transactionHistoryResponse.getStatus().getMessageTitle());
            }
        } else {
            // A non-successful HTTP reply, or one with an empty body, carries the reason phrase instead.
            transactionHistoryEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(transactionHistoryEvent);
    }

    @Override
    public void onFailure(Call<TransactionHistoryResponse> call, Throwable t) {
        // Transport failures post the localized throwable text with success left false.
        transactionHistoryEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(transactionHistoryEvent);
    }

}
