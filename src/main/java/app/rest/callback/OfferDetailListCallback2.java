/*
 * Turns an offer detail-list reply into a detail-list response event posted on the application's
 * event bus, logging each outcome through DebugLog. A reply passes a body check, a maintenance
 * check and Utils.handleStatusCode before the event is filled. Success is decided by the status
 * code range rather than by HTTP success alone.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.CKCDetailListResponseEvent;
import com.telvovex.moneyback.rest.model.response.OfferDetailListResponse;
import app.util2.DebugLog;
import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferDetailListCallback2 implements Callback<OfferDetailListResponse> {
    public CKCDetailListResponseEvent ckcDetailListEvent = new CKCDetailListResponseEvent();

    @Override
    public void onResponse(Call<OfferDetailListResponse> call, Response<OfferDetailListResponse> response) {
        DebugLog.logError("Robin","CKCDetailListResponseCallBack ok");
        // The body check is part of this test, so a 200 reply without a body goes to the else
        // branch and posts the reason phrase.
        if (response != null && response.isSuccessful() && response.body() != null) {
            OfferDetailListResponse ckcDetailListResponse = response.body();
            // A maintenance reply or a handled status both end the call with nothing posted.
            if (ckcDetailListResponse != null && ckcDetailListResponse.isMaintenance()) {
                return;
            }
            if (Utils.handleStatusCode(ckcDetailListResponse.getStatus())) {
                return;
            }

            ckcDetailListEvent.setResponse(ckcDetailListResponse);
            // Codes from 1000 to 1999 inclusive mark success: 1500 sets success, while 999 or 2001
            // leave it false. The response is attached either way.
            if(ckcDetailListResponse.getStatus()!=null && ckcDetailListResponse.getStatus().getCode()>=1000 && ckcDetailListResponse.getStatus().getCode()<=1999){
                ckcDetailListEvent.setSuccess(true);
            } else if (ckcDetailListResponse.getStatus() != null){
                ckcDetailListEvent.setMessage(ckcDetailListResponse.getStatus().getMessage());
                ckcDetailListEvent.setMessageTitle(ckcDetailListResponse.getStatus().getMessageTitle());
            }
            // Whenever a status exists, its message and title end up on the event, whether or not
            // the code counted as success.
            if (ckcDetailListResponse.getStatus() != null) {
                ckcDetailListEvent.setMessage(ckcDetailListResponse.getStatus().getMessage());
                ckcDetailListEvent.setMessageTitle(ckcDetailListResponse.getStatus().getMessageTitle());
            }
        } else {
            ckcDetailListEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(ckcDetailListEvent);
    }

    @Override
    public void onFailure(Call<OfferDetailListResponse> call, Throwable t) {
        // The failure path logs before posting the localized error text.
        DebugLog.logError("Robin","CKCDetailListResponseCallBack fail");
        ckcDetailListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(ckcDetailListEvent);
    }
}
