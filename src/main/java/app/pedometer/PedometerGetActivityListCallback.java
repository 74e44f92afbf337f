/*
 * Publishes the pedometer activity-list reply as an MB_PedometerGetActivityListEvent on the
 * MyApplication event bus. A 2xx reply passed by Utils.handleStatusCode sets the response, success
 * flag, message and title; a non-2xx reply sets only the HTTP reason phrase; a failure sets only a
 * localized error text.
 */
package app.pedometer;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_PedometerGetActivityListEvent;
import com.telvovex.moneyback.rest.model.response.MB_PedometerGetActivityListResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PedometerGetActivityListCallback implements Callback<MB_PedometerGetActivityListResponse> {

    public MB_PedometerGetActivityListEvent event;

    public PedometerGetActivityListCallback() {
        event = new MB_PedometerGetActivityListEvent();
    }

    @Override
    public void onResponse(Call<MB_PedometerGetActivityListResponse> call, Response<MB_PedometerGetActivityListResponse> httpResponse) {

        if (httpResponse != null && httpResponse.isSuccessful()) {
            MB_PedometerGetActivityListResponse response = httpResponse.body();
            if (Utils.handleStatusCode(response.getStatus())) {
                return;
            }

            // The list stays inside the reply object; this callback does not read or check it.
            event.setEvent(response);
            event.setSuccess(true);
            event.setMessage(response.getStatus().getMessage());
            event.setMessageTitle(response.getStatus().getMessageTitle());

        } else {
            event.setMessage(httpResponse.message());
        }

        // The success path and the HTTP-error path both end in this single post.
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<MB_PedometerGetActivityListResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
