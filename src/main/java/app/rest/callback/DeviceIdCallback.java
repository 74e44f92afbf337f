package app.rest.callback;

import app.util2.DebugLog;
import com.google.gson.Gson;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.DeviceIdEvent;
import com.telvovex.moneyback.rest.model.BaseStatus;
import com.telvovex.moneyback.rest.model.response.DeviceIdResponse;
import o.d_2;
import o.f_2;
import o.s;

public class DeviceIdCallback implements f_2<DeviceIdResponse> {

    public DeviceIdEvent deviceIdEvent = new DeviceIdEvent();
    public DeviceIdResponse response = new DeviceIdResponse();

    public DeviceIdCallback() {
    }

    @Override
    public void b(d_2<DeviceIdResponse> call, s<DeviceIdResponse> response) {
        // This logs the response.e() result at error level on every completed request.
        DebugLog.logError("DeviceidCallBack", "isSuccessful:" + response.e());

        if (response.e()) {
            BaseStatus deviceIdResponse = response.a();
            // A null body marks failure with no message and no response attached.
            if (deviceIdResponse != null) {
                int code = deviceIdResponse.getStatus().getCode();
                // Success is exactly codes 1000–1999 inclusive. The response is attached either
                // way.
                deviceIdEvent.setSuccess(code >= 1000 && code <= 1999);
                deviceIdEvent.setResponses(response.a());
            } else {
                deviceIdEvent.setSuccess(false);
            }
        } else {
            deviceIdEvent.setSuccess(false);

            if (response.b() == 400) {
                new Gson().getAdapter(DeviceIdResponse.class);

                if (response.d() != null) {
                    deviceIdEvent.setResponses(this.response);
                    deviceIdEvent.setMessage(this.response.getStatus().message);
                }
            } else {
                // Failures other than 400 take their message from response.f().
                deviceIdEvent.setMessage(response.f());
            }
        }
        MyApplication.getInstance().eventBus.j(deviceIdEvent);
    }

    @Override
    public void a(d_2<DeviceIdResponse> call, Throwable t) {

    }
}
