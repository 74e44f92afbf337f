/*
 * Posts the result of a tab-list request as a TypeTabListResponseEvent on the application's event
 * bus, tagging successful results with the tab id the caller set on the callback. A successful
 * reply passes Utils.handleStatusCode and the maintenance flag before the response, id, success
 * flag and server message are attached. Either check returns without posting.
 */
package app.rest.callback;

import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.TypeTabListResponseEvent;
import com.telvovex.moneyback.rest.model.response.TypeTabListResponse;
import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TypeTabListCallback implements Callback<TypeTabListResponse> {
    /**
     * Set by the caller before the reply and copied to the event only on the success path.
     */
    public String tabId;
    public TypeTabListResponseEvent typeTabListEvent = new TypeTabListResponseEvent();

    @Override
    public void onResponse(Call<TypeTabListResponse> call, Response<TypeTabListResponse> response) {
        if (response != null && response.isSuccessful()) {
            TypeTabListResponse typeTabListResponse = response.body();
            if (Utils.handleStatusCode(typeTabListResponse.getStatus())) {
                return;
            }

            if (typeTabListResponse.isMaintenance()) {
                return;
            }
            typeTabListEvent.setResponse(typeTabListResponse);
            typeTabListEvent.setId(tabId);
            typeTabListEvent.setSuccess(true);
            // Needs a non-null status, read without a guard for the message and title.
            typeTabListEvent.setMessage(typeTabListResponse.getStatus().getMessage());
            typeTabListEvent.setMessageTitle(typeTabListResponse.getStatus().getMessageTitle());
        }else{
            typeTabListEvent.setMessage(response.message());
        }
        MyApplication.getInstance().eventBus.post(typeTabListEvent);
    }

    @Override
    public void onFailure(Call<TypeTabListResponse> call, Throwable t) {
        typeTabListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.post(typeTabListEvent);
    }
}
