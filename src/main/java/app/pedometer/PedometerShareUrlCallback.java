/*
 * Posts an MB_PedometerShareUrlResponseEvent on the MyApplication event bus for the reply to a
 * pedometer share-URL request. A 2xx reply that Utils.handleStatusCode lets through fills the
 * response, success flag, message and title; other outcomes fill only the message before the same
 * post.
 */
package app.pedometer;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_PedometerShareUrlResponseEvent;
import com.telvovex.moneyback.rest.model.response.MB_PedometerShareUrlResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PedometerShareUrlCallback implements Callback<MB_PedometerShareUrlResponse> {

    public MB_PedometerShareUrlResponseEvent event;

    public PedometerShareUrlCallback() {
        event = new MB_PedometerShareUrlResponseEvent();
    }

    @Override
    public void onResponse(Call<MB_PedometerShareUrlResponse> call, Response<MB_PedometerShareUrlResponse> httpResponse) {

        if (httpResponse != null && httpResponse.isSuccessful()) {
            MB_PedometerShareUrlResponse response = httpResponse.body();
            if (Utils.handleStatusCode(response.getStatus())) {
                // A true result from handleStatusCode ends the method with nothing posted.
                return;
            }

            // The share URL stays inside the attached reply; this callback passes it on without
            // reading it.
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
    public void onFailure(Call<MB_PedometerShareUrlResponse> call, Throwable t) {
        // Network failures store the throwable's message after Utils.localizeErrorMessage.
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
