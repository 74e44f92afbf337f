/*
 * Turns the result of a Retrofit show-button request into one MB_CitibankShowButtonEvent posted on
 * the application event bus. The constructor creates that event, and whichever callback method
 * fills it. The body's status code decides success. A maintenance body, or a status that
 * Utils.handleStatusCode handles, ends the call with nothing posted.
 */
package app.citibank.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_CitibankShowButtonEvent;
import com.telvovex.moneyback.rest.model.response.MB_CitiBankShowButtonResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CitibankShowButtonCallback implements Callback<MB_CitiBankShowButtonResponse> {
    public MB_CitibankShowButtonEvent event;

    public CitibankShowButtonCallback() {
        event = new MB_CitibankShowButtonEvent();
    }

    @Override
    public void onResponse(Call<MB_CitiBankShowButtonResponse> call, Response<MB_CitiBankShowButtonResponse> response) {
        if (response == null || response.isSuccessful() == false) {
            // A non-2xx response posts only the HTTP reason phrase, with success left unset.
            event.setMessage(response.message());

        } else {
            MB_CitiBankShowButtonResponse event_response = response.body();

            // An empty body is checked before maintenance here and is posted at once with the HTTP
            // reason phrase.
            if (event_response == null) {
                event.setMessage(response.message());
                MyApplication.getInstance().eventBus.post(event);
                return;
            }

            if (event_response != null && event_response.isMaintenance()) {
                return;
            }

            if (Utils.handleStatusCode(event_response.getStatus()))
                return;

            // Success needs a status code from 1000 to 1999. For example, 1500 attaches the body
            // and sets success, while 999 leaves success unset but still copies the message.
            if ((null != event_response.getStatus()) &&
                    ((event_response.getStatus().getCode() >= 1000) && (event_response.getStatus().getCode() <= 1999))) {
                event.setEvent(event_response);

                event.setSuccess(true);
            }

            if (null != event_response.getStatus()) {
                event.setMessage(event_response.getStatus().getMessage());
                event.setMessageTitle(event_response.getStatus().getMessageTitle());
            }
        }

        // Reached from both the HTTP-error branch and the body branch, so each of these outcomes
        // posts exactly once.
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<MB_CitiBankShowButtonResponse> call, Throwable t) {
        // A network or conversion failure posts the localized exception message without setting
        // success.
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.post(event);
    }
}
