/*
 * Turns the outcome of a Retrofit rating-submit call into a RatingSubmitResponseEvent and posts it
 * on the event bus held by MyApplication. The constructor makes the one event; onResponse or
 * onFailure fills it in place and posts it, and nothing resets it, so each request needs its own
 * callback.
 */
package app.feedback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.Feedback.RatingSubmitResponseEvent;
import com.telvovex.moneyback.rest.model.response.Feedback.RatingSubmitResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RatingSubmitCallback implements Callback<RatingSubmitResponse> {

    public RatingSubmitResponseEvent event;

    public RatingSubmitCallback() {
        event = new RatingSubmitResponseEvent();
    }

    @Override
    public void onResponse(Call<RatingSubmitResponse> call, Response<RatingSubmitResponse> httpResponse) {

        // The body check sends a 2xx reply with no body to the else branch, where only the HTTP
        // reason phrase is stored.
        if (httpResponse != null && httpResponse.isSuccessful() && httpResponse.body() != null) {
            RatingSubmitResponse response = httpResponse.body();
            // Maintenance is tested before handleStatusCode, so a maintenance reply posts nothing
            // and that helper is never consulted for it.
            if(response != null && response.isMaintenance()) {
                return; // no need to do other things
            }
            if (Utils.handleStatusCode(response.getStatus())) {
                return;
            }
            event.setResponse(response);
            event.setSuccess(true);
            event.setMessage(response.getStatus().getMessage());
            event.setMessageTitle(response.getStatus().getMessageTitle());
        } else {
            event.setMessage(httpResponse.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<RatingSubmitResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
