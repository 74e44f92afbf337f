/*
 * Handles the feature-config request and posts a OneCardFeatureConfigEvent on the application's
 * event bus, with no status-code or maintenance checks and no early return. A successful HTTP
 * reply posts its body and success. A 400 reply is parsed from its error body with Gson so
 * subscribers still get a response object, and other HTTP errors carry the reason phrase.
 * Transport failures post the event, adding the throwable message only when it is not an I/O
 * error.
 */
package app.rest.callback;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.model.response.OneCardFeatureConfigResponse;
import com.telvovex.moneyback.updateEvent.OneCardFeatureConfigEvent;
import app.util2.DebugLog;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneCardFeatureConfigCallback implements Callback<OneCardFeatureConfigResponse> {
    /**
     * Created in the constructor and reused by both callbacks.
     */
    public OneCardFeatureConfigEvent oneCardFeatureConfigEvent;
    /**
     * An empty response object.
     */
    public OneCardFeatureConfigResponse fallbackResponse;

    public OneCardFeatureConfigCallback() {
        oneCardFeatureConfigEvent = new OneCardFeatureConfigEvent();
        fallbackResponse = new OneCardFeatureConfigResponse();
    }

    @Override
    public void onResponse(Call<OneCardFeatureConfigResponse> call, Response<OneCardFeatureConfigResponse> response) {
        DebugLog.logError("OneCardFeatureConfigCallBack", "isSuccessful:" + response.isSuccessful());
        if (response.isSuccessful()) {
            // Success follows the HTTP status alone, so a successful reply with a null body is
            // posted as success with a null response.
            oneCardFeatureConfigEvent.setSuccess(true);
            oneCardFeatureConfigEvent.setResponses(response.body());
        } else {
            // Only a 400 with an error body posts the parsed error response and its status message. A
            // 400 without an error body posts the event unchanged.
            if (response.code() == 400) {
                Gson gson = new Gson();
                // The adapter reads the error JSON into the same response type as a normal body.
                TypeAdapter<OneCardFeatureConfigResponse> adapter = gson.getAdapter(OneCardFeatureConfigResponse.class);
                if (response.errorBody() != null) {

                    try {
                        // If reading the error body throws an IOException, the stack trace is
                        // printed and the event is posted without a response or message.
                        OneCardFeatureConfigResponse errorResponse = adapter.fromJson(response.errorBody().string());
                        oneCardFeatureConfigEvent.setResponses(errorResponse);
                        // fromJson returns null for a JSON null literal, so the message is copied
                        // only when both the parsed object and its status exist.
                        if (errorResponse != null && errorResponse.getStatus() != null) {
                            oneCardFeatureConfigEvent.setMessage(errorResponse.getStatus().message);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }
            } else {
                oneCardFeatureConfigEvent.setMessage(response.message());
            }
        }
        MyApplication.getInstance().eventBus.post(oneCardFeatureConfigEvent);
    }

    @Override
    public void onFailure(Call<OneCardFeatureConfigResponse> call, Throwable t) {
        // SocketTimeoutException is itself an IOException, so the first test covers both. Network
        // errors post the event with no message, while any other throwable has its stack trace
        // printed and its message attached.
        if (t instanceof IOException || t instanceof SocketTimeoutException) {
            MyApplication.getInstance().eventBus.post(oneCardFeatureConfigEvent);
        } else {
            t.printStackTrace();
            oneCardFeatureConfigEvent.setMessage(t.getMessage());
            MyApplication.getInstance().eventBus.post(oneCardFeatureConfigEvent);
        }
    }
}
