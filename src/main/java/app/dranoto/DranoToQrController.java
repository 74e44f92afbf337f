/*
 * Fetches and caches the QR code for one voucher and times how long that code stays valid.
 * requestQrCode calls the server only when no code is cached. A successful response stores the
 * first returned code, renders it to a bitmap, restarts a one-second countdown and moves the state
 * to LOADED; the countdown's finish moves it to EXPIRED. refresh clears the cache and state before
 * asking again. Listeners attach through the set...Callback methods, which replay the current
 * state or a cached bitmap at once, so a view created late still catches up.
 */
package app.dranoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.telvovex.moneyback.rest.event.MB_DranotoQRCodeGenerateEvent;
import com.telvovex.moneyback.rest.model.response.MB_dranoToQRCodeGenerateResponse;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response.Dranoto;

import app.core.ApiClient;
import app.util2.AppState;
import app.util2.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DranoToQrController {

    public final Dranoto dranoto;
    /**
     * Zero-based. It is sent to the server as index + 1 in two parameters.
     */
    public final int index;
    public final CountDownTimer timer;
    public final int durationSeconds;
    public boolean countingDown = false;
    public long remainingSeconds = 0;
    public TickCallback tickCallback = null;
    public QrCallback qrCallback = null;
    public StateCallback stateCallback = null;
    public MessageCallback messageCallback = null;
    public String qrCode = null;
    public Bitmap qrBitmap = null;
    public String pendingMessage = null;
    public QrState state = QrState.EMPTY;
    /**
     * Holds the last response body that passed the null, maintenance and handleStatusCode checks,
     * whatever its status code. DranoToItemFragment reads its status message.
     */
    public MB_DranotoQRCodeGenerateEvent qrEvent = new MB_DranotoQRCodeGenerateEvent();

    // Constructor
    public DranoToQrController(Dranoto dranoto, int index) {
        this.dranoto = dranoto;
        this.index = index;
        // The validity is parsed once here, so later changes to AppState.dranotoQrCountDownTime do not
        // alter this timer. A non-numeric value throws NumberFormatException from the constructor.
        durationSeconds = Integer.parseInt(AppState.dranotoQrCountDownTime);

        // Total of durationSeconds * 1000 ms with one tick per second; for example, "60" gives
        // 60000 ms.
        timer = new CountDownTimer(durationSeconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Rounds up, so the display runs from the full duration down to 1: 59,990 ms left
                // gives 59 + 1 = 60 and 400 ms gives 1. onFinish then reports 0.
                remainingSeconds = millisUntilFinished / 1000 + 1;
                if (tickCallback != null) tickCallback.onTick2(remainingSeconds);
                countingDown = true;
            }

            public void onFinish() {
                remainingSeconds = 0;
                if (tickCallback != null) tickCallback.onTick2(remainingSeconds);
                countingDown = false;
                // The only place that sets EXPIRED. The fragment shows its expired panel when it
                // receives this state.
                setState(QrState.EXPIRED);
            }
        };
    }

    /**
     * Detaches the tick, QR and state listeners. The timer keeps running, and later events find
     * null callbacks and skip them.
     */
    public void release() {
        qrCallback = null;
        stateCallback = null;
        tickCallback = null;
    }

    public void requestQrCode(Context context) {
        // A cached code skips the request, so repeated loadVoucher calls reuse one code until
        // refresh clears it.
        if (qrCode == null)
            ApiClient.getInstance(context).generateDranoToQrCodeWithCallback(dranoto.evbu, String.valueOf(dranoto.faceValue), String.valueOf(index + 1), String.valueOf(index + 1), dranoto.referenceNo, new Callback<MB_dranoToQRCodeGenerateResponse>() {
                @Override
                public void onResponse(Call<MB_dranoToQRCodeGenerateResponse> call, Response<MB_dranoToQRCodeGenerateResponse> response) {
                    if (response.isSuccessful()) {
                        MB_dranoToQRCodeGenerateResponse body = response.body();
                        // Null bodies, maintenance responses and statuses that
                        // Utils.handleStatusCode handles end here with no state change.
                        if (body == null) return;
                        if (body.isMaintenance()) return;
                        if (Utils.handleStatusCode(body.getStatus())) return;

                        qrEvent.setEvent(body);
                        // Codes 1000 through 1999 count as success. Any other code goes to the
                        // message callback when its message has text.
                        if (body.getStatus().getCode() >= 1000 && body.getStatus().getCode() <= 1999) {

                            // only the first QR code of the list is used
                            for (MB_dranoToQRCodeGenerateResponse.QRList qr : body.getData().list) {
                                setQrCode(DranoToQrController.this, qr.qrCode);
                                setQrBitmap(DranoToQrController.this, createQrBitmap(context, getQrCode(DranoToQrController.this)));
                                if (getQrCallback(DranoToQrController.this) != null)
                                    getQrCallback(DranoToQrController.this).onQrReady(getQrCode(DranoToQrController.this), getQrBitmap(DranoToQrController.this));
                                // Restarting cancels any running countdown, so a new code always
                                // gets the full duration. LOADED follows, and the fragment then
                                // hides the loading bar.
                                restartTimerStatic(DranoToQrController.this);
                                setState(QrState.LOADED);
                                break;
                            }
                            // Also runs when the list is empty, in which case the state stays as
                            // it was.
                            qrEvent.setMessage(body.getStatus().getMessage());
                            if (!TextUtils.isEmpty(body.getStatus().getMessageTitle()))
                                qrEvent.setMessageTitle(body.getStatus().getMessageTitle());
                        } else {
                            if (getMessageCallback(DranoToQrController.this) != null && !TextUtils.isEmpty(response.body().getStatus().message))
                                getMessageCallback(DranoToQrController.this).onMessage(response.body().getStatus().message);
                        }
                    } else {
                        if (getMessageCallback(DranoToQrController.this) != null && response.body() != null && !TextUtils.isEmpty(response.body().getStatus().message))
                            getMessageCallback(DranoToQrController.this).onMessage(response.body().getStatus().message);
                    }
                }

                @Override
                public void onFailure(Call<MB_dranoToQRCodeGenerateResponse> call, Throwable t) {

                }
            });
    }

    public Dranoto getDranoto() {
        return dranoto;
    }

    public final Bitmap createQrBitmap(Context context, String code) {
        return Utils.createStyledQrCode(code, context, true, false);
    }

    //Methods
    public void refresh(Context context) {
        // Clearing qrCode is what lets requestQrCode reach the server again. EMPTY is announced
        // before the request, so listeners show loading first.
        qrCode = null;
        qrBitmap = null;
        setState(QrState.EMPTY);
        requestQrCode(context);
    }

    public final void setState(QrState state) {
        this.state = state;
        // Listeners hear every assignment, including repeats of the same state.
        if (stateCallback != null) stateCallback.onState(state);
    }

    public final void restartCountdown() {
        // Cancelling first makes a restart mid-countdown begin again from the full duration.
        timer.cancel();
        timer.start();
    }

    public void setTickCallback(TickCallback c) {
        this.tickCallback = c;
    }

    public void setMessageCallback(MessageCallback c) {
        this.messageCallback = c;
        if (c != null && pendingMessage != null) {
            c.onMessage(pendingMessage);
        }
    }

    public void setStateCallback(StateCallback c) {
        this.stateCallback = c;
        if (c != null) {
            // Called at once with the current state so a newly attached view matches it, for
            // example LOADED after a code arrived before the view existed.
            c.onState(state);
        }
    }

    public void setQrCallback(QrCallback c) {
        this.qrCallback = c;
        // Replays only when both the code and its bitmap are cached.
        if (c != null && qrCode != null && qrBitmap != null) {
            c.onQrReady(qrCode, qrBitmap);
        }
    }

    // Static accessors
    public static long getRemainingSeconds(DranoToQrController controller) {
        return controller.remainingSeconds;
    }

    public static long setRemainingSeconds(DranoToQrController controller, long remainingSeconds) {
        controller.remainingSeconds = remainingSeconds;
        return remainingSeconds;
    }

    public static TickCallback getTickCallback(DranoToQrController controller) {
        return controller.tickCallback;
    }

    public static boolean setCountingDown(DranoToQrController controller, boolean countingDown) {
        controller.countingDown = countingDown;
        return countingDown;
    }

    public static void applyState(DranoToQrController controller, QrState state) {
        controller.setState(state);
    }

    public static String getQrCode(DranoToQrController controller) {
        return controller.qrCode;
    }

    public static String setQrCode(DranoToQrController controller, String qrCode) {
        controller.qrCode = qrCode;
        return qrCode;
    }

    public static Bitmap getQrBitmap(DranoToQrController controller) {
        return controller.qrBitmap;
    }

    public static Bitmap setQrBitmap(DranoToQrController controller, Bitmap qrBitmap) {
        controller.qrBitmap = qrBitmap;
        return qrBitmap;
    }

    public static Bitmap createQrBitmapFor(DranoToQrController controller, Context context, String code) {
        return controller.createQrBitmap(context, code);
    }

    public static QrCallback getQrCallback(DranoToQrController controller) {
        return controller.qrCallback;
    }

    public static void restartTimerStatic(DranoToQrController controller) {
        controller.restartCountdown();
    }

    public static MessageCallback getMessageCallback(DranoToQrController controller) {
        return controller.messageCallback;
    }

    public enum QrState {
        /**
         * The starting state, and the state again after refresh.
         */
        EMPTY,
        LOADED,
        EXPIRED,
    }

    public interface TickCallback {
        void onTick2(long seconds);
    }

    public interface QrCallback {
        void onQrReady(String code, Bitmap bmp);
    }

    public interface StateCallback {
        void onState(QrState state);
    }

    public interface MessageCallback {
        void onMessage(String text);
    }
}
