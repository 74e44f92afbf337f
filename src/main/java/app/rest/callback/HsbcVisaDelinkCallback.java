/*
 * Posts the outcome of a delink request as the event held in its field. The EmptyResponse reply
 * still carries a status and a maintenance flag. After a 2xx reply these are checked in that
 * order, and a hit on either one returns without posting.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.HsbcVisaDelinkResponseEvent;
import com.telvovex.moneyback.rest.model.response.EmptyResponse;

import app.util2.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HsbcVisaDelinkCallback implements Callback<EmptyResponse> {
    public HsbcVisaDelinkResponseEvent event = new HsbcVisaDelinkResponseEvent();

    @Override
    public void onFailure(Call<EmptyResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
        if (response != null && response.isSuccessful()) {
            EmptyResponse temp = response.body();
            if (Utils.handleStatusCode(temp.getStatus()))
                return;
            if (temp.isMaintenance()) {
                return;
            }
            // On success the server's status message and title are also copied into the event.
            event.setResponse(temp);
            event.setSuccess(true);
            event.setMessage(temp.getStatus().getMessage());
            event.setMessageTitle(temp.getStatus().getMessageTitle());
        } else {
            // A non-2xx reply leaves success unset and uses the HTTP reason phrase.
            event.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
