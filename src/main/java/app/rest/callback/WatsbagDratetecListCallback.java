/*
 * Both handlers update the single event created in the constructor before posting it on the
 * application's event bus, so values from an earlier call on the same instance remain on it. An
 * HTTP error posts the HTTP status message, and a transport failure posts its localized message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.WatsbagDratetecListEvent;
import com.telvovex.moneyback.rest.model.response.WatsbagDratetecListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a WatsbagDratetecListEvent. Any non-null status counts as success regardless of its code.
 */
public class WatsbagDratetecListCallback implements Callback<WatsbagDratetecListResponse> {

    public WatsbagDratetecListEvent event;

    public WatsbagDratetecListCallback() {
        event = new WatsbagDratetecListEvent();
    }

    @Override
    public void onFailure(Call<WatsbagDratetecListResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<WatsbagDratetecListResponse> call, Response<WatsbagDratetecListResponse> response) {
        if (response == null || !response.isSuccessful()) {
            event.setMessage(response.message());
            MyApplication.getInstance().eventBus.post(event);
            return;
        }
        WatsbagDratetecListResponse result = response.body();
        if(Utils.handleStatusCode(result.getStatus())) return;
        // The maintenance flag is read only inside this branch, after handleStatusCode. For
        // example, a body with status code 3000 and no maintenance flag is attached and marked
        // successful.
        if (result.getStatus() != null) {
            if (result.isMaintenance()) {
                return;
            }

            event.setResponse(result);
            event.setSuccess(true);
        }

        // Message and title come from the same non-null status that marked success, so they travel
        // with the success flag.
        if (result.getStatus() != null) {
            event.setMessage(result.getStatus().getMessage());
            event.setMessageTitle(result.getStatus().getMessageTitle());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
