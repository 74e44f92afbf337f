/*
 * Handles point-transfer suggestions by posting a PointTransferSuggestionResponseEvent on the
 * application's event bus. Both handlers write to the event created in the constructor, so values
 * build up across calls on the same instance. No maintenance check is made. Once handleStatusCode
 * returns false, the body is always attached, and the status code picks between success and a
 * failure message and title.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.PointTransferSuggestionResponseEvent;
import com.telvovex.moneyback.rest.model.response.PointTransferSuggestionResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointTransferSuggestionCallback implements Callback<PointTransferSuggestionResponse> {

    public PointTransferSuggestionResponseEvent event;

    public PointTransferSuggestionCallback() {
        event = new PointTransferSuggestionResponseEvent();
    }

    @Override
    public void onFailure(Call<PointTransferSuggestionResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<PointTransferSuggestionResponse> call, Response<PointTransferSuggestionResponse> response) {
        if (response == null || !response.isSuccessful()) {
            event.setMessage(response.message());
            MyApplication.getInstance().eventBus.post(event);
            return;
        }

        PointTransferSuggestionResponse result = response.body();
        if(Utils.handleStatusCode(result.getStatus())) return;

        event.setResponse(result);
        // For example, code 1200 sets success only, while code 4000 does not set success and
        // copies message and title. A null status posts the body with neither flag nor message.
        if (result.getStatus() != null && result.getStatus().getCode() >= 1000 && result.getStatus().getCode() <= 1999) {
            event.setSuccess(true);
        } else if (result.getStatus() != null) {
            event.setMessage(result.getStatus().getMessage());
            event.setMessageTitle(result.getStatus().getMessageTitle());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
