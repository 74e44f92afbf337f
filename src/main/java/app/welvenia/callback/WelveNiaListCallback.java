/*
 * Reports the result of a WelveNia list request as a WelveNiaListEvent on the application event
 * bus. The event is created once in the constructor and filled by whichever callback method runs.
 */
package app.welvenia.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.WelveNia.WelveNiaListEvent;
import com.telvovex.moneyback.rest.model.response.WelveNia.WelveNiaResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a WelveNiaListEvent for every outcome except a maintenance response or a status that
 * handleStatusCode reports as handled.
 */
public class WelveNiaListCallback implements Callback<WelveNiaResponse> {
    public final String tag = "WelveNiaListCallBack";
    public WelveNiaListEvent event;

    public WelveNiaListCallback() {
        event = new WelveNiaListEvent();
    }

    @Override
    public void onResponse(Call<WelveNiaResponse> call, Response<WelveNiaResponse> response) {
        // A non-2xx response carries only the HTTP reason phrase.
        if (response == null || response.isSuccessful() == false) {
            event.setMessage(response.message());
        } else {
            WelveNiaResponse event_response = response.body();
            if (event_response != null && event_response.isMaintenance()) {
                return;
            }

            // The null check guards the status lookup, so a null body skips handleStatusCode and
            // falls through.
            if (event_response != null && Utils.handleStatusCode(event_response.getStatus()))
                return;

            // Unlike the Citibank callbacks, any status that handleStatusCode does not handle
            // counts as success. Only a null body sets success false, and it still posts with a
            // null response.
            event.setResponse(event_response);
            event.setSuccess(event_response != null);
        }
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<WelveNiaResponse> call, Throwable t) {
        // A transport or parsing failure posts the localized exception message with success not
        // set.
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
