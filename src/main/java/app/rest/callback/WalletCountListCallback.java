package app.rest.callback;

import app.util2.Utils;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.WalletCountListResponseEvent;
import com.telvovex.moneyback.rest.model.response.WalletCountListResponse;
import o.d_2;
import o.f_2;
import o.s;

public class WalletCountListCallback implements f_2<WalletCountListResponse> {
    public WalletCountListResponseEvent walletCountListEvent = new WalletCountListResponseEvent();

    @Override
    public void a(d_2<WalletCountListResponse> call, Throwable t) {
        walletCountListEvent.setMessage(Utils.localizeErrorMessage(t.getMessage()));
    }

    @Override
    public void b(d_2<WalletCountListResponse> call, s<WalletCountListResponse> response) {
        WalletCountListResponse walletCountListResponse;

        if (response != null && response.e()) {
            walletCountListResponse = response.a();

            // There is no maintenance check. A true result from handleStatusCode is the only early
            // exit, and no event is handed on.
            if (Utils.handleStatusCode(walletCountListResponse.getStatus())) {
                return;
            }

            // The response is attached before the range test, so the event holds it even when
            // success stays false.
            walletCountListEvent.setResponse(walletCountListResponse);

            // Codes 1000 to 1999 inclusive mark success.
            if (walletCountListResponse.getStatus().getCode() >= 1000 && walletCountListResponse.getStatus().getCode() <= 1999) {
                walletCountListEvent.setSuccess(true);
            }

            // Message and title are copied for every code, inside or outside the success range.
            walletCountListEvent.setMessage(walletCountListResponse.getStatus().getMessage());
            walletCountListEvent.setMessageTitle(walletCountListResponse.getStatus().getMessageTitle());
        } else {
            // get error message
            walletCountListEvent.setMessage(response.f());
        }

        MyApplication.getInstance().eventBus.j(walletCountListEvent);
    }
}
