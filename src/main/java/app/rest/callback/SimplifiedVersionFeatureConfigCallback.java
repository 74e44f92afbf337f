/*
 * Posts a SimplifiedVersionFeatureConfigResponseEvent for the simplified-version feature
 * configuration request on the application's event bus. Success depends only on the HTTP result
 * and a non-null body; the body's status and maintenance flag are not read. A null body on HTTP
 * success still posts the event, unchanged by this call. Transport failures post a localized
 * message and HTTP errors the reply's own message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.SimplifiedVersionFeatureConfigResponseEvent;
import com.telvovex.moneyback.rest.model.response.SimplifiedVersionFeatureConfigResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimplifiedVersionFeatureConfigCallback implements Callback<SimplifiedVersionFeatureConfigResponse> {
    public SimplifiedVersionFeatureConfigResponseEvent simplifiedVersionFeatureConfigEvent = new SimplifiedVersionFeatureConfigResponseEvent();

    @Override
    public void onFailure(Call<SimplifiedVersionFeatureConfigResponse> call, Throwable t) {
        simplifiedVersionFeatureConfigEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(simplifiedVersionFeatureConfigEvent);
    }

    @Override
    public void onResponse(Call<SimplifiedVersionFeatureConfigResponse> call, Response<SimplifiedVersionFeatureConfigResponse> response) {
        SimplifiedVersionFeatureConfigResponse simplifiedVersionFeatureConfigResponse;
        // No Utils.handleStatusCode step exists here, so every call reaching onResponse posts the
        // event exactly once.
        if (response.isSuccessful()) {
            simplifiedVersionFeatureConfigResponse = response.body();
            if (simplifiedVersionFeatureConfigResponse != null) {

                simplifiedVersionFeatureConfigEvent.setResponse(simplifiedVersionFeatureConfigResponse);
                simplifiedVersionFeatureConfigEvent.setSuccess(true);
            }
        } else {
            // get error message
            simplifiedVersionFeatureConfigEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(simplifiedVersionFeatureConfigEvent);
    }
}
