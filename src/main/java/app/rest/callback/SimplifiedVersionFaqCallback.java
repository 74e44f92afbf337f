/*
 * Posts a SimplifiedVersionFaqEvent for the simplified-version FAQ request. Neither the status
 * code nor a maintenance flag is examined: any HTTP success with a non-null body counts as
 * success. HTTP errors and transport failures post message text only.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.SimplifiedVersionFaqEvent;
import com.telvovex.moneyback.rest.model.response.SimplifiedVersionFaqResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimplifiedVersionFaqCallback implements Callback<SimplifiedVersionFaqResponse> {
    public SimplifiedVersionFaqEvent simplifiedVersionFaqEvent = new SimplifiedVersionFaqEvent();

    public SimplifiedVersionFaqCallback() {
    }

    @Override
    public void onFailure(Call<SimplifiedVersionFaqResponse> call, Throwable t) {
        simplifiedVersionFaqEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(simplifiedVersionFaqEvent);
    }

    @Override
    public void onResponse(Call<SimplifiedVersionFaqResponse> call, Response<SimplifiedVersionFaqResponse> response) {
        SimplifiedVersionFaqResponse simplifiedVersionFaqResponse;
        if (response.isSuccessful()) {
            simplifiedVersionFaqResponse = response.body();
            // A null body skips both setters, so the posted event carries neither response nor
            // success from this call.
            if (simplifiedVersionFaqResponse != null) {

                simplifiedVersionFaqEvent.setResponse(simplifiedVersionFaqResponse);
                simplifiedVersionFaqEvent.setSuccess(true);
            }

        } else {
            // get error message
            simplifiedVersionFaqEvent.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(simplifiedVersionFaqEvent);
    }


}
