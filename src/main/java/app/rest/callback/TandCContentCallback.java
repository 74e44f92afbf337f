package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.TandCContentResponseEvent;
import com.telvovex.moneyback.rest.model.response.TandCContentResponse;
import o.d_2;
import o.f_2;
import o.s;
import app.util2.Utils;

public class TandCContentCallback implements f_2<TandCContentResponse> {

    public TandCContentResponseEvent event = new TandCContentResponseEvent();
    /**
     * Copied into the event on both paths; it stays null unless the caller assigns it.
     */
    public String language;

    public TandCContentCallback() {

    }

    @Override
    public void a(d_2<TandCContentResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        event.setLanguage(language);

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<TandCContentResponse> call, s<TandCContentResponse> response) {
        if (response != null && response.e()) {
            final TandCContentResponse res = response.a();
            if (Utils.handleStatusCode(res.getStatus())) return;

            // The response is stored only for codes 1000–1999 inclusive; other codes leave it
            // unset.
            if ((res.getStatus() != null) && (res.getStatus().getCode() >= 1000 && res.getStatus().getCode() <= 1999)) {
                event.setResponse(res);
                event.setSuccess(true);
            }
            // Message and title are copied for every status, successful or not.
            event.setMessage(res.getStatus().getMessage());
            event.setMessageTitle(res.getStatus().getMessageTitle());

        } else {
            event.setMessage(response.f());
        }

        event.setLanguage(language);
        MyApplication.getInstance().eventBus.j(event);
    }
}
