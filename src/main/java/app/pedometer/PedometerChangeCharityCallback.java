/*
 * Reports the result of a pedometer change-charity request through an
 * MB_PedometerChangeCharityEvent posted on the MyApplication event bus. The constructor makes the
 * event, and onResponse or onFailure fills it and posts it once, unless Utils.handleStatusCode
 * returns true, in which case nothing is posted.
 */
package app.pedometer;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_PedometerChangeCharityEvent;
import com.telvovex.moneyback.rest.model.response.MB_PedometerChangeCharityResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PedometerChangeCharityCallback implements Callback<MB_PedometerChangeCharityResponse> {

    public MB_PedometerChangeCharityEvent event;

    public PedometerChangeCharityCallback() {
        event = new MB_PedometerChangeCharityEvent();
    }

    @Override
    public void onResponse(Call<MB_PedometerChangeCharityResponse> call, Response<MB_PedometerChangeCharityResponse> httpResponse) {

        if (httpResponse != null && httpResponse.isSuccessful()) {
            MB_PedometerChangeCharityResponse response = httpResponse.body();
            // A true result ends the method here, before any field is set or the event is posted.
            if (Utils.handleStatusCode(response.getStatus())) {
                return;
            }

            event.setEvent(response);
            event.setSuccess(true);
            event.setMessage(response.getStatus().getMessage());
            event.setMessageTitle(response.getStatus().getMessageTitle());

        } else {
            // Only the HTTP reason phrase is stored; success stays as the constructor left it.
            event.setMessage(httpResponse.message());
        }
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<MB_PedometerChangeCharityResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
