/*
 * Posts the outcome of an inbox status update as an UpdateInboxStatusResponseEvent. The event also
 * carries the status string given to the constructor, so every posted event holds the requested
 * status alongside the result. A 2xx reply passes Utils.handleStatusCode and the maintenance flag,
 * then the code range decides between body plus success and message plus title.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.UpdateInboxStatusResponseEvent;
import com.telvovex.moneyback.rest.model.BaseStatus;

import app.util2.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateInboxStatusCallback implements Callback<BaseStatus> {
    public UpdateInboxStatusResponseEvent event;

    /**
     * The status is stored before any request outcome, so it is present on the event on every
     * path, failure included.
     */
    public UpdateInboxStatusCallback(String status) {
        event = new UpdateInboxStatusResponseEvent();
        event.setStatus(status);
    }

    @Override
    public void onFailure(Call<BaseStatus> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<BaseStatus> call, Response<BaseStatus> response) {
        if (response != null && response.isSuccessful()) {
            BaseStatus temp = response.body();
            if (Utils.handleStatusCode(temp.getStatus()))
                return;
            if (temp.isMaintenance()) {
                return;
            }
            // The body and success are set together only for codes 1000 to 1999. For example, 1001
            // sets both, while 3000 sets only the message and title and leaves the response empty.
            if (temp.getStatus() != null && temp.getStatus().getCode() >= 1000 && temp.getStatus().getCode() <= 1999) {
                event.setResponse(temp);
                event.setSuccess(true);
            } else if (temp.getStatus() != null) {
                event.setMessage(temp.getStatus().getMessage());
                event.setMessageTitle(temp.getStatus().getMessageTitle());
            }
        } else {
            // A non-2xx reply sets the HTTP reason phrase beside the stored status.
            event.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
