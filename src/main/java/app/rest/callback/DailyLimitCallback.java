/*
 * Reports the result of a daily-limit request as a DailyLimitResponseEvent on the application's
 * event bus. A reply counts as a success only after it passes three checks in this order: a 2xx
 * status with a body, no maintenance flag, and Utils.handleStatusCode returning false.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.DailyLimitResponseEvent;
import com.telvovex.moneyback.rest.model.response.DailyLimitResponse;

import app.util2.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyLimitCallback implements Callback<DailyLimitResponse> {

    public DailyLimitResponseEvent event = new DailyLimitResponseEvent();

    @Override
    public void onFailure(Call<DailyLimitResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<DailyLimitResponse> call, Response<DailyLimitResponse> response) {
        // An unsuccessful response sends the event at once with response.message() as its message, and
        // skips the checks below.
        if (response == null || !response.isSuccessful() || response.body() == null) {
            event.setMessage(response.message());
            MyApplication.getInstance().eventBus.post(event);
            return;
        }

        DailyLimitResponse tempResponse = response.body();
        // A maintenance reply returns before the status code is examined and posts nothing.
        if (tempResponse != null && tempResponse.isMaintenance()) {
            return;
        }

        if (Utils.handleStatusCode(tempResponse.getStatus()))
            return;

        // On success only the body and the success flag are set; no message or title is taken from
        // the status.
        event.setSuccess(true);
        event.setResponse(tempResponse);
        MyApplication.getInstance().eventBus.post(event);
    }
}
