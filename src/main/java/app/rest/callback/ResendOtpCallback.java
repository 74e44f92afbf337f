/*
 * Reports the reply to a one-time-password resend request as a ResendOTPResponseEvent on the event
 * bus. A 2xx reply must pass Utils.handleStatusCode and then the maintenance flag, and either can
 * end the method without posting. After that, the status code alone decides whether the event
 * carries the body and success or only the server's message.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.ResendOTPResponseEvent;
import com.telvovex.moneyback.rest.model.response.ResendOTPResponse;

import app.util2.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResendOtpCallback implements Callback<ResendOTPResponse> {
    public ResendOTPResponseEvent event = new ResendOTPResponseEvent();

    @Override
    public void onFailure(Call<ResendOTPResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<ResendOTPResponse> call, Response<ResendOTPResponse> response) {
        // response.body() is read here, before response.isSuccessful() is checked.
        ResendOTPResponse resendOTPResponse = response.body();
        if (response.isSuccessful()) {
            if (Utils.handleStatusCode(resendOTPResponse.getStatus()))
                return;
            if (resendOTPResponse.isMaintenance())
                return;
            // Here the body is attached only inside the success branch. A code of 1500 stores the
            // body and sets success, while 2500 passes only the message and title and leaves the
            // response unset. A null status posts an empty event.
            if (resendOTPResponse.getStatus() != null && resendOTPResponse.getStatus().getCode() >= 1000 && resendOTPResponse.getStatus().getCode() <= 1999) {
                event.setResponse(resendOTPResponse);
                event.setSuccess(true);
            } else if (resendOTPResponse.getStatus() != null) {
                event.setMessage(resendOTPResponse.getStatus().getMessage());
                event.setMessageTitle(resendOTPResponse.getStatus().getMessageTitle());
            }
        } else {
            // A non-2xx reply sets only the HTTP reason phrase.
            event.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
