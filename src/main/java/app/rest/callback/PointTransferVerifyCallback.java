/*
 * Posts a point-transfer verification reply as a PointTransferVerifyResponseEvent, reusing the
 * PointTransferResponse body type of the transfer call. One event, made in the constructor, is
 * filled by both handlers and sent on the application's event bus.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.PointTransferVerifyResponseEvent;
import com.telvovex.moneyback.rest.model.response.PointTransferResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointTransferVerifyCallback implements Callback<PointTransferResponse> {

    public PointTransferVerifyResponseEvent event;

    public PointTransferVerifyCallback() {
        event = new PointTransferVerifyResponseEvent();
    }

    @Override
    public void onFailure(Call<PointTransferResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<PointTransferResponse> call, Response<PointTransferResponse> response) {
        // The body is read before the HTTP check. On an error response only the HTTP status
        // message reaches the event.
        PointTransferResponse result = response.body();
        if (!response.isSuccessful()) {
            event.setMessage(response.message());
        } else {

            if(Utils.handleStatusCode(result.getStatus())) return;
            event.setResponse(result);

            // Codes 1000 to 1999 mark success and carry no server message. Any other non-null code
            // carries message and title. This callback has no maintenance screen.
            if (result.getStatus() != null && result.getStatus().getCode() >= 1000 && result.getStatus().getCode() <= 1999) {
                event.setSuccess(true);
            } else if (result.getStatus() != null) {
                event.setMessage(result.getStatus().getMessage());
                event.setMessageTitle(result.getStatus().getMessageTitle());
            }
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
