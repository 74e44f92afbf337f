/*
 * Posts a PointRequestResponseEvent for a point request, whose reply carries only a BaseStatus. On
 * HTTP success, a maintenance flag or a status taken by Utils.handleStatusCode ends the call with
 * no event. Otherwise the BaseStatus is attached and success is set for codes 1000 to 1999, with
 * message and title filled only for other codes. Transport and HTTP errors post message text only.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.PointRequestResponseEvent;
import com.telvovex.moneyback.rest.model.BaseStatus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointRequestCallback implements Callback<BaseStatus> {
    public PointRequestResponseEvent pointRequestEvent = new PointRequestResponseEvent();

    @Override
    public void onFailure(Call<BaseStatus> call, Throwable t) {
        pointRequestEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(pointRequestEvent);
    }

    @Override
    public void onResponse(Call<BaseStatus> call, Response<BaseStatus> response) {
        // The body is read before response.isSuccessful() is tested, so it is fetched on both branches.
        BaseStatus status = response.body();

        if (response.isSuccessful()) {

            // Maintenance is checked before Utils.handleStatusCode here, the same order as in the
            // delink and discover banner callbacks.
            if (status.isMaintenance())
                return;

            if (Utils.handleStatusCode(status.getStatus())) {
                return;
            }

            pointRequestEvent.setResponse(status);

            if (status.getStatus() != null && status.getStatus().getCode() >= 1000 && status.getStatus().getCode() <= 1999) {
                pointRequestEvent.setSuccess(true);
            } else if (status.getStatus() != null) {
                pointRequestEvent.setMessage(status.getStatus().getMessage());
                pointRequestEvent.setMessageTitle(status.getStatus().getMessageTitle());
            }
        } else {
            // get error message
            pointRequestEvent.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(pointRequestEvent);

    }

}
