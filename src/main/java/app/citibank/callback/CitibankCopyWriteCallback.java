/*
 * Turns the result of a Retrofit copy-writing request into one MB_CitibankCopyWriteEvent posted on
 * the application's event bus. The constructor creates that event once, and whichever callback
 * method runs fills it. onResponse fills it from the HTTP reason phrase or from the body's status.
 * onFailure fills it from the localized exception message.
 */
package app.citibank.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.MB_CitibankCopyWriteEvent;
import com.telvovex.moneyback.rest.model.response.MB_CitiBankCopyWritingResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CitibankCopyWriteCallback implements Callback<MB_CitiBankCopyWritingResponse> {
    public MB_CitibankCopyWriteEvent event;

    public CitibankCopyWriteCallback() {
        event = new MB_CitibankCopyWriteEvent();
    }

    @Override
    public void onResponse(Call<MB_CitiBankCopyWritingResponse> call, Response<MB_CitiBankCopyWritingResponse> response) {
        // An unsuccessful HTTP status does not set success and carries only the HTTP reason
        // phrase.
        if (response == null || response.isSuccessful() == false) {
            event.setMessage(response.message());

        } else {
            MB_CitiBankCopyWritingResponse event_response = response.body();

            // A maintenance body returns before the post at the end, so subscribers get no event
            // for this call.
            if (event_response != null && event_response.isMaintenance()) {
                return;
            }

            if (event_response == null) {
                event.setMessage(response.message());
                MyApplication.getInstance().eventBus.post(event);
                return;
            }

            // When handleStatusCode returns true, the status counts as handled and nothing is
            // posted.
            if (Utils.handleStatusCode(event_response.getStatus()))
                return;

            // Only codes 1000 through 1999 count as success. For example, code 1200 attaches the
            // body and sets success, while code 2001 posts only the status message and title.
            if ((null != event_response.getStatus()) &&
                    ((event_response.getStatus().getCode() >= 1000) && (event_response.getStatus().getCode() <= 1999))) {
                event.setEvent(event_response);

                event.setSuccess(true);
            }

            // The status message and title are copied for success and non-success codes alike.
            if (null != event_response.getStatus()) {
                event.setMessage(event_response.getStatus().getMessage());
                event.setMessageTitle(event_response.getStatus().getMessageTitle());
            }
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<MB_CitiBankCopyWritingResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));

        MyApplication.getInstance().eventBus.post(event);
    }
}
