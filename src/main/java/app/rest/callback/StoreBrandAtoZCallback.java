/*
 * Posts an A-to-Z store brand list as a StoreBrandAtoZResponseEvent on the application's event
 * bus, using the event built in the constructor for both handlers.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StoreBrandAtoZResponseEvent;
import com.telvovex.moneyback.rest.model.response.StoreBrandResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreBrandAtoZCallback implements Callback<StoreBrandResponse> {

    public StoreBrandAtoZResponseEvent event;

    public StoreBrandAtoZCallback() {
        event = new StoreBrandAtoZResponseEvent();
    }

    @Override
    public void onFailure(Call<StoreBrandResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<StoreBrandResponse> call, Response<StoreBrandResponse> response) {
        if (response == null || !response.isSuccessful()) {
            event.setMessage(response.message());
            MyApplication.getInstance().eventBus.post(event);
            return;
        }

        StoreBrandResponse result = response.body();
        if(Utils.handleStatusCode(result.getStatus())) return;

        // Any body that handleStatusCode lets through is marked successful, with no code or
        // maintenance check. Precondition: its status is non-null, because message and title are
        // read from it directly.
        event.setResponse(result);
        event.setSuccess(true);
        event.setMessage(result.getStatus().getMessage());
        event.setMessageTitle(result.getStatus().getMessageTitle());
        MyApplication.getInstance().eventBus.post(event);
    }
}
