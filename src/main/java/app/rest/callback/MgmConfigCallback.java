/*
 * Posts an MGMConfigResponseEvent for a configuration request on the application event bus. The
 * body is attached before the maintenance check, and status codes from 1000 to 1999 set success.
 * Message and title are copied for every code that reaches the end. The method returns with
 * nothing posted when handleStatusCode returns true or maintenance is flagged.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MGMConfigResponseEvent;
import com.telvovex.moneyback.rest.model.response.MGMConfigResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MgmConfigCallback implements Callback<MGMConfigResponse> {
    public MGMConfigResponseEvent mgmConfigEvent = new MGMConfigResponseEvent();

    @Override
    public void onResponse(Call<MGMConfigResponse> call, Response<MGMConfigResponse> response) {
        if (response != null && response.isSuccessful()) {
            MGMConfigResponse configResponse = response.body();
            if (Utils.handleStatusCode(configResponse.getStatus())) return;
            // Attached before the maintenance check, so when maintenance ends the method, the
            // event holds the body but is never posted.
            mgmConfigEvent.setResponse(configResponse);
            if (configResponse.isMaintenance()) return;
            // Inclusive bounds: 1999 counts as success and 2000 does not, though both still carry
            // the message and title below.
            if (configResponse.getStatus().getCode() >= 1000 && configResponse.getStatus().getCode() <= 1999) {
                mgmConfigEvent.setSuccess(true);
            }
            // Runs whether or not success was set, so failing codes still pass the server text to
            // subscribers.
            mgmConfigEvent.setMessage(configResponse.getStatus().getMessage());
            mgmConfigEvent.setMessageTitle(configResponse.getStatus().getMessageTitle());
        } else {
            // Non-2xx reply: only the HTTP reason phrase is set.
            mgmConfigEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(mgmConfigEvent);
    }

    @Override
    public void onFailure(Call<MGMConfigResponse> call, Throwable t) {
        mgmConfigEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(mgmConfigEvent);
    }
}
