/*
 * Reports an SMS verification-send request as a verification-send response event on the
 * application's event bus. A successful reply is checked first with Utils.handleStatusCode and
 * then for maintenance, and either condition ends the call without posting. Otherwise the
 * response, success flag and the server's message and title are posted. HTTP errors post the
 * reason phrase, transport failures the localized throwable text.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.HsbcVerificationSendResponseEvent;
import com.telvovex.moneyback.rest.model.response.PostSmsVerificationSendResponse;
import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmsVerificationSendCallback implements Callback<PostSmsVerificationSendResponse> {
    public HsbcVerificationSendResponseEvent smsVerificationSendEvent = new HsbcVerificationSendResponseEvent();

    @Override
    public void onResponse(Call<PostSmsVerificationSendResponse> call, Response<PostSmsVerificationSendResponse> response) {
        if (response != null && response.isSuccessful()) {
            PostSmsVerificationSendResponse smsVerificationSendResponse = response.body();
            if (Utils.handleStatusCode(smsVerificationSendResponse.getStatus())) {
                return;
            }

            if (smsVerificationSendResponse.isMaintenance()) {
                return;
            }
            smsVerificationSendEvent.setResponse(smsVerificationSendResponse);
            smsVerificationSendEvent.setSuccess(true);
            // This path needs the reply to carry a status object, since its message and title are
            // read without a null check.
            smsVerificationSendEvent.setMessage(smsVerificationSendResponse.getStatus().getMessage());
            smsVerificationSendEvent.setMessageTitle(smsVerificationSendResponse.getStatus().getMessageTitle());

        }else{
            smsVerificationSendEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(smsVerificationSendEvent);
    }

    @Override
    public void onFailure(Call<PostSmsVerificationSendResponse> call, Throwable t) {
        smsVerificationSendEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(smsVerificationSendEvent);
    }
}
