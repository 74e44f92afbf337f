/*
 * Reports the result of an expiry point request as an ExpiryPointEvent on the application event
 * bus. A status code from 1000 to 1999 attaches the response and sets success, code 4064 attaches
 * the response only, and any other code carries just the message and title. The maintenance check
 * runs only on a non-null body, and a status consumed by handleStatusCode ends the method with
 * nothing posted.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.ExpiryPointEvent;
import com.telvovex.moneyback.rest.model.response.ExpiryPointResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpiryPointCallback implements Callback<ExpiryPointResponse> {
    public ExpiryPointEvent expiryPointEvent = new ExpiryPointEvent();

    @Override
    public void onResponse(Call<ExpiryPointResponse> call, Response<ExpiryPointResponse> response) {
        if (response != null && response.isSuccessful()) {

            ExpiryPointResponse expiryPointResponse = response.body();
            // When the body is null, the maintenance check is skipped rather than treated as
            // maintenance.
            if (expiryPointResponse != null) {
                if (expiryPointResponse.isMaintenance()) return;
            }
            if (Utils.handleStatusCode(expiryPointResponse.getStatus())) return;

            // Examples: code 1500 gives response plus success; 4064 gives the response with
            // success unset; 2000 gives neither, only the message and title.
            if (expiryPointResponse.getStatus() != null && expiryPointResponse.getStatus().getCode() >= 1000 && expiryPointResponse.getStatus().getCode() <= 1999) {
                expiryPointEvent.setResponse(expiryPointResponse);
                expiryPointEvent.setSuccess(true);
            } else if (expiryPointResponse.getStatus() != null && expiryPointResponse.getStatus().getCode() == 4064) {
                // code 4064 still carries the response, but not as a success
                expiryPointEvent.setResponse(expiryPointResponse);
            }
            // Runs for every non-null status, including 4064 and failing codes, so subscribers get
            // the server's message and title either way.
            if (expiryPointResponse.getStatus() != null) {
                expiryPointEvent.setMessage(expiryPointResponse.getStatus().getMessage());
                expiryPointEvent.setMessageTitle(expiryPointResponse.getStatus().getMessageTitle());
            }
        } else {
            // Non-2xx reply: only the HTTP reason phrase is set.
            expiryPointEvent.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(expiryPointEvent);

    }

    @Override
    public void onFailure(Call<ExpiryPointResponse> call, Throwable t) {
        // Transport or parsing failures post the localized throwable message.
        expiryPointEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(expiryPointEvent);
    }
}
