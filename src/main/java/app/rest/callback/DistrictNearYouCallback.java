/*
 * Delivers the result of a nearby-district request as a DistrictNearYouEvent on the application's
 * event bus. One event object is created in the constructor and reused by both handlers. Success
 * is not tied to a code range: any non-null status marks success, and the status text is copied
 * into the event's message fields.
 */
package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.DistrictNearYouEvent;
import com.telvovex.moneyback.rest.model.response.DistrictNearYouResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DistrictNearYouCallback implements Callback<DistrictNearYouResponse>{

    public DistrictNearYouEvent event;
    
    public DistrictNearYouCallback() {
        event = new DistrictNearYouEvent();
    }

	@Override
	public void onFailure(Call<DistrictNearYouResponse> call, Throwable throwable) {
		event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.post(event);
	}

	@Override
	public void onResponse(Call<DistrictNearYouResponse> call,Response<DistrictNearYouResponse> response) {
		// An HTTP error and an empty body are handled alike: both post the event with the HTTP
		// status message.
		if (response == null || !response.isSuccessful() || response.body() == null) {
            event.setMessage(response.message());
            MyApplication.getInstance().eventBus.post(event);
            return;
        }
		
		DistrictNearYouResponse result = response.body();
        // The maintenance check runs before handleStatusCode here, and either one ends the call
        // without posting.
        if (result != null && result.isMaintenance()) {
            return;
        }
        if(Utils.handleStatusCode(result.getStatus())) return;
        if (result.getStatus() != null) {
            event.setResponse(result);
            event.setSuccess(true);
        }
        // Message and title come from the status even on success, overwriting any message an
        // earlier failure left on this reused event.
        if (result.getStatus() != null) {
            event.setMessage(result.getStatus().getMessage());
            event.setMessageTitle(result.getStatus().getMessageTitle());
        }
        
        MyApplication.getInstance().eventBus.post(event);
	}

}
