/*
 * Posts a StoreBUEvent on the application's event bus for the store reply, using one event built
 * in the constructor. It makes no status-code check and does not call handleStatusCode.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StoreBUEvent;
import com.telvovex.moneyback.rest.model.response.StoreBUResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreBUCallback implements Callback<StoreBUResponse> {

    public StoreBUEvent event;

    public StoreBUCallback() {
        event = new StoreBUEvent();
    }

    @Override
    public void onFailure(Call<StoreBUResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<StoreBUResponse> call, Response<StoreBUResponse> response) {
        // A successful HTTP reply with a non-null body that is not under maintenance is attached
        // and marked successful. A null body posts the event with neither response nor message.
        if (response.isSuccessful()) {
            StoreBUResponse result = response.body();
            if (result != null) {
                if (result.isMaintenance()) {
                    return;
                }
                event.setResponse(result);
                event.setSuccess(true);
            }

        } else {
            event.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
