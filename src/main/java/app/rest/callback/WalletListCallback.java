package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.WalletListResponseEvent;
import com.telvovex.moneyback.rest.model.response.WalletListResponse;
import o.d_2;
import o.f_2;
import o.s;

public class WalletListCallback implements f_2<WalletListResponse> {
    public WalletListResponseEvent walletListEvent = new WalletListResponseEvent();

    @Override
    public void a(d_2<WalletListResponse> call, Throwable t) {
        walletListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
        MyApplication.getInstance().eventBus.j(walletListEvent);
    }

    @Override
    public void b(d_2<WalletListResponse> call, s<WalletListResponse> response) {
        WalletListResponse walletListResponse;

        if (response != null && response.e()) {
            walletListResponse = response.a();

            // This is checked before the maintenance flag. A true result ends handling with no
            // event.
            if (Utils.handleStatusCode(walletListResponse.getStatus())) {
                return;
            }

            // The response is attached before the maintenance return, so a maintenance body stays
            // on the event even though none is handed on.
            walletListEvent.setResponse(walletListResponse);

            if (walletListResponse.isMaintenance())
                return;

            // Codes 1000–1999 inclusive set success. Other codes leave it false but keep the
            // response.
            if (walletListResponse.getStatus().getCode() >= 1000 && walletListResponse.getStatus().getCode() <= 1999) {
                walletListEvent.setSuccess(true);
            }

            // Message and title are copied for every code.
            walletListEvent.setMessage(walletListResponse.getStatus().getMessage());
            walletListEvent.setMessageTitle(walletListResponse.getStatus().getMessageTitle());
        } else {
            // get error message
            walletListEvent.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(walletListEvent);
    }
}
