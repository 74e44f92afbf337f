package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.WatsbagDratetecFeatureOfferEvent;
import com.telvovex.moneyback.rest.model.response.WatsbagDratetecFeatureOfferResponse;
import o.d_2;
import o.f_2;
import o.s;

/**
 * Posts a WatsbagDratetecFeatureOfferEvent. Any reply with a non-null status is treated as success,
 * whatever its code.
 */
public class WatsbagDratetecFeatureOfferCallback implements f_2<WatsbagDratetecFeatureOfferResponse> {

    public WatsbagDratetecFeatureOfferEvent event;

    public WatsbagDratetecFeatureOfferCallback() {
        event = new WatsbagDratetecFeatureOfferEvent();
    }

    @Override
    public void a(d_2<WatsbagDratetecFeatureOfferResponse> call, Throwable throwable) {
        event.setMessage(Utils.localizeErrorMessage(throwable.getMessage()));
        MyApplication.getInstance().eventBus.j(event);
    }

    @Override
    public void b(d_2<WatsbagDratetecFeatureOfferResponse> call, s<WatsbagDratetecFeatureOfferResponse> response) {
        if (response == null || !response.e()) {
            event.setMessage(response.f());
            MyApplication.getInstance().eventBus.j(event);
            return;
        }

        WatsbagDratetecFeatureOfferResponse result = response.a();

        if(Utils.handleStatusCode(result.getStatus())) return;

        if (result.getStatus() != null) {
            // Maintenance is checked only when a status is present. A maintenance reply ends
            // without posting.
            if (result.isMaintenance()) {
                return;
            }

            event.setResponse(result);
            event.setSuccess(true);
        }

        // The message and title are copied from the status even on success.
        event.setMessage(result.getStatus().getMessage());
        event.setMessageTitle(result.getStatus().getMessageTitle());
        MyApplication.getInstance().eventBus.j(event);
    }
}
