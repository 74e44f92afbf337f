/*
 * Turns a location lookup reply into a OneCardLocationEvent on the event bus. It does no
 * status-code or maintenance checks. For an HTTP 400 it decodes the error body with Gson into the
 * same response type, so the server's status message can reach subscribers. The response field
 * holds a default instance that the decoded error body replaces whenever decoding yields a
 * non-null object.
 */
package app.rest.callback;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.model.response.OneCardLocationResponse;
import com.telvovex.moneyback.updateEvent.OneCardLocationEvent;

import app.util2.DebugLog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class OneCardLocationCallback implements Callback<OneCardLocationResponse> {

    public OneCardLocationEvent event = new OneCardLocationEvent();
    /**
     * Starts as an empty OneCardLocationResponse, so the 400 path has a non-null object to attach
     * even when decoding returns null or throws.
     */
    public OneCardLocationResponse response = new OneCardLocationResponse();

    @Override
    public void onFailure(Call<OneCardLocationResponse> call, Throwable t) {
        // SocketTimeoutException extends IOException, so any I/O failure, timeouts included, posts
        // the event with no message.
        if (t instanceof IOException || t instanceof SocketTimeoutException) {
            MyApplication.getInstance().eventBus.post(event);
        } else {
            // Any other throwable prints its stack trace and passes its raw, unlocalized message.
            t.printStackTrace();
            event.setMessage(t.getMessage());
            MyApplication.getInstance().eventBus.post(event);
        }
    }

    @Override
    public void onResponse(Call<OneCardLocationResponse> call, Response<OneCardLocationResponse> response) {
        // Logs whether the reply succeeded, at error level, before any handling.
        DebugLog.logError("OneCardLocationCallBack", "isSuccessful:" + response.isSuccessful());
        if (response.isSuccessful()) {
            event.setSuccess(true);
            event.setResponses(response.body());
        } else {
            // Only status 400 is handled apart. Every other code takes response.message() as the
            // message.
            if (response.code() == 400) {
                // The adapter decodes the error JSON using Gson's default field mapping for
                // OneCardLocationResponse.
                TypeAdapter<OneCardLocationResponse> adapter = new Gson().getAdapter(OneCardLocationResponse.class);
                // When response.errorBody() is null nothing is set, so the event goes out with success
                // unset and no message.
                if (response.errorBody() != null) {
                    try {
                        // errorBody().string() consumes the body, so it is read only once. On an
                        // IOException the trace is printed and the existing value of this.response
                        // is attached instead.
                        OneCardLocationResponse parsed = adapter.fromJson(response.errorBody().string());
                        if (parsed != null) {
                            this.response = parsed;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    event.setResponses(this.response);
                    // The message comes from the decoded status's message field. Without a status,
                    // the HTTP reason phrase is used.
                    if (this.response.getStatus() != null) {
                        event.setMessage(this.response.getStatus().message);
                    } else {
                        event.setMessage(response.message());
                    }
                }
            } else {
                event.setMessage(response.message());
            }
        }

        MyApplication.getInstance().eventBus.post(event);
    }
}
