package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.TagListResponseEvent;
import com.telvovex.moneyback.rest.model.response.TagListResponse;
import o.d_2;
import o.f_2;
import o.s;
import app.util2.Utils;

public class TagListCallback implements f_2<TagListResponse> {

    public TagListResponseEvent event = new TagListResponseEvent();

    @Override
    public void a(d_2<TagListResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<TagListResponse> call, s<TagListResponse> response) {
        if (response != null && response.e()) {
            final TagListResponse res = response.a();
            // Both early returns skip eventBus.j, so no event arrives for this call.
            if (Utils.handleStatusCode(res.getStatus())) return;
            if (res.isMaintenance()) return;

            event.setResponse(res);
            // Success needs no code range here, and no message or title is copied on this path.
            event.setSuccess(true);

        } else {
            event.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(event);
    }
}
