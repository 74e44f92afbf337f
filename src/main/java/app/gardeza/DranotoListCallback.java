/*
 * Converts a voucher-list reply into an MB_dranoToListEvent on the MyApplication event bus,
 * reusing the single event made in the constructor. The checks run in a fixed order:
 * handleStatusCode first, then the maintenance flag, then the success code range, then the message
 * copy.
 */
package app.gardeza;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_dranoToListEvent;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts one MB_dranoToListEvent to the app event bus for each call outcome. Statuses claimed by
 * handleStatusCode and maintenance responses post nothing.
 */
public class DranotoListCallback implements Callback<MB_dranoTo_list_response> {

    public MB_dranoToListEvent event;

    public DranotoListCallback() {
        event = new MB_dranoToListEvent();
    }

    @Override
    public void onResponse(Call<MB_dranoTo_list_response> call, Response<MB_dranoTo_list_response> httpResponse) {

        if (httpResponse != null && httpResponse.isSuccessful()) {
            MB_dranoTo_list_response voucher_list_response = httpResponse.body();
            if (Utils.handleStatusCode(voucher_list_response.getStatus())) {
                return;
            }
            // Because handleStatusCode runs first, a status it claims returns before the
            // maintenance flag is ever read.
            if(voucher_list_response.isMaintenance()) {
                return; // no need to do other things
            }

            // For example, code 1200 attaches the list and sets success, while code 2100 leaves
            // both unset but still copies the status message below.
            if(voucher_list_response.getStatus() != null && (voucher_list_response.getStatus().getCode() >= 1000 && voucher_list_response.getStatus().getCode() <= 1999)) {
                event.setEvent(voucher_list_response);
                event.setSuccess(true);
            }

            if (voucher_list_response.getStatus() != null) {
                event.setMessage(voucher_list_response.getStatus().getMessage());
                event.setMessageTitle(voucher_list_response.getStatus().getMessageTitle());
            }

        } else {
            // Non-2xx replies carry only the HTTP reason phrase from Retrofit's message().
            event.setMessage(httpResponse.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<MB_dranoTo_list_response> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
