/*
 * Posts the result of an OCR request as its event on the application's event bus. The reply body
 * is the bare BaseStatus type rather than a dedicated response class. One event, made in the
 * constructor, serves both handlers. After handleStatusCode, any non-null status that is not under
 * maintenance counts as success regardless of its code.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.WatsbagDratetecOCREvent;
import com.telvovex.moneyback.rest.model.BaseStatus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WatsbagDratetecOCRCallback implements Callback<BaseStatus> {

    public WatsbagDratetecOCREvent event;

    public WatsbagDratetecOCRCallback() {
        event = new WatsbagDratetecOCREvent();
    }

    @Override
    public void onFailure(Call<BaseStatus> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<BaseStatus> call, Response<BaseStatus> response) {
        if (response == null || !response.isSuccessful()) {
            event.setMessage(response.message());
            MyApplication.getInstance().eventBus.post(event);
            return;
        }

        BaseStatus result = response.body();
        if(Utils.handleStatusCode(result.getStatus())) return;
        // A null status posts the event with no response, success or message set by this reply.
        if (result.getStatus() != null) {
            if (result.isMaintenance()) {
                return;
            }

            event.setResponse(result);
            event.setSuccess(true);
        }
        if (result.getStatus() != null) {
            event.setMessage(result.getStatus().getMessage());
            event.setMessageTitle(result.getStatus().getMessageTitle());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
