/*
 * Delivers a terms-of-use reply as a TermsOfUseResponseEvent on the application's event bus,
 * tagged with the language the caller stored on the callback. The response is attached only when
 * the status code lies in 1000 to 1999, so other codes get no content but still get the server's
 * message and title. The status and maintenance checks return without posting.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.model.response.TermsOfUseResponse;
import com.telvovex.moneyback.updateEvent.TermsOfUseResponseEvent;
import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsOfUseCallback implements Callback<TermsOfUseResponse> {
    public TermsOfUseResponseEvent termsOfUseEvent;
    /**
     * Set by the caller before the reply; copied onto the event on every path that posts,
     * including failures.
     */
    public String language;

    public TermsOfUseCallback(){
        termsOfUseEvent = new TermsOfUseResponseEvent();
    }

    @Override
    public void onResponse(Call<TermsOfUseResponse> call, Response<TermsOfUseResponse> response) {
        if (response != null && response.isSuccessful()) {
            TermsOfUseResponse termsOfUseResponse = response.body();
            if (Utils.handleStatusCode(termsOfUseResponse.getStatus())) {
                return;
            }
            if (termsOfUseResponse.isMaintenance()) {
                return;
            }

            // Code 1000 attaches the response and sets success; code 2500 leaves both unset, while
            // the message and title below still apply.
            if (termsOfUseResponse.getStatus() != null && termsOfUseResponse.getStatus().getCode() >= 1000 && termsOfUseResponse.getStatus().getCode() <= 1999) {
                termsOfUseEvent.setResponse(termsOfUseResponse);
                termsOfUseEvent.setSuccess(true);
            }
            if (termsOfUseResponse.getStatus() != null) {
                termsOfUseEvent.setMessage(termsOfUseResponse.getStatus().getMessage());
                termsOfUseEvent.setMessageTitle(termsOfUseResponse.getStatus().getMessageTitle());
            }
        } else {
            termsOfUseEvent.setMessage(response.message());
        }
        termsOfUseEvent.setLanguage(language);
        MyApplication.getInstance().eventBus.post(termsOfUseEvent);
    }

    @Override
    public void onFailure(Call<TermsOfUseResponse> call, Throwable t) {
        termsOfUseEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        termsOfUseEvent.setLanguage(language);
        MyApplication.getInstance().eventBus.post(termsOfUseEvent);
    }
}
