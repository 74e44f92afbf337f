/*
 * Runs a camera QR scanner on a SurfaceView and can also decode a QR code from an image picked in
 * the gallery. On the camera path, onResume takes the shared CameraManager and opens the camera at
 * once if the surface already exists; otherwise it waits for surfaceCreated. initCamera then opens
 * the driver and creates the CaptureHandler, and handleDecodeResult turns a found code into a beep
 * and an event on the application event bus. On the gallery path, openGallery asks for storage
 * permission when needed and onActivityResult decodes the picked bitmap with ZXing, handing the
 * text to MB_dranoTo_Activity through static fields before finishing the host activity. The
 * hasSurface and timerRunning flags keep onResume and onPause balanced across repeated cycles.
 */
package com.telvovex.moneyback.fragment.myAccount;
import app.dratetec.listing.ToastUtils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.QRScanner.view.ViewfinderView;
import com.telvovex.moneyback.activity.MoneyBackCardScanWithAlbumActivity;
import com.telvovex.moneyback.fragment.dranoTo.MB_dranoTo_Activity;
import com.telvovex.moneyback.updateEvent.ScanQRCodeFragmentScannedBarcodeEvent;

import app.core.BaseFragment;
import app.common.core.scanner.camera.CameraManager;
import app.common.core.scanner.capture.CaptureHandler;
import app.common.core.scanner.capture.InactivityTimer;
import app.common.core.scanner.device.AmbientLightManager;
import app.common.core.scanner.device.BeepManager;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * Opens the camera to scan an e-voucher QR code, and can also decode a QR code
 * from an image picked from the gallery.
 */
public class MoneyBackCardScanWithAlbumFragment extends BaseFragment implements SurfaceHolder.Callback {

    @BindView(R.id.btnGallery)
    public ImageView btnGallery;
    @BindView(R.id.btn_right)
    public Button btn_right;
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    @BindView(R.id.tv_qr_dranoto)
    public TextView tv_qr_dranoto;
    /**
     * Filled from the CameraManager singleton in each onResume, so it stays null until the first
     * resume; onPause uses it without a null check.
     */
    public CameraManager cameraManager;
    /**
     * Exists only between a successful initCamera and the next onPause, which quits it and sets it
     * to null; onResume also clears it before the camera is started again.
     */
    public CaptureHandler decodeHandler;
    public ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera at once and registering this fragment as a SurfaceHolder callback.
     */
    public boolean hasSurface;
    public InactivityTimer inactivityTimer;
    public BeepManager beepManager;
    public AmbientLightManager ambientLightManager;
    public View rootView;
    /**
     * Holds a result passed to sendDecodeSucceeded while no handler exists, so that it is
     * delivered on the next call made with a handler.
     */
    public Result lastResult;
    /**
     * Passed with decodeHints and characterSet into the CaptureHandler constructor; onResume
     * resets this and characterSet to null before each camera start.
     */
    public Collection<BarcodeFormat> decodeFormats;
    public Map<DecodeHintType, ?> decodeHints;
    public String characterSet;
    /**
     * Makes sure inactivityTimer gets exactly one onResume for each onPause, even if the fragment
     * resumes or pauses twice in a row.
     */
    public boolean timerRunning = false;
    /**
     * Request code that onRequestPermissionsResult matches to retry openGallery.
     */
    private static final int REQUEST_STORAGE = 8;

    @OnClick(R.id.btnGallery)
    public void btn_Gallery() {

        openGallery();

    }

    @OnClick(R.id.btn_back)
    public void btn_back() {
        getActivity().onBackPressed();
    }

    /**
     * Returns null whenever the camera is not running, because onPause clears decodeHandler.
     */
    public Handler getHandler() {
        return decodeHandler;
    }

    /**
     * Returns true only when READ_EXTERNAL_STORAGE has been granted.
     */
    public final boolean hasStoragePermission() {
        int storagePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);

        if (storagePermission != PackageManager.PERMISSION_GRANTED && storagePermission != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * The answer arrives in onRequestPermissionsResult with REQUEST_STORAGE as its code.
     */
    public final void requestStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    /**
     * Without a handler, the result is kept in lastResult. With a handler, a non-null result
     * replaces the kept one, any kept result is sent as a decode_succeeded message, and the field
     * is cleared. Example: a call with result r while no handler exists stores r; initCamera's
     * later call with (null, null) sends r and leaves lastResult null.
     */
    public final void sendDecodeSucceeded(Bitmap barcode, Result result) {
        if (decodeHandler == null) {


            lastResult = result;

        } else {
            if (result != null) {

                lastResult = result;

            }
            if (lastResult != null) {
                Message message = Message.obtain(decodeHandler, R.id.decode_succeeded, lastResult);
                decodeHandler.sendMessage(message);
            }
            lastResult = null;
        }
    }


    /**
     * Without permission this only asks for it; onRequestPermissionsResult calls openGallery again
     * once it is granted, so the picker opens without a second tap.
     */
    public void openGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");


        if (hasStoragePermission()) {
            startActivityForResult(photoPickerIntent, 1000);

        } else {
            requestStoragePermission();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code openGallery uses for the image picker.
        if (requestCode == 1000) {

            try {

                Uri mImageUri = data.getData();
                Bitmap bitmap;

                bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), mImageUri);

                // The pixels are copied into one int array in ARGB, row by row with stride bWidth;
                // for a 640×480 image the array holds 307200 entries.
                int bWidth = bitmap.getWidth();
                int bHeight = bitmap.getHeight();
                int[] mIntImage = new int[bWidth * bHeight];


                bitmap.getPixels(mIntImage, 0, bWidth, 0, 0, bWidth, bHeight);

                //Construct BinaryBitmap with an Image
                RGBLuminanceSource source = new RGBLuminanceSource(bWidth, bHeight, mIntImage);
                // HybridBinarizer thresholds the luminance into black and white, and
                // MultiFormatReader without hints tries every format it supports.
                BinaryBitmap binarybitMap = new BinaryBitmap(new HybridBinarizer(source));
                Reader reader = new MultiFormatReader();
                // Throws NotFoundException when the image holds no readable code; the user then
                // sees the e-voucher error toast, while checksum and format failures are only
                // logged and the screen stays open.
                Result result = reader.decode(binarybitMap);


                String barcode = result.getText();
                // The code is handed back through static fields on MB_dranoTo_Activity, not a
                // result Intent. Both fields are set before the activity finishes.
                MB_dranoTo_Activity.isShared = true;
                MB_dranoTo_Activity.emptyText = barcode;
                // The host must be MoneyBackCardScanWithAlbumActivity; any other host makes the
                // cast throw ClassCastException, which the final catch only logs.
                MoneyBackCardScanWithAlbumActivity activity = (MoneyBackCardScanWithAlbumActivity) getContext();
                activity.finish();

            } catch (NotFoundException e) {
                e.printStackTrace();
                ToastUtils.show(getString(R.string.e_voucher_qr_error));
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void drawViewfinder() {
        viewfinderView.clearBitmap();
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while the scanner is shown, so the preview is not interrupted by
        // the screen timeout.
        getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_point_transfer_scan_with_album, container, false);
        ButterKnife.bind(this, rootView);

        // CameraManager.init has to run before CameraManager.get(); the framing rectangle is a
        // 300×300 square scaled by the screen's x density.
        CameraManager.init(MyApplication.getInstance());
        CameraManager.get().setManualFramingRect(Utils.toPixelsByXdpi(300.0F, getContext()), Utils.toPixelsByXdpi(300.0F, getContext()));
        hasSurface = false;
        inactivityTimer = new InactivityTimer(getActivity());
        beepManager = new BeepManager(getActivity());
        ambientLightManager = new AmbientLightManager(getActivity());


        initViews(rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Relies on onCreateView having set inactivityTimer and on onResume having set
        // viewfinderView.
        inactivityTimer.shutdown();
        viewfinderView.releaseDrawables();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        DebugLog.logError("onPause", "onPauseinactivityTimerResumed");
        // The handler is quit before the preview stops, so it gets no more frames or messages once
        // the camera is halted.
        if (decodeHandler != null) {
            decodeHandler.quit();
            decodeHandler = null;
        }
        if (timerRunning) {
            inactivityTimer.onPause();
            timerRunning = false;
        }
        ambientLightManager.stop();
        cameraManager.stopPreview();
        // When no surface exists yet, the callback is removed so that a surface created while
        // paused does not open the camera; onResume registers it again.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) rootView.findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
        DebugLog.logError("hasSurface", "hasSurface:" + hasSurface);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        switch (requestCode) {

            case REQUEST_STORAGE:
                // The result arrays are empty when the request was interrupted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    openGallery();

                }
                break;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The viewfinder is looked up and tied to the camera manager on each resume, before
        // initCamera or surfaceCreated can use them.
        cameraManager = CameraManager.get();
        viewfinderView = (ViewfinderView) rootView.findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        decodeHandler = null;
        showViewfinder();
        final SurfaceView surfaceView = (SurfaceView) rootView.findViewById(R.id.preview_view);
        final SurfaceHolder surfaceHolder = surfaceView.getHolder();

        if (hasSurface) {

            initCamera(surfaceHolder);
        } else {

            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        beepManager.updatePrefs();
        ambientLightManager.start(cameraManager);
        if (!timerRunning) {

            inactivityTimer.onResume();
            timerRunning = true;
        }
        decodeFormats = null;
        characterSet = null;

        // The gallery button is shown only once AppState.isTutorialSeen is set.
        if (AppState.isTutorialSeen) {
            btnGallery.setVisibility(View.VISIBLE);
        } else {
            btnGallery.setVisibility(View.GONE);


        }

    }

    /**
     * Shown when opening the camera throws; both buttons only close the dialog and leave the
     * fragment as it is.
     */
    public final void drawErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        builder.setPositiveButton(getString(R.string.general_ok),
                new DialogInterface.OnClickListener() {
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
     * A valid barcode has been found, so give an indication of success and post
     * the scanned text as an event.
     *
     * @param rawResult   The contents of the barcode.
     * @param barcode     unused
     * @param scaleFactor unused
     */
    public void handleDecodeResult(Result rawResult, Bitmap barcode, float scaleFactor) {
        // Records activity on the inactivity timer, beeps and vibrates, then posts the text as a
        // ScanQRCodeFragmentScannedBarcodeEvent. The screen itself stays open.
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        String barcodeValue = rawResult.getText();
        String logValue = "rawResult:" + rawResult.getText();
        ScanQRCodeFragmentScannedBarcodeEvent event = new ScanQRCodeFragmentScannedBarcodeEvent();
        event.setBarcode(barcodeValue);
        MyApplication.getInstance().eventBus.post(event);
    }

    /**
     * Returns early for a null holder or for a camera that is already open, so the calls from
     * onResume and surfaceCreated open the camera only once. It then creates the handler if none
     * exists and delivers any result kept in lastResult.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            return;
        }
        if (cameraManager.isOpen()) {

            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (decodeHandler == null) {
                decodeHandler = new CaptureHandler(this, decodeFormats, decodeHints,
                        characterSet, cameraManager);
            }
            sendDecodeSucceeded(null, null);
        } catch (IOException ioe) {
            DebugLog.logError("ioe", "ioe:" + ioe.toString());
            drawErrorDialog();
        } catch (RuntimeException re) {
            DebugLog.logError("RuntimeException", "RuntimeException:" + re.toString());
            drawErrorDialog();
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        DebugLog.logError("hasSurface", "surface change");

    }


    /**
     * Only the first creation after a destroy counts. After opening the camera, CameraManager is
     * initialised again and the framing rectangle is set to the same 300-unit square as in
     * onCreateView.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {

            hasSurface = true;
            initCamera(holder);
            CameraManager.init(MyApplication.getInstance());
            CameraManager.get().setManualFramingRect(Utils.toPixelsByXdpi(300.0F, getContext()), Utils.toPixelsByXdpi(300.0F, getContext()));
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that the next onResume waits for a fresh surface instead of using this
        // destroyed one.
        hasSurface = false;
        DebugLog.logError("hasSurface", "hasSurface1:" + hasSurface);

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }



    /**
     * Needs ButterKnife.bind to have run first, because it uses the bound toolbar views.
     */
    public void initViews(View view) {
        btn_right.setVisibility(View.GONE);
        txtInToolBarTitle.setText(R.string.point_transfer_scan_dranoto);
        tv_qr_dranoto.setText(R.string.point_transfer_scan_text_dranoto);
    }

    public final void showViewfinder() {
        viewfinderView.setVisibility(View.VISIBLE);

    }

}
