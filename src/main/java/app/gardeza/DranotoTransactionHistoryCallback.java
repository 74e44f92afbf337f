/*
 * Delivers a transaction-history reply to the MyApplication event bus inside the
 * MB_DranotoTransactionHistoryEvent built in the constructor. handleStatusCode runs before the
 * maintenance flag, and any reply that passes both is marked successful without looking at the
 * status code.
 */
package app.gardeza;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_DranotoTransactionHistoryEvent;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_Transaction_History_response;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts one MB_DranotoTransactionHistoryEvent to the app event bus for each call outcome.
 * Statuses claimed by handleStatusCode and maintenance responses post nothing.
 */
public class DranotoTransactionHistoryCallback implements Callback<MB_dranoTo_Transaction_History_response> {

    public MB_DranotoTransactionHistoryEvent event;

    public DranotoTransactionHistoryCallback() {
        event = new MB_DranotoTransactionHistoryEvent();
    }

    @Override
    public void onResponse(Call<MB_dranoTo_Transaction_History_response> call, Response<MB_dranoTo_Transaction_History_response> httpResponse) {

        if (httpResponse != null && httpResponse.isSuccessful()) {
            MB_dranoTo_Transaction_History_response history_response = httpResponse.body();
            if (Utils.handleStatusCode(history_response.getStatus())) {
                return;
            }
            // A maintenance reply returns silently, so no event is posted for this request.
            if(history_response.isMaintenance()) {
                return; // no need to do other things
            }

            // The reply object is attached as is; this callback does not inspect its contents
            // beyond the status.
            event.setEvent(history_response);
            event.setSuccess(true);
            event.setMessage(history_response.getStatus().getMessage());
            event.setMessageTitle(history_response.getStatus().getMessageTitle());

        } else {
            // Non-2xx replies carry Retrofit's HTTP reason phrase as the message.
            event.setMessage(httpResponse.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<MB_dranoTo_Transaction_History_response> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
