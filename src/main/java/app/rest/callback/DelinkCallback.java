/*
 * Turns the outcome of a delink request into a DelinkResponseEvent and posts it on the
 * application's event bus. A transport failure posts only a localized message. An HTTP success
 * with a body fills response, success, message and title. If that body reports maintenance, or
 * Utils.handleStatusCode takes its status, nothing is posted.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.DelinkResponseEvent;
import com.telvovex.moneyback.rest.model.response.DelinkResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DelinkCallback implements Callback<DelinkResponse> {
    public DelinkResponseEvent delinkEvent = new DelinkResponseEvent();

    @Override
    public void onFailure(Call<DelinkResponse> call, Throwable t) {
        delinkEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(delinkEvent);
    }

    @Override
    public void onResponse(Call<DelinkResponse> call, Response<DelinkResponse> response) {
        DelinkResponse delinkResponse;
        if (response != null && response.isSuccessful() && response.body() != null) {
            delinkResponse = response.body();

            if (delinkResponse != null && delinkResponse.isMaintenance())
                return;

            // Any status that gets past this check marks the event successful; no code-range test
            // is made here.
            if (Utils.handleStatusCode(delinkResponse.getStatus())) {
                return;
            }

            delinkEvent.setResponse(delinkResponse);
            delinkEvent.setSuccess(true);
            delinkEvent.setMessage(delinkResponse.getStatus().getMessage());
            delinkEvent.setMessageTitle(delinkResponse.getStatus().getMessageTitle());
        } else {
            // get error message
            delinkEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(delinkEvent);
    }
}
