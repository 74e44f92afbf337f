/*
 * Receives the result of a Retrofit call for privacy content and turns it into one
 * PrivacyContentResponseEvent posted on the application event bus. The caller sets language before
 * the call completes. Both onResponse and onFailure copy it into the event just before posting, so
 * subscribers can tell which language the content was requested in.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.PrivacyContentResponseEvent;
import com.telvovex.moneyback.rest.model.response.PrivacyContentResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivacyContentCallback implements Callback<PrivacyContentResponse> {

    public PrivacyContentResponseEvent event;
    /**
     * Not set by the constructor, so the caller must assign it; otherwise the posted event carries
     * a null language.
     */
    public String language;

    public PrivacyContentCallback() {
        this.event = new PrivacyContentResponseEvent();
    }

    @Override
    public void onResponse(Call<PrivacyContentResponse> call, Response<PrivacyContentResponse> response) {
        if(response != null && response.isSuccessful()) {
            PrivacyContentResponse body = response.body();

            // When handleStatusCode returns true, or the body is flagged as maintenance, the
            // method returns early and no event is posted at all.
            if(Utils.handleStatusCode(body.getStatus())) return;
            if(body.isMaintenance()) return;

            // codes 1000-1999 mean success
            if(body.getStatus() != null && body.getStatus().getCode() >= 1000
                    && body.getStatus().getCode() <= 1999) {
                this.event.setResponse(body);
                this.event.setSuccess(true);
            }
        } else {
            this.event.setMessage(response.message());
        }

        event.setLanguage(language);
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<PrivacyContentResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        event.setLanguage(language);
        MyApplication.getInstance().eventBus.post(event);
    }
}
