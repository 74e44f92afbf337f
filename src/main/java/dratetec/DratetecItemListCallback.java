/*
 * Receives a dratetec item list over Retrofit and posts a DratetecItemListEvent on the application
 * event bus. The constructor's isHK flag is copied into the event before any request completes.
 * Every event this callback posts therefore carries it, including failures.
 */
package dratetec;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecItemListEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecItemListResponse;

import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DratetecItemListCallback implements Callback<DratetecItemListResponse> {

    public DratetecItemListEvent event;

    /**
     * isHK is fixed for each callback instance, so a different value needs a new callback.
     */
    public DratetecItemListCallback(boolean isHK) {
        this.event = new DratetecItemListEvent();
        this.event.setHKDratetec(isHK);
    }

    @Override
    public void onResponse(Call<DratetecItemListResponse> call, Response<DratetecItemListResponse> response) {
        if(response != null && response.isSuccessful()) {
            DratetecItemListResponse body = response.body();

            // No event is posted when handleStatusCode returns true.
            if (Utils.handleStatusCode(body.getStatus())) return;
            // codes 1000-1999 mean success
            if(body.getStatus() != null && body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999) {
                this.event.setEvent(body);
                this.event.setSuccess(true);
            }
            // Message and title are copied for any present status, in or out of the success range,
            // while the body is stored only within it.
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
    public void onFailure(Call<DratetecItemListResponse> call, Throwable t) {
        this.event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }
}
