/*
 * Retrofit callback that turns a district request's outcome into one DistrictResponseEvent and
 * posts it on the application's event bus. The constructor creates the event once, and both
 * handlers fill and post that same object, so a reused instance carries values from an earlier
 * call. The caller sets language before enqueuing, and it is copied onto every event this class
 * posts.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.DistrictResponseEvent;
import com.telvovex.moneyback.rest.model.response.DistrictResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DistrictCallback implements Callback<DistrictResponse> {

    public DistrictResponseEvent event;
    public String language;

    public DistrictCallback() {
        event = new DistrictResponseEvent();
    }

    @Override
    public void onFailure(Call<DistrictResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        event.setLanguage(language);
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<DistrictResponse> call, Response<DistrictResponse> response) {
        // An HTTP error status posts the event with the response's status message, without marking
        // success.
        if (response == null || !response.isSuccessful()) {
            event.setMessage(response.message());
            event.setLanguage(language);
            MyApplication.getInstance().eventBus.post(event);
            return;
        }

        DistrictResponse result = response.body();
        // When handleStatusCode returns true, or the body reports maintenance, the method returns
        // and no event is posted, so subscribers hear nothing for this call.
        if(Utils.handleStatusCode(result.getStatus())) return;
        if (result.isMaintenance()) {
            return;
        }

        if (result.getStatus() != null) {
            // Only a status code from 1000 to 1999 inclusive attaches the response and marks
            // success. For example, 1500 succeeds, while 2000 still posts the event but without
            // the response.
            if (result.getStatus().getCode() >= 1000 && result.getStatus().getCode() <= 1999) {
                event.setDistrictResponse(result);
                event.setSuccess(true);
            }
        }
        event.setLanguage(language);
        MyApplication.getInstance().eventBus.post(event);
    }
}
