/*
 * Reports a point-transfer reply as a PointTransferResponseEvent on the application's event bus,
 * filling the one event created in the constructor. An HTTP error posts the HTTP status message. A
 * successful reply is first screened by the maintenance flag and then handleStatusCode, and either
 * one ends the call without posting. Otherwise the body is attached, and codes 1000 to 1999 mark
 * success.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.PointTransferResponseEvent;
import com.telvovex.moneyback.rest.model.response.PointTransferResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointTransferCallback implements Callback<PointTransferResponse> {

    public PointTransferResponseEvent event;

    public PointTransferCallback() {
        event = new PointTransferResponseEvent();
    }

    @Override
    public void onFailure(Call<PointTransferResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<PointTransferResponse> call, Response<PointTransferResponse> response) {
        // response.body() is read before the e() check and is used only on the e() branch.
        PointTransferResponse result = response.body();
        if (!response.isSuccessful()) {
            event.setMessage(response.message());
        } else {
            if (result.isMaintenance()) {
                return;
            }

            if(Utils.handleStatusCode(result.getStatus())) return;

            event.setResponse(result);
            if (result.getStatus() != null && result.getStatus().getCode() >= 1000 && result.getStatus().getCode() <= 1999) {
                event.setSuccess(true);
            } else if (result.getStatus() != null) {
                event.setMessage(result.getStatus().getMessage());
                event.setMessageTitle(result.getStatus().getMessageTitle());
            }

            // Message and title are copied from any non-null status, including successful ones, so
            // a success event also carries the server's text.
            if (result.getStatus() != null) {
                event.setMessage(result.getStatus().getMessage());
                event.setMessageTitle(result.getStatus().getMessageTitle());
            }
        }

        MyApplication.getInstance().eventBus.post(event);
    }
}
