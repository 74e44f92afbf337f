/*
 * Handles a maintenance-information request and posts an MB_MaintenanceEvent on the application
 * event bus. The body goes onto the event through setEvent rather than setResponse. Because this
 * callback also returns early when the body's isMaintenance is true, subscribers receive the event
 * only when that flag is false. HTTP errors and failures post the event with just a message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_MaintenanceEvent;
import com.telvovex.moneyback.rest.model.response.MB_MaintenanceResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaintenanceCallback implements Callback<MB_MaintenanceResponse> {

    public MB_MaintenanceEvent maintenanceEvent = new MB_MaintenanceEvent();
    @Override
    public void onResponse(Call<MB_MaintenanceResponse> call, Response<MB_MaintenanceResponse> response) {
        if (response != null && response.isSuccessful()) {
            MB_MaintenanceResponse MB_maintenanceResponse = response.body();
            // A status consumed by handleStatusCode ends the method before the maintenance flag is
            // read, and no event is posted.
            if (Utils.handleStatusCode(MB_maintenanceResponse.getStatus())) return;
            if (MB_maintenanceResponse.isMaintenance()) return;
            // Success is set with no status code range check, once both early returns have passed.
            maintenanceEvent.setEvent(MB_maintenanceResponse);
            maintenanceEvent.setSuccess(true);
            maintenanceEvent.setMessage(MB_maintenanceResponse.getStatus().getMessage());
            maintenanceEvent.setMessageTitle(MB_maintenanceResponse.getStatus().getMessageTitle());
        } else {
            // Non-2xx reply: the event carries the HTTP reason phrase only.
            maintenanceEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(maintenanceEvent);
    }

    @Override
    public void onFailure(Call<MB_MaintenanceResponse> call, Throwable t) {
        maintenanceEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(maintenanceEvent);
    }
}
