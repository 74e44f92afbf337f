/*
 * Runs a camera barcode scanner screen and posts each decoded text on the application event bus as
 * a ScanQRCodeFragmentScannedBarcodeEvent. onCreateView prepares CameraManager, the timer, beep
 * and light helpers, and the toolbar texts. onResume then either opens the camera at once or waits
 * for surfaceCreated, and initCamera builds the CaptureHandler that decodes frames. onPause undoes
 * this: it quits the handler, pauses the timer, stops the light manager and preview, and removes
 * the surface callback. hasSurface, captureHandler and lastResult are shared between these
 * lifecycle methods and the surface callbacks.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.QRScanner.view.ViewfinderView;
import com.telvovex.moneyback.updateEvent.ScanQRCodeFragmentScannedBarcodeEvent;

import app.util2.Utils;
import app.util2.DebugLog;
import app.core.BaseFragment;
import app.common.core.scanner.camera.CameraManager;
import app.common.core.scanner.device.AmbientLightManager;
import app.common.core.scanner.device.BeepManager;
import app.common.core.scanner.capture.CaptureHandler;
import app.common.core.scanner.capture.InactivityTimer;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

public class MoneyBackCardScanFragment extends BaseFragment implements SurfaceHolder.Callback{

    /**
     * True from surfaceCreated until surfaceDestroyed. It chooses between opening the camera
     * directly and waiting for the callback.
     */
    public boolean hasSurface;
    /**
     * Keeps the inactivity timer's onResume and onPause calls paired, so neither runs twice in a
     * row.
     */
    public boolean isInactivityTimerActive;
    public CaptureHandler captureHandler;
    public ViewfinderView viewfinderView;
    public InactivityTimer inactivityTimer;
    public BeepManager beepManager;
    public AmbientLightManager ambientLightManager;
    public CameraManager cameraManager;
    public Collection<BarcodeFormat> decodeFormats;
    public Map<DecodeHintType,?> decodeHints;
    public String characterSet;
    /**
     * Holds a decode result while no CaptureHandler exists, so that sendDecodeResult can pass it
     * on later.
     */
    public Result lastResult;
    /**
     * Both texts must be set before onCreateView; a null or empty value falls back to the string
     * resource in setupViews.
     */
    public String scanTitle;
    public String scanMessage;

    public View contentView;

    @BindView(R.id.btn_right)
    public Button btn_right;

    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;

    @BindView(R.id.tv_scanner_message)
    public TextView tvScannerMessage;

    @OnClick(R.id.btn_back)
    public void btn_back() {
        getActivity().onBackPressed();
    }

    /**
     * A valid barcode has been found, so give an indication of success and post the scanned barcode.
     *
     * @param rawResult   The decoded barcode.
     * @param barcode     A bitmap of the camera data which was decoded.
     * @param scaleFactor amount by which the bitmap was scaled
     */
    public void handleScanResult(Result rawResult, Bitmap barcode, float scaleFactor) {
        // Each result resets the inactivity timer before the beep.
        inactivityTimer.onActivity();
        beepManager.playBeep();

        String result = rawResult.getText();
        String rawResultText = "rawResult:" + rawResult.getText();
        ScanQRCodeFragmentScannedBarcodeEvent scanQRCodeFragmentScannedBarcodeEvent = new ScanQRCodeFragmentScannedBarcodeEvent();
        scanQRCodeFragmentScannedBarcodeEvent.setBarcode(result);
        // Only the raw text is posted; the bitmap and scale factor are not used here.
        MyApplication.getInstance().eventBus.post(scanQRCodeFragmentScannedBarcodeEvent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // keep the screen on
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_point_transfer_scan, container, false);
        ButterKnife.bind(this, contentView);

        // initiate camera manager
        CameraManager.init(com.telvovex.moneyback.MyApplication.getInstance());

        // Fixes the scan frame at 300 by 300 units, each converted to pixels through the device's
        // xdpi.
        CameraManager.get().setManualFramingRect(Utils.toPixelsByXdpi(300.0f, getContext()), Utils.toPixelsByXdpi(300.0f, getContext()));

        // Starts false so that the first onResume registers the surface callback instead of
        // opening the camera.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(getActivity());
        beepManager = new BeepManager(getActivity());
        ambientLightManager = new AmbientLightManager(getActivity());
        setupViews(contentView);
        return contentView;
    }

    /**
     *
     * send the decode result to the captureHandler
     * if the captureHandler didn't exist,the decode result will be cached
     * @param barcode the decoded bitmap (not used)
     * @param result the decode result, or null
     */
    public final void sendDecodeResult(Bitmap barcode, Result result) {
        // With no handler, the argument replaces the cache, even when it is null. With a handler,
        // a new result replaces the cache, the cache is sent as decode_succeeded, and the cache is
        // then cleared. For example, a result cached before initCamera is delivered once by its
        // sendDecodeResult(null, null) call.
        if (captureHandler == null) {
            lastResult = result;
        } else {
            if (result != null) {
                lastResult = result;
            }
            if (lastResult != null) {
                Message message = Message.obtain(captureHandler, R.id.decode_succeeded, lastResult);
                captureHandler.sendMessage(message);
            }
            lastResult = null;
        }
    }

    /**
     * Returns null after onPause and before initCamera has built a new handler.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.clearBitmap();
    }

    @Override
    public void onDestroy() {
        // inactivityTimer is created in onCreateView and viewfinderView in onResume, so both must
        // have run before this.
        inactivityTimer.shutdown();
        viewfinderView.releaseDrawables();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        DebugLog.logError("onPause", "onPauseinactivityTimerResumed");
        // Quits the handler and drops it, so the next initCamera builds a new one.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        if (isInactivityTimerActive) {
            inactivityTimer.onPause();
            isInactivityTimerActive = false;
        }
        ambientLightManager.stop();
        cameraManager.stopPreview();
        // When the surface is gone, the callback added in onResume is removed. When the surface
        // still exists, the callback stays registered and onResume does not add it again.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) contentView.findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
        DebugLog.logError("hasSurface", "hasSurface:" + hasSurface);
    }

    @Override
    public void onResume() {
        super.onResume();

        cameraManager = CameraManager.get();

        // Looked up again on every resume and handed the current camera manager.
        viewfinderView = (ViewfinderView) contentView.findViewById(R.id.viewfinder_view);

        viewfinderView.setCameraManager(cameraManager);

        // Cleared so that initCamera always creates a fresh handler for this resume.
        captureHandler = null;

        showViewfinder();

        SurfaceView surfaceView = (SurfaceView) contentView.findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The surface still exists, so surfaceCreated() won't be called; init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        beepManager.updatePrefs();
        ambientLightManager.start(cameraManager);
        if (!isInactivityTimerActive) {
            inactivityTimer.onResume();
            isInactivityTimerActive = true;
        }

        // When the camera opened directly above, the handler already received the old values. When
        // the camera waits for surfaceCreated, these nulls are what the new handler gets.
        decodeFormats = null;
        characterSet = null;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // do nothing
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Ignores a repeated callback, so the camera is opened once per surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes the next onResume wait for surfaceCreated instead of opening the camera on a dead
        // surface.
        hasSurface = false;
        DebugLog.logError("hasSurface", "hasSurface1:" + hasSurface);
    }

    public final void showViewfinder() {
        viewfinderView.setVisibility(View.VISIBLE);
    }

    /**
     * open the camera driver and create the capture handler
     * @param surfaceHolder the holder to show the picture
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        // An open camera also returns early, so no new handler is created and no cached result is
        // flushed on that path.
        if (surfaceHolder == null) {
            return;
        }
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (captureHandler == null) {
                // Created only after openDriver succeeds; if openDriver throws, captureHandler
                // stays null.
                captureHandler = new CaptureHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
            }
            // Passes on any result cached while no handler existed.
            sendDecodeResult(null, null);
        } catch (IOException ioe) {
            DebugLog.logError("ioe", "ioe:" + ioe.toString());
            showCameraErrorDialog();
        } catch (RuntimeException e) {
            DebugLog.logError("RuntimeException", "RuntimeException:" + e.toString());
            showCameraErrorDialog();
        }
    }

    public final void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        builder.setPositiveButton(getString(R.string.general_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        builder.show();
    }

    /**
     *
     * @return the camera manager
     */

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public void setupViews(View view) {
        btn_right.setVisibility(View.GONE);
        // TextUtils.isEmpty treats both null and "" as empty, so either one selects the default
        // title.
        if (!TextUtils.isEmpty(scanTitle)) {
            txtInToolBarTitle.setText(scanTitle);
        } else {
            txtInToolBarTitle.setText(R.string.point_transfer_scan);
        }
        if (!TextUtils.isEmpty(scanMessage)) {
            tvScannerMessage.setText(scanMessage);
        } else {
            tvScannerMessage.setText(getString(R.string.point_transfer_scan_text));
        }
    }
}
