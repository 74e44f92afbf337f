package app.rest.callback;

import com.google.gson.Gson;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.model.response.OneCardLocationResponse;
import com.telvovex.moneyback.updateEvent.OneCardLocationEvent;

import app.util2.DebugLog;
import o.d_2;
import o.f_2;
import o.s;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Each instance builds one event and one empty response object and never resets them, so one
 * callback instance serves one request.
 */
public class OneCardLocationCallback implements f_2<OneCardLocationResponse> {

    public OneCardLocationEvent event = new OneCardLocationEvent();
    public OneCardLocationResponse response = new OneCardLocationResponse();

    @Override
    public void a(d_2<OneCardLocationResponse> call, Throwable t) {
        // SocketTimeoutException is itself an IOException, so both land here and the event is
        // handed to bus.j with no message set.
        if (t instanceof IOException || t instanceof SocketTimeoutException) {
            MyApplication.getInstance().bus.j(event);
        } else {
            // Any other throwable gets its trace printed and its own message copied onto the
            // event.
            t.printStackTrace();
            event.setMessage(t.getMessage());
            MyApplication.getInstance().bus.j(event);
        }
    }

    @Override
    public void b(d_2<OneCardLocationResponse> call, s<OneCardLocationResponse> response) {
        DebugLog.logError("OneCardLocationCallBack", "isSuccessful:" + response.e());
        if (response.e()) {
            event.setSuccess(true);
            event.setResponses(response.a());
        } else {
            // Only status 400 is handled apart. Every other code takes response.f() as the
            // message.
            if (response.b() == 400) {
                new Gson().getAdapter(OneCardLocationResponse.class);
                // When response.d() is null nothing is set, so the event goes out with success
                // unset and no message.
                if (response.d() != null) {
                    event.setResponses(this.response);
                    event.setMessage(this.response.getStatus().message);
                }
            } else {
                event.setMessage(response.f());
            }
        }

        MyApplication.getInstance().bus.j(event);
    }
}
