package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.SimplifiedVersionFaqEvent;
import com.telvovex.moneyback.rest.model.response.SimplifiedVersionFaqResponse;
import o.d_2;
import o.f_2;
import o.s;

public class SimplifiedVersionFaqCallback implements f_2<SimplifiedVersionFaqResponse> {
    public SimplifiedVersionFaqEvent simplifiedVersionFaqEvent = new SimplifiedVersionFaqEvent();

    public SimplifiedVersionFaqCallback() {
    }

    @Override
    public void a(d_2<SimplifiedVersionFaqResponse> call, Throwable t) {
        simplifiedVersionFaqEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(simplifiedVersionFaqEvent);
    }

    @Override
    public void b(d_2<SimplifiedVersionFaqResponse> call, s<SimplifiedVersionFaqResponse> response) {
        SimplifiedVersionFaqResponse simplifiedVersionFaqResponse;
        // There is no status code, maintenance or handleStatusCode check, so any non-null body
        // counts as success.
        if (response.e()) {
            simplifiedVersionFaqResponse = response.a();
            // A null body leaves success unset and no message, but the event is still handed to
            // eventBus below.
            if (simplifiedVersionFaqResponse != null) {

                simplifiedVersionFaqEvent.setResponse(simplifiedVersionFaqResponse);
                simplifiedVersionFaqEvent.setSuccess(true);
            }

        } else {
            // get error message
            simplifiedVersionFaqEvent.setMessage(response.f());
        }

        // Every path of this method reaches this line, so each response gives one event.
        MyApplication.getInstance().eventBus.j(simplifiedVersionFaqEvent);
    }


}
