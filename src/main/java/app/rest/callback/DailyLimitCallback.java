package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.DailyLimitResponseEvent;
import com.telvovex.moneyback.rest.model.response.DailyLimitResponse;

import app.util2.Utils;
import o.d_2;
import o.f_2;
import o.s;

public class DailyLimitCallback implements f_2<DailyLimitResponse> {

    public DailyLimitResponseEvent event = new DailyLimitResponseEvent();

    @Override
    public void a(d_2<DailyLimitResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().bus.j(event);
    }

    @Override
    public void b(d_2<DailyLimitResponse> call, s<DailyLimitResponse> response) {
        // An unsuccessful response sends the event at once with response.f() as its message, and
        // skips the checks below.
        if (response == null || !response.e()) {
            event.setMessage(response.f());
            MyApplication.getInstance().bus.j(event);
            return;
        }

        DailyLimitResponse tempResponse = response.a();
        // The maintenance and handleStatusCode returns send nothing. Past them, success needs no
        // code range.
        if (tempResponse != null && tempResponse.isMaintenance()) {
            return;
        }

        if (Utils.handleStatusCode(tempResponse.getStatus()))
            return;

        event.setSuccess(true);
        event.setResponse(tempResponse);
        MyApplication.getInstance().bus.j(event);
    }
}
