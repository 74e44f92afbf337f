/*
 * Posts the reply to a point-conversion menu request as a PointConversionGetMenuEvent. The
 * constructor builds one event per callback, and both handlers write into it. A 2xx reply must
 * pass Utils.handleStatusCode and then the maintenance flag; if neither ends the method, the body,
 * the success flag, and the status message and title are set.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.PointConversionGetMenuEvent;
import com.telvovex.moneyback.rest.model.response.PointConversionGerMenuResponse;

import app.util2.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointConversionGetMenuCallback implements Callback<PointConversionGerMenuResponse> {
    public PointConversionGetMenuEvent event;

    public PointConversionGetMenuCallback() {
        event = new PointConversionGetMenuEvent();
    }

    @Override
    public void onFailure(Call<PointConversionGerMenuResponse> call, Throwable t) {
        event.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
    }

    @Override
    public void onResponse(Call<PointConversionGerMenuResponse> call, Response<PointConversionGerMenuResponse> response) {
        if (response != null && response.isSuccessful()) {
            PointConversionGerMenuResponse temp = response.body();
            // Returning here posts nothing for this reply, and the maintenance flag is then not
            // examined.
            if (Utils.handleStatusCode(temp.getStatus()))
                return;
            if (temp.isMaintenance()) {
                return;
            }
            event.setResponse(temp);
            event.setSuccess(true);
            event.setMessage(temp.getStatus().getMessage());
            event.setMessageTitle(temp.getStatus().getMessageTitle());
        } else {
            // For a non-2xx reply only the HTTP reason phrase reaches the event; success stays
            // unset.
            event.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(event);
    }
}
