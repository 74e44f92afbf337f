package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.DistrictNearYouEvent;
import com.telvovex.moneyback.rest.model.response.DistrictNearYouResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts a DistrictNearYouEvent for each reply. Any non-null status counts as success here, with no
 * code range check.
 */
public class DistrictNearYouCallback implements f_2<DistrictNearYouResponse>{

    public DistrictNearYouEvent event;
    
    public DistrictNearYouCallback() {
        event = new DistrictNearYouEvent();
    }

	@Override
	public void a(d_2<DistrictNearYouResponse> call, Throwable throwable) {
		event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
	}

	@Override
	public void b(d_2<DistrictNearYouResponse> call,s<DistrictNearYouResponse> response) {
		if (response == null || !response.e()) {
            event.setMessage(response.f());
            MyApplication.getInstance().eventBus.j(event);
            return;
        }
		
		DistrictNearYouResponse result = response.a();
        // Maintenance is checked before handleStatusCode, so a maintenance reply returns with no
        // status handling and nothing posted.
        if (result != null && result.isMaintenance()) {
            return;
        }
        if(Utils.handleStatusCode(result.getStatus())) return;
        if (result.getStatus() != null) {
            event.setResponse(result);
            event.setSuccess(true);
        }
        event.setMessage(result.getStatus().getMessage());
        event.setMessageTitle(result.getStatus().getMessageTitle());
        
        MyApplication.getInstance().eventBus.j(event);
	}

}
