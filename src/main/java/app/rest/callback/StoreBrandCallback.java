/*
 * Handles the Retrofit result of a store brand request and reports it as a
 * StoreBrandCKCResponseEvent on the application event bus. Unlike the code-checked callbacks, any
 * successful HTTP response that passes the status and maintenance checks is marked as success,
 * whatever its status code.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StoreBrandCKCResponseEvent;
import com.telvovex.moneyback.rest.model.response.StoreBrandResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreBrandCallback implements Callback<StoreBrandResponse> {

    public StoreBrandCKCResponseEvent event;

    public StoreBrandCallback() {
        this.event = new StoreBrandCKCResponseEvent();
    }

    @Override
    public void onResponse(Call<StoreBrandResponse> call, Response<StoreBrandResponse> response) {
        if(response != null && response.isSuccessful()) {
            StoreBrandResponse body = response.body();

            // Returning here skips the post, so subscribers hear nothing when handleStatusCode
            // returns true or the server is in maintenance.
            if(Utils.handleStatusCode(body.getStatus())) return;
            if(body.isMaintenance()) return;

            event.setResponse(body);
            this.event.setSuccess(true);
            // The server's status message and title travel with the event even on success.
            this.event.setMessage(body.getStatus().getMessage());
            this.event.setMessageTitle(body.getStatus().getMessageTitle());
        } else {
            this.event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<StoreBrandResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
