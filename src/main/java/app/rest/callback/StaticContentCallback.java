/*
 * Puts static content results into a StaticContentResponseEvent tagged with the content type
 * passed to the constructor, then posts it on the application's event bus. The tag stays on the
 * event for every post, so subscribers can tell apart posts for different types.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.StaticContentResponseEvent;
import com.telvovex.moneyback.rest.model.response.StaticContentResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StaticContentCallback implements Callback<StaticContentResponse> {

    public StaticContentResponseEvent event;

    /**
     * The type is stored on the event before any request completes, so failure events carry it
     * too.
     */
    public StaticContentCallback(String type) {
        event = new StaticContentResponseEvent();
        event.setType(type);
    }

    @Override
    public void onFailure(Call<StaticContentResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<StaticContentResponse> call, Response<StaticContentResponse> response) {
        if (response == null || !response.isSuccessful()) {
            event.setMessage(response.message());
            MyApplication.getInstance().eventBus.post(event);
            return;
        }
        StaticContentResponse result = response.body();

        if(Utils.handleStatusCode(result.getStatus())) return;

        if (result.isMaintenance()) {
            return;
        }

        // Only codes 1000 to 1999 attach the content and mark success. No status message is
        // copied, so other codes post the event with no content or message from this reply.
        if (result.getStatus() != null) {
            if (result.getStatus().getCode() >= 1000 && result.getStatus().getCode() <= 1999) {
                event.setResponse(result);
                event.setSuccess(true);
            }
        }

        MyApplication.getInstance().eventBus.post(event);
    }
}
