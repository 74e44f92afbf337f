package app.feedback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.Feedback.RatingSubmitResponseEvent;
import com.telvovex.moneyback.rest.model.response.Feedback.RatingSubmitResponse;

import app.util2.Utils;

import o.Call;
import o.Callback;
import o.Response;

/**
 * Posts one RatingSubmitResponseEvent to the app event bus for each call outcome. A maintenance
 * response, or a status that handleStatusCode claims, posts nothing.
 */
public class RatingSubmitCallback implements Callback<RatingSubmitResponse> {

    public RatingSubmitResponseEvent event;

    public RatingSubmitCallback() {
        event = new RatingSubmitResponseEvent();
    }

    @Override
    public void onResponse(Call<RatingSubmitResponse> call, Response<RatingSubmitResponse> httpResponse) {

        if (httpResponse != null && httpResponse.e()) {
            RatingSubmitResponse response = httpResponse.a();
            // This runs before handleStatusCode, so a maintenance response never reaches it.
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
            event.setMessage(httpResponse.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void onFailure(Call<RatingSubmitResponse> call, Throwable t) {
        // A failure sets only the message on the same event and never touches the success flag.
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }
}
