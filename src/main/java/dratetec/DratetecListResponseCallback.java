/*
 * Converts the Retrofit result of a dratetec list request into a DratetecListEvent and posts it on
 * the application event bus. A successful HTTP response yields one post unless handleStatusCode
 * returns true. An HTTP error posts with the response's message, and a transport failure posts
 * with a localized error text.
 */
package dratetec;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecListEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.Dratetec_list_response;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DratetecListResponseCallback implements Callback<Dratetec_list_response> {

    public DratetecListEvent event;

    public DratetecListResponseCallback() {
        this.event = new DratetecListEvent();
    }

    @Override
    public void onResponse(Call<Dratetec_list_response> call, Response<Dratetec_list_response> response) {
        if(response != null && response.isSuccessful()) {
            Dratetec_list_response body = response.body();

            // When handleStatusCode returns true, the method returns before posting, so
            // subscribers receive no event for that response.
            if (Utils.handleStatusCode(body.getStatus())) return;
            // codes 1000-1999 mean success
            if(body.getStatus() != null && body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999) {
                // Stored through setResponse rather than the setEvent used by the other dratetec
                // callbacks, and only for codes 1000 to 1999.
                this.event.setResponse(body);
                this.event.setSuccess(true);
            }
            // Copied for every present status, so an out-of-range code such as 2500 still delivers
            // the server's message and title, just without the body or success.
            if (body.getStatus() != null) {
                this.event.setMessage(body.getStatus().getMessage());
                this.event.setMessageTitle(body.getStatus().getMessageTitle());
            }
        } else {
            this.event.setMessage(response.message());
        }

        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onFailure(Call<Dratetec_list_response> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
