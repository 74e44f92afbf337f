/*
 * Handles requests whose reply carries only a status, posting an EmptyResponseEvent on the
 * application event bus. A null body on an HTTP success is accepted: the status checks are skipped
 * and the event is posted with a null response and success set to true. When a body is present,
 * maintenance or a status consumed by handleStatusCode ends the method with nothing posted.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.EmptyResponseEvent;
import com.telvovex.moneyback.rest.model.response.EmptyResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmptyResponseCallback implements Callback<EmptyResponse> {
    public EmptyResponseEvent emptyResponseEvent = new EmptyResponseEvent();

    @Override
    public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
        if (response != null && response.isSuccessful()) {
            EmptyResponse emptyResponse = response.body();
            if (emptyResponse != null) {
                // Maintenance is checked before handleStatusCode here, the reverse of most
                // neighbouring callbacks; either returning true stops the post.
                if (emptyResponse.isMaintenance()) return;
                if (Utils.handleStatusCode(emptyResponse.getStatus())) return;
            }
            // This also runs for a null body, so subscribers can see success true together with a
            // null response.
            emptyResponseEvent.setResponse(emptyResponse);
            emptyResponseEvent.setSuccess(true);
            // Message and title are copied only when there is a body to read the status from.
            if (emptyResponse != null) {
                emptyResponseEvent.setMessage(emptyResponse.getStatus().getMessage());
                emptyResponseEvent.setMessageTitle(emptyResponse.getStatus().getMessageTitle());
            }
        } else {
            // For a non-2xx reply, only the HTTP reason phrase is set.
            emptyResponseEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(emptyResponseEvent);
    }

    @Override
    public void onFailure(Call<EmptyResponse> call, Throwable t) {
        emptyResponseEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(emptyResponseEvent);
    }
}
