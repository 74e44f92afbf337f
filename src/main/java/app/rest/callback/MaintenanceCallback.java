package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_MaintenanceEvent;
import com.telvovex.moneyback.rest.model.response.MB_MaintenanceResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Wraps an MB_MaintenanceResponse in the MB_MaintenanceEvent held by this instance, and posts it
 * on every path except the early returns.
 */
public class MaintenanceCallback implements f_2<MB_MaintenanceResponse> {

    public MB_MaintenanceEvent maintenanceEvent = new MB_MaintenanceEvent();
    @Override
    public void b(d_2<MB_MaintenanceResponse> call, s<MB_MaintenanceResponse> response) {
        if (response != null && response.e()) {
            MB_MaintenanceResponse MB_maintenanceResponse = response.a();
            if (Utils.handleStatusCode(MB_maintenanceResponse.getStatus())) return;
            // This callback also returns without posting when the reply itself is flagged as
            // maintenance.
            if (MB_maintenanceResponse.isMaintenance()) return;
            // The response is stored through setEvent, not setResponse as in the other callbacks.
            maintenanceEvent.setEvent(MB_maintenanceResponse);
            maintenanceEvent.setSuccess(true);
            maintenanceEvent.setMessage(MB_maintenanceResponse.getStatus().getMessage());
            maintenanceEvent.setMessageTitle(MB_maintenanceResponse.getStatus().getMessageTitle());
        } else {
            maintenanceEvent.setMessage(response.f());
        }
        MyApplication.getInstance().eventBus.j(maintenanceEvent);
    }

    @Override
    public void a(d_2<MB_MaintenanceResponse> call, Throwable t) {
        maintenanceEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(maintenanceEvent);
    }
}
