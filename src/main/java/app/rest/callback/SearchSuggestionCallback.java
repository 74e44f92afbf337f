/*
 * Posts the reply to a search suggestion request as a SearchSuggestionEvent. The event is built in
 * the constructor and filled by whichever handler Retrofit invokes. A 2xx reply is checked with
 * Utils.handleStatusCode and then the maintenance flag. If neither returns early, the event takes
 * the body, success, and the status message and title.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.SearchSuggestionEvent;
import com.telvovex.moneyback.rest.model.response.SearchSuggestionResponse;

import app.util2.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchSuggestionCallback implements Callback<SearchSuggestionResponse> {

    public SearchSuggestionEvent event;

    public SearchSuggestionCallback() {
        this.event = new SearchSuggestionEvent();
    }

    @Override
    public void onFailure(Call<SearchSuggestionResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<SearchSuggestionResponse> call, Response<SearchSuggestionResponse> response) {
        if (response != null && response.isSuccessful()) {
            SearchSuggestionResponse temp = response.body();
            // This check comes first, so a reply that it handles is never tested for maintenance.
            if (Utils.handleStatusCode(temp.getStatus()))
                return;
            if (temp.isMaintenance()) {
                return;
            }
            event.setResponse(temp);
            event.setSuccess(true);
            event.setMessage(temp.getStatus().getMessage());
            event.setMessageTitle(temp.getStatus().getMessageTitle());
        } else {
            // Failure text for a non-2xx reply is the HTTP reason phrase.
            event.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
