/*
 * Reports a TagListResponse reply as a TagListResponseEvent on the application's eventBus. Any
 * HTTP-successful reply that passes Utils.handleStatusCode and is not in maintenance is marked
 * successful regardless of its status code. No server message is copied.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.TagListResponseEvent;
import com.telvovex.moneyback.rest.model.response.TagListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.Utils;

public class TagListCallback implements Callback<TagListResponse> {

    public TagListResponseEvent event = new TagListResponseEvent();

    @Override
    public void onFailure(Call<TagListResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<TagListResponse> call, Response<TagListResponse> response) {
        if (response != null && response.isSuccessful()) {
            final TagListResponse res = response.body();
            // Both early returns skip eventBus.post, so no event arrives for this call.
            if (Utils.handleStatusCode(res.getStatus())) return;
            if (res.isMaintenance()) return;

            event.setResponse(res);
            event.setSuccess(true);

        } else {
            // Only this branch and the failure handler set a message, so a successful event has
            // none.
            event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }
}
