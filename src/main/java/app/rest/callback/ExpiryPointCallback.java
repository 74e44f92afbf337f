package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.ExpiryPointEvent;
import com.telvovex.moneyback.rest.model.response.ExpiryPointResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts ExpiryPointEvent. What the event carries depends on the status code.
 */
public class ExpiryPointCallback implements f_2<ExpiryPointResponse> {
    public ExpiryPointEvent expiryPointEvent = new ExpiryPointEvent();

    @Override
    public void b(d_2<ExpiryPointResponse> call, s<ExpiryPointResponse> response) {
        if (response != null && response.e()) {

            ExpiryPointResponse expiryPointResponse = response.a();
            // The maintenance flag is read before Utils.handleStatusCode, the reverse of most of
            // these callbacks.
            if (expiryPointResponse != null) {
                if (expiryPointResponse.isMaintenance()) return;
            }
            if (Utils.handleStatusCode(expiryPointResponse.getStatus())) return;

            // There are three outcomes. Codes 1000-1999 (for example 1200) attach the response and
            // set success, code 4064 is handled below, and any other code (for example 3000)
            // attaches neither.
            if (expiryPointResponse.getStatus() != null && expiryPointResponse.getStatus().getCode() >= 1000 && expiryPointResponse.getStatus().getCode() <= 1999) {
                expiryPointEvent.setResponse(expiryPointResponse);
                expiryPointEvent.setSuccess(true);
            } else if (expiryPointResponse.getStatus() != null && expiryPointResponse.getStatus().getCode() == 4064) {
                // code 4064 still carries the response, but not as a success
                expiryPointEvent.setResponse(expiryPointResponse);
            }
            // Message and title are copied in all three outcomes.
            expiryPointEvent.setMessage(expiryPointResponse.getStatus().getMessage());
            expiryPointEvent.setMessageTitle(expiryPointResponse.getStatus().getMessageTitle());
        } else {
            expiryPointEvent.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(expiryPointEvent);

    }

    @Override
    public void a(d_2<ExpiryPointResponse> call, Throwable t) {
        expiryPointEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(expiryPointEvent);
    }
}
