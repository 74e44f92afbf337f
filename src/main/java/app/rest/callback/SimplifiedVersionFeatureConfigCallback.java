package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.SimplifiedVersionFeatureConfigResponseEvent;
import com.telvovex.moneyback.rest.model.response.SimplifiedVersionFeatureConfigResponse;
import o.d_2;
import o.f_2;
import o.s;

public class SimplifiedVersionFeatureConfigCallback implements f_2<SimplifiedVersionFeatureConfigResponse> {
    public SimplifiedVersionFeatureConfigResponseEvent simplifiedVersionFeatureConfigEvent = new SimplifiedVersionFeatureConfigResponseEvent();

    @Override
    public void a(d_2<SimplifiedVersionFeatureConfigResponse> call, Throwable t) {
        // The exception message goes through Utils.localizeErrorMessage before it is stored on the
        // event.
        simplifiedVersionFeatureConfigEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(simplifiedVersionFeatureConfigEvent);
    }

    @Override
    public void b(d_2<SimplifiedVersionFeatureConfigResponse> call, s<SimplifiedVersionFeatureConfigResponse> response) {
        SimplifiedVersionFeatureConfigResponse simplifiedVersionFeatureConfigResponse;
        // There are no status, maintenance or handleStatusCode checks, so any non-null body is
        // attached and marked as success.
        if (response.e()) {
            simplifiedVersionFeatureConfigResponse = response.a();
            // A null body still reaches eventBus, with success unset and no message.
            if (simplifiedVersionFeatureConfigResponse != null) {

                simplifiedVersionFeatureConfigEvent.setResponse(simplifiedVersionFeatureConfigResponse);
                simplifiedVersionFeatureConfigEvent.setSuccess(true);
            }
        } else {
            // get error message
            simplifiedVersionFeatureConfigEvent.setMessage(response.f());
        }
        // Every path of this method ends here with one event.
        MyApplication.getInstance().eventBus.j(simplifiedVersionFeatureConfigEvent);
    }
}
