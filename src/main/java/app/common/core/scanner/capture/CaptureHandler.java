/*
 * Links the camera and the zxing reader across two threads. The constructor merges the decode
 * hints, starts the "decode" thread and asks for the first preview frame, which arrives on that
 * thread. Each frame is decoded there, and the outcome is posted back to this handler on the main
 * looper. A failure requests the next frame, so frames are decoded one at a time in a loop. A
 * success ends the loop and hands the Result to whichever of the two scan fragments owns this
 * handler. quit stops the background thread and drops outcomes still waiting.
 */
package app.common.core.scanner.capture;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.asw.moneyback.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.telvovex.moneyback.fragment.myAccount.MoneyBackCardScanFragment;
import com.telvovex.moneyback.fragment.myAccount.MoneyBackCardScanWithAlbumFragment;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import app.common.core.scanner.camera.CameraManager;

/**
 * Runs the scan: starts the preview, decodes preview frames with zxing on a background thread
 * until one holds a barcode, and gives the result to the scanning screen.
 */
public final class CaptureHandler extends Handler {

    /**
     * Handled on the decode thread; CameraManager sends it with the frame bytes in obj and the
     * frame size in arg1 and arg2.
     */
    private static final int DECODE = 1;
    /**
     * Posted to the main looper when a frame held no barcode; handling it asks for the next frame.
     */
    private static final int DECODE_FAILED = 2;

    private final Fragment fragment;
    private final CameraManager cameraManager;
    /**
     * After construction the reader is only touched by decode, which runs only on the decode
     * thread, so its calls never overlap.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;

    public CaptureHandler(Fragment fragment, Collection<BarcodeFormat> decodeFormats, Map<DecodeHintType, ?> baseHints,
                          String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
        this.cameraManager = cameraManager;
        // Base hints go in first, so the formats and character set set below replace any values
        // the base hints gave for those keys.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // A null or empty collection leaves the base hints' formats, if any, in place.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        // The thread must be started before getLooper so that its looper exists for the handler
        // below.
        decodeThread.start();
        // Handles only DECODE; any other message code sent to this handler is ignored.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        // The preview must be running before the frame request, because requestPreviewFrame does
        // nothing while not previewing.
        cameraManager.startPreview();
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_succeeded) {
            Result result = (Result) message.obj;
            // The fragment's type picks the method the result goes to; a fragment of any other
            // type gets nothing.
            if (fragment instanceof MoneyBackCardScanFragment) {
                ((MoneyBackCardScanFragment) fragment).handleScanResult(result, null, 1f);
            } else if (fragment instanceof MoneyBackCardScanWithAlbumFragment) {
                ((MoneyBackCardScanWithAlbumFragment) fragment).handleDecodeResult(result, null, 1f);
            }
        } else if (message.what == DECODE_FAILED) {
            // Each failure triggers one new one-shot request, so exactly one frame is in flight
            // until a barcode is found.
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // Runs on the decode thread; the luminance source is cropped to the framing rectangle
            // when that fits inside the frame. A ReaderException only means no barcode was found
            // in this frame.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    cameraManager.buildLuminanceSource(data, width, height))));
        } catch (ReaderException e) {
            // no barcode in this frame
        } finally {
            // In finally, the reader's per-decode state is cleared whether or not a barcode was
            // found.
            reader.reset();
        }
        if (result != null) {
            // obtainMessage and sendEmptyMessage belong to this main-looper handler, so the
            // outcome crosses back to the main thread.
            obtainMessage(R.id.decode_succeeded, result).sendToTarget();
        } else {
            sendEmptyMessage(DECODE_FAILED);
        }
    }

    public void quit() {
        // Stops the decode looper; the outcomes already queued on the main thread are removed
        // next, so no result reaches the fragment after quit.
        decodeThread.quit();
        removeMessages(R.id.decode_succeeded);
        removeMessages(DECODE_FAILED);
    }
}
