/*
 * Sends the reply to an update-activity-list request to subscribers as an
 * MB_PedometerUpdateActivityListEvent on the MyApplication event bus. The constructor makes the
 * single event that onResponse or onFailure fills and posts; nothing clears it between calls, so
 * one instance serves one request.
 */
package app.pedometer;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_PedometerUpdateActivityListEvent;
import com.telvovex.moneyback.rest.model.response.MB_PedometerUpdateActivityListResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PedometerUpdateActivityListCallback implements Callback<MB_PedometerUpdateActivityListResponse> {

    public MB_PedometerUpdateActivityListEvent event;

    public PedometerUpdateActivityListCallback() {
        event = new MB_PedometerUpdateActivityListEvent();
    }

    @Override
    public void onResponse(Call<MB_PedometerUpdateActivityListResponse> call, Response<MB_PedometerUpdateActivityListResponse> httpResponse) {

        if (httpResponse != null && httpResponse.isSuccessful()) {
            MB_PedometerUpdateActivityListResponse response = httpResponse.body();
            // When Utils.handleStatusCode returns true, the method returns before any field is
            // set, so no event is posted.
            if (Utils.handleStatusCode(response.getStatus())) {
                return;
            }

            // The reply is attached and success set for every 2xx body that reaches here, with no
            // status code check.
            event.setEvent(response);
            event.setSuccess(true);
            event.setMessage(response.getStatus().getMessage());
            event.setMessageTitle(response.getStatus().getMessageTitle());

        } else {
            event.setMessage(httpResponse.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<MB_PedometerUpdateActivityListResponse> call, Throwable t) {
        // Failures set only the message, localized from the throwable by
        // Utils.localizeErrorMessage.
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
