/*
 * Reports a registration request as a RegisterResponseEvent on the application's event bus. A
 * successful HTTP reply passes through Utils.handleStatusCode, then the response is attached and
 * success is judged by the status code range 1000 to 1999. The server's message and title are
 * attached whenever a status exists, so subscribers see them on success and failure alike. HTTP
 * errors carry the reason phrase and transport failures the localized throwable text.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.RegisterResponseEvent;
import com.telvovex.moneyback.rest.model.response.RegisterResponse;
import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterCallback implements Callback<RegisterResponse> {
    public RegisterResponseEvent registerEvent = new RegisterResponseEvent();

    @Override
    public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
        if (response != null && response.isSuccessful()) {
            RegisterResponse registerResponse = response.body();
            // A handled status returns without posting.
            if (Utils.handleStatusCode(registerResponse.getStatus())) {
                return;
            }

            registerEvent.setResponse(registerResponse);
            // For example, code 1200 marks success, while 4000 leaves success false with the
            // status message and title attached.
            if(registerResponse.getStatus()!=null && registerResponse.getStatus().getCode()>=1000 && registerResponse.getStatus().getCode()<=1999){
                registerEvent.setSuccess(true);
            } else if (registerResponse.getStatus() != null){
                registerEvent.setMessage(registerResponse.getStatus().getMessage());
                registerEvent.setMessageTitle(registerResponse.getStatus().getMessageTitle());
            }
            if (registerResponse.getStatus() != null) {
                registerEvent.setMessage(registerResponse.getStatus().getMessage());
                registerEvent.setMessageTitle(registerResponse.getStatus().getMessageTitle());
            }
        }else{
            registerEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(registerEvent);
    }

    @Override
    public void onFailure(Call<RegisterResponse> call, Throwable t) {
        registerEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(registerEvent);
    }
}
