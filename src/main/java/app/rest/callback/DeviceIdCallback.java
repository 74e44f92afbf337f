/*
 * Handles the device ID request and posts one DeviceIdEvent on every path. Success comes from the
 * body's status code and counts only inside 1000 to 1999. On HTTP 400 the error body is parsed
 * with Gson into a DeviceIdResponse, so the server's status message still reaches subscribers.
 * Other HTTP errors and transport failures carry the raw message instead.
 */
package app.rest.callback;

import app.util2.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.DeviceIdEvent;
import com.telvovex.moneyback.rest.model.BaseStatus;
import com.telvovex.moneyback.rest.model.response.DeviceIdResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class DeviceIdCallback implements Callback<DeviceIdResponse> {

    public DeviceIdEvent deviceIdEvent = new DeviceIdEvent();
    /**
     * Starts as an empty DeviceIdResponse and is replaced only when a 400 error body parses with a
     * non-null status.
     */
    public DeviceIdResponse response = new DeviceIdResponse();

    public DeviceIdCallback() {
    }

    @Override
    public void onResponse(Call<DeviceIdResponse> call, Response<DeviceIdResponse> response) {
        // This logs the response.isSuccessful() result at error level on every completed request.
        DebugLog.logError("DeviceidCallBack", "isSuccessful:" + response.isSuccessful());

        if (response.isSuccessful()) {
            BaseStatus deviceIdResponse = response.body();
            if (deviceIdResponse != null) {
                int code = deviceIdResponse.getStatus().getCode();
                // The range is inclusive: code 1000 or 1999 gives success true, and 2000 gives
                // false.
                deviceIdEvent.setSuccess(code >= 1000 && code <= 1999);
                deviceIdEvent.setResponses(response.body());
            } else {
                deviceIdEvent.setSuccess(false);
            }
        } else {
            deviceIdEvent.setSuccess(false);

            if (response.code() == 400) {
                TypeAdapter<DeviceIdResponse> adapter = new Gson().getAdapter(DeviceIdResponse.class);

                if (response.errorBody() != null) {
                    try {
                        // Invalid JSON throws JsonParseException and an unreadable stream throws
                        // IOException. Both are only logged, and the event is still posted with
                        // success false and no message from this step.
                        DeviceIdResponse errorResponse = adapter.fromJson(response.errorBody().charStream());
                        if (errorResponse != null && errorResponse.getStatus() != null) {
                            this.response = errorResponse;
                            deviceIdEvent.setResponses(this.response);
                            deviceIdEvent.setMessage(this.response.getStatus().message);
                        }
                    } catch (IOException | JsonParseException e) {
                        DebugLog.logError("DeviceidCallBack", "errorBody:" + e.getMessage());
                    }
                }
            } else {
                // Failures other than 400 take their message from response.message().
                deviceIdEvent.setMessage(response.message());
            }
        }
        MyApplication.getInstance().eventBus.post(deviceIdEvent);
    }

    @Override
    public void onFailure(Call<DeviceIdResponse> call, Throwable t) {
        deviceIdEvent.setSuccess(false);
        deviceIdEvent.setMessage(t.getMessage());
        MyApplication.getInstance().eventBus.post(deviceIdEvent);
    }
}
