/*
 * Handles the quick-link request for the what's-hot page: it posts a
 * QuickLinkAtWhatsHotResponseEvent on the application event bus and sets the simplified mode in
 * AppState. On an HTTP success, any status that handleStatusCode does not consume yields success,
 * and there is no maintenance check. The simplified flag comes from the URL of the request that
 * produced the reply, not from the body. HTTP errors and failures leave the flag untouched and
 * post only a message.
 */
package app.rest.callback;

import app.util2.AppState;
import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.QuickLinkAtWhatsHotResponseEvent;
import com.telvovex.moneyback.rest.model.response.QuickLinkAtWhatsHotResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuickLinkAtWhatsHotCallback implements Callback<QuickLinkAtWhatsHotResponse> {
    public QuickLinkAtWhatsHotResponseEvent quickLinkAtWhatsHotEvent = new QuickLinkAtWhatsHotResponseEvent();

    @Override
    public void onResponse(Call<QuickLinkAtWhatsHotResponse> call, Response<QuickLinkAtWhatsHotResponse> response) {
        if (response != null && response.isSuccessful()) {
            QuickLinkAtWhatsHotResponse quickLinkAtWhatsHotResponse = response.body();
            if (Utils.handleStatusCode(quickLinkAtWhatsHotResponse.getStatus())) return;
            quickLinkAtWhatsHotEvent.setResponse(quickLinkAtWhatsHotResponse);
            quickLinkAtWhatsHotEvent.setSuccess(true);
            response.raw().request().url().toString();
            // the URL of the request decides whether the simplified home page is in use
            if (response.raw().request().url().toString().contains("HOMEPAGE_SIMPLIFIED")) {
                // The flag is rewritten on every successful reply, so a later request whose URL
                // lacks the marker resets it to false; String.contains is case-sensitive, so only
                // the exact upper-case marker matches.
                AppState.setSimplifiedMode(true);
            }else {
                AppState.setSimplifiedMode(false);
            }
            // Message and title come from the status after the mode has been updated.
            quickLinkAtWhatsHotEvent.setMessage(quickLinkAtWhatsHotResponse.getStatus().getMessage());
            quickLinkAtWhatsHotEvent.setMessageTitle(quickLinkAtWhatsHotResponse.getStatus().getMessageTitle());
        } else {
            // For a non-2xx reply, simplified mode keeps its previous value and the event carries
            // the HTTP reason phrase.
            quickLinkAtWhatsHotEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(quickLinkAtWhatsHotEvent);
    }

    @Override
    public void onFailure(Call<QuickLinkAtWhatsHotResponse> call, Throwable t) {
        quickLinkAtWhatsHotEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(quickLinkAtWhatsHotEvent);
    }
}
