/*
 * Turns a TandCContentResponse reply into a TandCContentResponseEvent on the application's
 * eventBus, tagged with the public language field. Only codes 1000–1999 attach the response and
 * set success, while any reply with a status carries its message and title.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.TandCContentResponseEvent;
import com.telvovex.moneyback.rest.model.response.TandCContentResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.Utils;

public class TandCContentCallback implements Callback<TandCContentResponse> {

    public TandCContentResponseEvent event = new TandCContentResponseEvent();
    /**
     * Not assigned by this class. It is copied onto the event on both the failure and response
     * paths, except when Utils.handleStatusCode returns early.
     */
    public String language;

    public TandCContentCallback() {

    }

    @Override
    public void onFailure(Call<TandCContentResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        event.setLanguage(language);

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<TandCContentResponse> call, Response<TandCContentResponse> response) {
        if (response != null && response.isSuccessful()) {
            final TandCContentResponse res = response.body();
            if (Utils.handleStatusCode(res.getStatus())) return;

            // Example: code 1200 attaches the response and sets success, while code 4000 posts
            // only the message and title, with no response.
            if ((res.getStatus() != null) && (res.getStatus().getCode() >= 1000 && res.getStatus().getCode() <= 1999)) {
                event.setResponse(res);
                event.setSuccess(true);
            }
            if (res.getStatus() != null) {
                event.setMessage(res.getStatus().getMessage());
                event.setMessageTitle(res.getStatus().getMessageTitle());
            }

        } else {
            event.setMessage(response.message());
        }

        event.setLanguage(language);
        MyApplication.getInstance().eventBus.post(event);
    }
}
