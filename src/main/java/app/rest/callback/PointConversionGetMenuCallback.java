package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.PointConversionGetMenuEvent;
import com.telvovex.moneyback.rest.model.response.PointConversionGerMenuResponse;

import app.util2.Utils;
import o.d_2;
import o.f_2;
import o.s;

public class PointConversionGetMenuCallback implements f_2<PointConversionGerMenuResponse> {
    public PointConversionGetMenuEvent event;

    /**
     * The event is made once here and never reset, so each request needs a fresh callback.
     */
    public PointConversionGetMenuCallback() {
        event = new PointConversionGetMenuEvent();
    }

    @Override
    public void a(d_2<PointConversionGerMenuResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().bus.j(event);
    }

    @Override
    public void b(d_2<PointConversionGerMenuResponse> call, s<PointConversionGerMenuResponse> response) {
        if (response != null && response.e()) {
            PointConversionGerMenuResponse temp = response.a();
            // handleStatusCode runs before maintenance. Either early return means no event is
            // handed to bus.j for this call.
            if (Utils.handleStatusCode(temp.getStatus()))
                return;
            if (temp.isMaintenance()) {
                return;
            }
            // Success needs no code range here. The server's message and title are copied onto the
            // event as well.
            event.setResponse(temp);
            event.setSuccess(true);
            event.setMessage(temp.getStatus().getMessage());
            event.setMessageTitle(temp.getStatus().getMessageTitle());
        } else {
            event.setMessage(response.f());
        }
        MyApplication.getInstance().bus.j(event);
    }
}
