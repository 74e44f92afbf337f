package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.CKC_WastsonsProductDetailResponseEvent;
import com.telvovex.moneyback.rest.model.response.WatsonsProductResponse;

import app.util2.Utils;
import o.d_2;
import o.f_2;
import o.s;

public class WatsonsProductDetailCallback implements f_2<WatsonsProductResponse> {
    public CKC_WastsonsProductDetailResponseEvent event = new CKC_WastsonsProductDetailResponseEvent();

    @Override
    public void a(d_2<WatsonsProductResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().bus.j(event);
    }

    @Override
    public void b(d_2<WatsonsProductResponse> call, s<WatsonsProductResponse> response) {
        if (response != null && response.e()) {
            WatsonsProductResponse temp = response.a();
            // Maintenance is checked before handleStatusCode here and skips it. Either early
            // return leaves listeners without an event.
            if (temp != null && temp.isMaintenance()) {
                return;
            }
            if (Utils.handleStatusCode(temp.getStatus()))
                return;

            // No code range is tested. Getting past handleStatusCode and the maintenance flag is
            // enough for success.
            event.setResponse(temp);
            event.setSuccess(true);
        } else {
            event.setMessage(response.f());
        }
        MyApplication.getInstance().bus.j(event);
    }

}
