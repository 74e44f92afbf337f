/*
 * Reports a point-donation reply as a PointDonateResponseEvent. On a 2xx reply it checks the
 * maintenance flag first and then Utils.handleStatusCode, and either can return with nothing
 * posted. The status code range then decides whether the event reports success or passes on the
 * server's message.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.PointDonateResponseEvent;
import com.telvovex.moneyback.rest.model.response.PointDonationResponse;

import app.util2.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointDonateCallback implements Callback<PointDonationResponse> {
    public PointDonateResponseEvent event = new PointDonateResponseEvent();

    @Override
    public void onFailure(Call<PointDonationResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<PointDonationResponse> call, Response<PointDonationResponse> response) {
        // response.body() is read here, before response.isSuccessful() is checked.
        PointDonationResponse tempResponse = response.body();
        if (response.isSuccessful()) {
            if (tempResponse.isMaintenance()) {
                return;
            }
            if (Utils.handleStatusCode(tempResponse.getStatus())) {
                return;
            }
            // The body is attached whether or not the code marks success.
            event.setResponse(tempResponse);
            // Codes 1000 to 1999 inclusive mean success. For example, 1000 sets success, while
            // 2000 copies the status message and title instead. A null status does neither.
            if (tempResponse.getStatus() != null && tempResponse.getStatus().getCode() >= 1000 && tempResponse.getStatus().getCode() <= 1999) {
                event.setSuccess(true);
            } else if (tempResponse.getStatus() != null) {
                event.setMessage(tempResponse.getStatus().getMessage());
                event.setMessageTitle(tempResponse.getStatus().getMessageTitle());
            }
        } else {
            // For a non-2xx reply only the HTTP reason phrase is set, and the body read above goes
            // unused.
            event.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
