/*
 * Posts a FAQResponseEvent for an FAQ request on the application event bus. The response is
 * attached, and success set, only for status codes 1000 to 1999; other codes post the event with
 * just the message and title. The maintenance check runs only when the body is non-null, and a
 * status consumed by handleStatusCode stops the post.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.FAQResponseEvent;
import com.telvovex.moneyback.rest.model.response.FAQResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqCallback implements Callback<FAQResponse> {
    public FAQResponseEvent faqEvent = new FAQResponseEvent();

    @Override
    public void onResponse(Call<FAQResponse> call, Response<FAQResponse> response) {
        if (response != null && response.isSuccessful()) {

            FAQResponse faqResponse = response.body();
            if (faqResponse != null) {
                if (faqResponse.isMaintenance()) return;
            }
            if (Utils.handleStatusCode(faqResponse.getStatus())) return;

            // There is no 4064 branch here, so a code outside the range leaves both the response
            // and success unset; for example, code 2000 posts the message and title only.
            if (faqResponse.getStatus() != null && faqResponse.getStatus().getCode() >= 1000 && faqResponse.getStatus().getCode() <= 1999) {
                faqEvent.setResponse(faqResponse);
                faqEvent.setSuccess(true);
            }
            // Message and title are copied whatever the code, as long as the status exists.
            if (faqResponse.getStatus() != null) {
                faqEvent.setMessage(faqResponse.getStatus().getMessage());
                faqEvent.setMessageTitle(faqResponse.getStatus().getMessageTitle());
            }
        } else {
            // Non-2xx reply: only the HTTP reason phrase reaches the event.
            faqEvent.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(faqEvent);

    }

    @Override
    public void onFailure(Call<FAQResponse> call, Throwable t) {
        faqEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(faqEvent);
    }
}
