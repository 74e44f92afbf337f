/*
 * Wraps a floating-button reply in a HomeFloatBtnEvent and posts it on the application's event bus
 * on every path. No status or maintenance check is made, so a successful reply with a body counts
 * as success whatever it contains.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.HomeFloatBtnEvent;
import com.telvovex.moneyback.rest.model.response.HomeFloatBtnResponse;
import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFloatBtnCallback implements Callback<HomeFloatBtnResponse> {
    public HomeFloatBtnEvent homeFloatBtnEvent = new HomeFloatBtnEvent();

    @Override
    public void onResponse(Call<HomeFloatBtnResponse> call, Response<HomeFloatBtnResponse> response) {
        if (response != null && response.isSuccessful()) {
            HomeFloatBtnResponse floatBtnResponse = response.body();
            // The response is stored before the null check, so a successful empty reply posts a
            // null response, success false and the reason phrase.
            homeFloatBtnEvent.setResponse(floatBtnResponse);
            if(floatBtnResponse!=null){
                homeFloatBtnEvent.setSuccess(true);
            } else{
                homeFloatBtnEvent.setMessage(response.message());
            }
        }else{
            homeFloatBtnEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(homeFloatBtnEvent);
    }

    @Override
    public void onFailure(Call<HomeFloatBtnResponse> call, Throwable t) {
        // Transport failures post the localized throwable text with success left false.
        homeFloatBtnEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(homeFloatBtnEvent);
    }
}
