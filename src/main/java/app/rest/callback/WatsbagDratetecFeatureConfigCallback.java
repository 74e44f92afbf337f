/*
 * Status codes 1000 to 1999 attach the configuration and mark success, and code 4064 attaches it
 * without success, so subscribers receive the data in both cases. Before that, handleStatusCode
 * and then the maintenance flag may each end the call with nothing posted. An HTTP error or a
 * transport failure posts only a message.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.WatsbagDratetecFeatureConfigEvent;
import com.telvovex.moneyback.rest.model.response.WatsbagDratetecFeatureConfigResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns a feature-config reply into one WatsbagDratetecFeatureConfigEvent and posts it on the
 * application event bus. The same event object is used by both handlers.
 */
public class WatsbagDratetecFeatureConfigCallback implements Callback<WatsbagDratetecFeatureConfigResponse> {

    public WatsbagDratetecFeatureConfigEvent event;

    public WatsbagDratetecFeatureConfigCallback() {
        event = new WatsbagDratetecFeatureConfigEvent();
    }

    @Override
    public void onFailure(Call<WatsbagDratetecFeatureConfigResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<WatsbagDratetecFeatureConfigResponse> call, Response<WatsbagDratetecFeatureConfigResponse> response) {
        if (response == null || !response.isSuccessful()) {
            event.setMessage(response.message());
            MyApplication.getInstance().eventBus.post(event);
            return;
        }

        WatsbagDratetecFeatureConfigResponse result = response.body();
        if(Utils.handleStatusCode(result.getStatus())) return;

        if (result.isMaintenance()) {
            return;
        }

        if (result.getStatus() != null) {
            if (result.getStatus().getCode() >= 1000 && result.getStatus().getCode() <= 1999) {
                event.setResponse(result);
                event.setSuccess(true);
            } else if (result.getStatus()!=null && result.getStatus().getCode()==4064){
                event.setResponse(result);
            }
        }

        // Message and title are copied for every non-null status. A successful event therefore
        // also carries the server's text, and it replaces any message an earlier failure left on
        // this shared event.
        if (result.getStatus() != null) {
            event.setMessage(result.getStatus().getMessage());
            event.setMessageTitle(result.getStatus().getMessageTitle());
        }

        MyApplication.getInstance().eventBus.post(event);
    }
}
