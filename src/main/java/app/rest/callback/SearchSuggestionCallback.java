package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.SearchSuggestionEvent;
import com.telvovex.moneyback.rest.model.response.SearchSuggestionResponse;

import app.util2.Utils;
import o.d_2;
import o.f_2;
import o.s;

public class SearchSuggestionCallback implements f_2<SearchSuggestionResponse> {

    public SearchSuggestionEvent event;

    /**
     * The event is built once here and shared by both methods, so one instance serves one request.
     */
    public SearchSuggestionCallback() {
        this.event = new SearchSuggestionEvent();
    }

    @Override
    public void a(d_2<SearchSuggestionResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().bus.j(event);
    }

    @Override
    public void b(d_2<SearchSuggestionResponse> call, s<SearchSuggestionResponse> response) {
        if (response != null && response.e()) {
            SearchSuggestionResponse temp = response.a();
            // handleStatusCode comes first, then maintenance. Either return leaves listeners with
            // no event.
            if (Utils.handleStatusCode(temp.getStatus()))
                return;
            if (temp.isMaintenance()) {
                return;
            }
            // No code range is tested. Success also carries the server's message and title.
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
