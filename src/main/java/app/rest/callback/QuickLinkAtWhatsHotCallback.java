package app.rest.callback;

import app.util2.AppState;
import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.QuickLinkAtWhatsHotResponseEvent;
import com.telvovex.moneyback.rest.model.response.QuickLinkAtWhatsHotResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts QuickLinkAtWhatsHotResponseEvent and, as a side effect, sets the app-wide simplified mode
 * in AppState.
 */
public class QuickLinkAtWhatsHotCallback implements f_2<QuickLinkAtWhatsHotResponse> {
    public QuickLinkAtWhatsHotResponseEvent quickLinkAtWhatsHotEvent = new QuickLinkAtWhatsHotResponseEvent();

    @Override
    public void b(d_2<QuickLinkAtWhatsHotResponse> call, s<QuickLinkAtWhatsHotResponse> response) {
        if (response != null && response.e()) {
            QuickLinkAtWhatsHotResponse quickLinkAtWhatsHotResponse = response.a();
            if (Utils.handleStatusCode(quickLinkAtWhatsHotResponse.getStatus())) return;
            // Any status that passes Utils.handleStatusCode is success. There is no maintenance
            // check here.
            quickLinkAtWhatsHotEvent.setResponse(quickLinkAtWhatsHotResponse);
            quickLinkAtWhatsHotEvent.setSuccess(true);
            response.g().Q().j().toString();
            // the URL of the request decides whether the simplified home page is in use
            if (response.g().Q().j().toString().contains("HOMEPAGE_SIMPLIFIED")) {
                AppState.setSimplifiedMode(true);
            }else {
                AppState.setSimplifiedMode(false);
            }
            quickLinkAtWhatsHotEvent.setMessage(quickLinkAtWhatsHotResponse.getStatus().getMessage());
            quickLinkAtWhatsHotEvent.setMessageTitle(quickLinkAtWhatsHotResponse.getStatus().getMessageTitle());
        } else {
            // This branch and a leave the simplified mode in AppState unchanged.
            quickLinkAtWhatsHotEvent.setMessage(response.f());
        }
        MyApplication.getInstance().eventBus.j(quickLinkAtWhatsHotEvent);
    }

    @Override
    public void a(d_2<QuickLinkAtWhatsHotResponse> call, Throwable t) {
        quickLinkAtWhatsHotEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(quickLinkAtWhatsHotEvent);
    }
}
