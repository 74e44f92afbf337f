/*
 * Reports whether removing a touch token succeeded, posting a fresh RemoveTouchTokenEvent on the
 * application's event bus for each reply or failure. Success is decided only by the body's status
 * code lying between 1000 and 1999; the HTTP success flag is not consulted, and no path sets a
 * message.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.event.RemoveTouchTokenEvent;
import com.telvovex.moneyback.rest.model.response.RemoveTouchTokenResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoveTouchTokenCallback implements Callback<RemoveTouchTokenResponse> {

    @Override
    public void onResponse(Call<RemoveTouchTokenResponse> call, Response<RemoveTouchTokenResponse> response) {
        // A new event is made per call, so nothing carries over between replies.
        RemoveTouchTokenEvent registerEvent = new RemoveTouchTokenEvent();

        RemoveTouchTokenResponse removeTouchTokenResponse = response.body();

        // An absent body, as Retrofit gives for HTTP error replies, posts failure without a
        // response.
        if (removeTouchTokenResponse == null) {
            registerEvent.setSuccess(false);
        } else {
            // For example, 1999 is success and 2000 is failure; the response is attached in both
            // cases.
            int code = removeTouchTokenResponse.getStatus().getCode();
            if (code >= 1000 && code <= 1999) {
                registerEvent.setSuccess(true);
            } else {
                registerEvent.setSuccess(false);
            }
            registerEvent.setResponse(removeTouchTokenResponse);
        }

        MyApplication.getInstance().eventBus.post(registerEvent);
    }

    @Override
    public void onFailure(Call<RemoveTouchTokenResponse> call, Throwable t) {
        // Failures post a bare failure event with no message.
        BaseEvent tokenEvent = new RemoveTouchTokenEvent();
        tokenEvent.setSuccess(false);
        MyApplication.getInstance().eventBus.post(tokenEvent);
    }
}
