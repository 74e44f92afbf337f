/*
 * Captures a receipt photo with the legacy android.hardware.Camera API, or takes images from a
 * content picker, and hands the result to CameraPreviewsActivity along with the type_mode, price
 * and offerId values read from the launching intent. onCreate restores or defaults the camera id
 * and ImageParameters, then init hooks up the preview surface callback, touch-to-focus, a one-shot
 * layout listener and the capture button. surfaceCreated and onResume open the camera through
 * restartPreview, and onStop releases it. A capture goes from takePictureSafely to onPictureTaken,
 * which rotates the JPEG by the device orientation from OrientationTracker, saves it and opens the
 * preview screen with request code 777. The safeToTakePicture and capturing flags block a repeat
 * capture while one is in progress.
 */
package com.telvovex.moneyback.ocr;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Size;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.CameraPreview_new;
import com.telvovex.moneyback.view.ImageParameters;

import app.core.BaseActivity;
import app.util2.AnalyticsEvents;
import app.util2.BitmapUtils;
import app.util2.DebugLog;
import app.util2.ThrottleGate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraUploadActivity extends BaseActivity implements android.hardware.Camera.PictureCallback, SurfaceHolder.Callback {

    /**
     * Bundle keys that onSaveInstanceState writes and onCreate reads back when the activity is
     * recreated.
     */
    private static final String EXTRA_CAMERA_ID = "camera_id";
    private static final String EXTRA_FLASH_MODE = "flash_mode";
    private static final String EXTRA_IMAGE_INFO = "image_info";

    /**
     * Open camera handle. It is null before the first open and after onStop or restartPreview
     * release it. It stays null if Camera.open throws during restartPreview.
     */
    public android.hardware.Camera camera;
    public CameraPreview_new previewView;
    public SurfaceHolder surfaceHolder;
    public ImageParameters imageParameters;
    public OrientationTracker orientationTracker;
    /**
     * Becomes true only after startPreview succeeds. It is cleared while a picture is being taken
     * and when the preview stops. takePictureSafely does nothing while it is false.
     */
    public boolean safeToTakePicture = false;
    public int cameraId;
    public String flashMode;

    public boolean isInitialized = false;

    /**
     * Copied from the launching intent's "type_mode" extra, with 0 as the default, and passed
     * unchanged to CameraPreviewsActivity.
     */
    public int typeMode = 0;

    /**
     * Set by the capture button before takePictureSafely so a second tap returns at once. It is
     * cleared in LoadImageTask.onPostExecute.
     */
    public boolean capturing = false;
    public String price;
    public String offerId;

    /**
     * File name given to BitmapUtils for each saved image. The "imageurl" extra is the directory
     * returned by BitmapUtils joined with this name.
     */
    public String tempFileName = "temp.jpg";


    @BindView(R.id.btn_camera)
    public ImageView btn_camera;

    @BindView(R.id.btn_flash)
    public ImageView btn_flash;

    /**
     * The holder must be stored before restartPreview, because startCameraPreview passes it to
     * setPreviewDisplay.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        DebugLog.logError("CameraUploadActivity", "surfaceCreated");
        restartPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @OnClick
    public void btn_camera_Click() {
        // Returns early whenever ThrottleGate.isTooSoon() reports true.
        if (ThrottleGate.isTooSoon()) return;

        // The tutorial fragment opens with entryMode 1 over the whole content area. It goes on the
        // back stack, so Back returns to the camera.
        SendReceiptTutorialFragment fragment = new SendReceiptTutorialFragment();
        fragment.entryMode = 1;
        replaceFragmentWithBackStack(fragment, android.R.id.content);
    }

    @OnClick
    public void btnGalleryClick() {
        if (ThrottleGate.isTooSoon()) return;
        // With EXTRA_ALLOW_MULTIPLE the picker returns either one Uri in getData or several in
        // ClipData. onActivityResult handles both shapes under request code 111.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setType("image/*");
        startActivityForResult(intent, 111);
    }

    @OnClick
    public void btnclose() {
        onBackPressed();
    }

    @OnClick
    public void btn_flash_Click() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsEvents.logScreenView(this,"hk_dratetec_promo/take_receipt/scan");
        // A fresh start uses the default camera id and new ImageParameters. A recreation restores
        // the id, flash mode and parameters saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            cameraId = getDefaultCameraId();
            imageParameters = new ImageParameters();
        } else {
            cameraId = savedInstanceState.getInt(EXTRA_CAMERA_ID);
            flashMode = savedInstanceState.getString(EXTRA_FLASH_MODE);
            imageParameters = savedInstanceState.getParcelable(EXTRA_IMAGE_INFO);
        }
        Bundle b = getIntent().getExtras();
        if (b != null) {
            typeMode = b.getInt("type_mode", 0);
        }
        // An absent price or offerId becomes an empty string. If there are no extras at all, both
        // stay null.
        if (getIntent().getExtras() != null) {
            price = getIntent().getExtras().getString("price", "");
            offerId = getIntent().getExtras().getString("offerId", "");

        }

        // Started here so that a rotation is already pending before the first capture. onResume
        // enables it again and onStop disables it.
        orientationTracker = new OrientationTracker(this);
        orientationTracker.enable();

        // ButterKnife.bind has to follow setContentView so the annotated views exist. init also
        // looks up views, so it runs last.
        setContentView(R.layout.activity_camera_upload);
        ButterKnife.bind(this);
        init();
    }

    public final int getDefaultCameraId() {
        return CameraInfo.CAMERA_FACING_BACK;
    }

    public final void setPreviewFocusReady(boolean ready) {
        if (previewView != null)
            previewView.setIsFocusReady(ready);
    }

    public final void setSafeToTakePicture(boolean safeToTakePicture) {
        this.safeToTakePicture = safeToTakePicture;
    }

    /**
     * Opens the camera and hands it to the preview view. If opening fails, the exception is only
     * printed and camera keeps its old value, which is null when called from restartPreview.
     */
    public final void openCamera(int id) {
        try {
            camera = Camera.open(id);
            previewView.setCamera(camera);
        } catch (Exception e) {
            String message = "Can't open camera with id " + id;
            e.printStackTrace();
        }
    }

    /**
     * Applies the widest supported picture size and, when the device offers it, continuous-picture
     * focus. The changes take effect only through the setParameters call at the end.
     */
    public final void configureCameraParameters() {
        if (camera == null) return;
        Camera.Parameters cameraParams = camera.getParameters();

        Size previewSize = chooseDefaultPreviewSize(cameraParams);
        Size chosenPreviewSize = choosePreviewSize(cameraParams);
        // pick the supported picture size with the largest width
        List<Camera.Size> sizes = cameraParams.getSupportedPictureSizes();
        // Example: supported widths 640, 1920 and 1280 give 1920. Because the test is strictly
        // greater, a tie keeps the earlier entry.
        Camera.Size pictureSize = sizes.get(0);
        for (int i = 0; i < sizes.size(); i++) {
            if (sizes.get(i).width > pictureSize.width) {
                pictureSize = sizes.get(i);
            }
        }
        String tempName = "aa: " + pictureSize.width;
        cameraParams.setPictureSize(pictureSize.width, pictureSize.height);
        List<String> supportedFocusModes = cameraParams.getSupportedFocusModes();
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

        }
        camera.setParameters(cameraParams);

    }

    /**
     * The order is display orientation, then parameters, then surface and start. Only a successful
     * start sets the capture and focus flags. If camera is null, the NullPointerException is
     * caught and both flags stay false.
     */
    public final void startCameraPreview() {

        updateCameraDisplayOrientation();
        configureCameraParameters();

        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            setSafeToTakePicture(true);
            setPreviewFocusReady(true);
        } catch (IOException e) {
            String message = "Can't start camera preview due to IOException " + e;
            e.printStackTrace();
        } catch (NullPointerException e) {
            String message = "Can't start camera preview due to NullPointerException " + e;
            e.printStackTrace();
        }
    }

    /**
     * Both flags are cleared first, so no capture or focus starts during teardown.
     * camera.stopPreview runs whenever previewView exists, so callers check camera for null
     * beforehand.
     */
    public void stopCameraPreview() {
        setSafeToTakePicture(false);
        setPreviewFocusReady(false);

        if (previewView != null) {
            camera.stopPreview();
            previewView.setCamera(null);
        }
    }


    public void init() {

        previewView = (CameraPreview_new) findViewById(R.id.camera_preview_view);

        previewView.getHolder().addCallback(this);
        // Portrait is decided from the current resource configuration, which is read once per
        // onCreate.
        imageParameters.mIsPortrait = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        previewView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    focusOnTouch(event);
                }
                return true;
            }

        });
        // The listener records the preview size and rotation after the first layout, then removes
        // itself so later layouts leave these values alone. removeOnGlobalLayoutListener exists
        // from API 16; older devices use the earlier method name.
        previewView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        imageParameters.mPreviewWidth = previewView.getWidth();
                        imageParameters.mPreviewHeight = previewView.getHeight();
                        String tempName = "mPreviewHeight:";
                        tempName += previewView.getWidth();
                        tempName += ", ";
                        tempName += previewView.getHeight();
                        // Preview rotation and picture rotation both start from the same value,
                        // taken from ImageParameters.getRotation.
                        imageParameters.mPreviewRotation = imageParameters.mPictureRotation = imageParameters.getRotation();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            previewView.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        } else {
                            previewView.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        }
                    }

                });


        // Two guards stop repeat captures: ThrottleGate rejects taps that come too soon, and
        // capturing rejects any tap once a capture has begun.
        findViewById(R.id.capture_image_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ThrottleGate.isTooSoon()) return;
                if (capturing) {
                    return;
                } else {
                    capturing = true;
                }
                takePictureSafely();
            }
        });


    }

    /**
     * Does nothing unless the preview is running. The flag is cleared before takePicture, so a
     * second call cannot start another capture before onPictureTaken sets it again. Only the JPEG
     * callback is registered.
     */
    public final void takePictureSafely() {
        if (safeToTakePicture) {
            setSafeToTakePicture(false);
            // onPictureTaken reads the rotation through getRotation, which commits the pending
            // value once more.
            orientationTracker.commitRotation();
            camera.takePicture(null, null, null, this);
        }
    }

    /**
     * Combines the sensor mounting angle with the device rotation from the tracker. Example: a
     * back camera at 90 with the device at 270 gives (90+270)%360 = 0. A front camera at 270 with
     * the device at 90 gives (270-90+360)%360 = 180.
     */
    public final int getPictureRotation() {
        int orientation = orientationTracker.getRotation();
        int rotation = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation - orientation + 360) % 360;
        } else {  // back-facing camera
            rotation = (info.orientation + orientation) % 360;
        }
        return rotation;
    }

    /**
     * Uses the raw display width and height as the target for chooseOptimalSize.
     */
    public final Camera.Size choosePreviewSize(Camera.Parameters parameters) {
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        Camera.Size size = chooseOptimalSize(parameters.getSupportedPreviewSizes(), width, height);
        return size;
    }

    public final Size chooseDefaultPreviewSize(Camera.Parameters parameters) {
        // choose the default preview size with screen size.
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        Camera.Size size = chooseOptimalSize(parameters.getSupportedPreviewSizes(), width, height);

        return size;
    }

    /**
     * The target ratio is h/w, while each candidate is width/height. For a 1080x1920 portrait
     * display the target is about 1.78, so a 1920x1080 preview size matches. Among sizes within
     * 0.1 of the ratio, it picks the height closest to h. If none match, it picks the closest
     * height with no ratio test. It returns null for a null or empty list.
     */
    public final Size chooseOptimalSize(List<Camera.Size> sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) h / w;
        if (sizes == null) return null;


        Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = h;

        // Try to find an size match aspect ratio and size.
        for (Size size : sizes) {
            double ratio = (double) size.width / size.height;

            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }

        }
        return optimalSize;
    }

    /**
     * Stores each sensor reading, rounded to 0, 90, 180 or 270, as pendingRotation. rotation
     * changes only on commitRotation. getRotation commits before it reads, so it returns the
     * latest rounded reading.
     */
    public static class OrientationTracker extends OrientationEventListener {

        public int pendingRotation;    // holds an uncommited rotation
        public int rotation;


        public OrientationTracker(Context context) {
            super(context, SensorManager.SENSOR_DELAY_NORMAL);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // ORIENTATION_UNKNOWN, reported for example when the device lies flat, is ignored so
            // the last known rotation is kept.
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return;
            }
            this.pendingRotation = this.roundOrientation(orientation);
        }

        public int getRotation() {
            this.commitRotation();
            return this.rotation;
        }

        /**
         * Example: 10 gives 0, 100 gives 90, 200 gives 180, 300 gives 270, and 330 gives 0. The
         * outer test admits only 46 to 315, which the three inner ranges cover, so the throw
         * cannot be reached.
         */
        public final int roundOrientation(int degrees) {
            if (degrees <= 315 && degrees > 45) {
                if (degrees > 45 && degrees <= 135) {
                    // Landscape left
                    return 90;
                } else if (degrees > 135 && degrees <= 225) {
                    // Upside down
                    return 180;
                } else if (degrees > 225 && degrees <= 315) {
                    // Landscape right
                    return 270;
                } else {
                    throw new RuntimeException(
                            "The physics as we know them are no more. Watch out for anomalies.");
                }
            } else {
                return 0;
            }
        }

        public void commitRotation() { this.rotation = this.pendingRotation; }
    }



    /**
     * Saves the three values that onCreate reads back when savedInstanceState is non-null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_CAMERA_ID, cameraId);
        outState.putString(EXTRA_FLASH_MODE, flashMode);
        outState.putParcelable(EXTRA_IMAGE_INFO, imageParameters);
        super.onSaveInstanceState(outState);
    }

    /**
     * The camera is released here so other apps can use it. onResume reopens it because camera is
     * then null.
     */
    @Override
    public void onStop() {
        orientationTracker.disable();
        if (camera != null) {
            stopCameraPreview();
            camera.release();
            camera = null;
        }
        super.onStop();
    }


    /**
     * The rotation is read when the JPEG arrives, using the newest committed orientation. The
     * image is saved, capture is re-enabled, and CameraPreviewsActivity starts with code 777
     * before this activity finishes.
     */
    @Override
    public void onPictureTaken(byte[] data, android.hardware.Camera camera) {
        final int rotation = getPictureRotation();
        int width = 0, height = 0;
        Bitmap bitmap = decodeAndRotate(rotation, data);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        String tempInfo = width + ":" + height;
        // The returned value is treated as a directory; the file name is appended to it for the
        // intent.
        String path = BitmapUtils.saveScaledBitmapJpeg(this, bitmap, tempFileName);

        setSafeToTakePicture(true);

        Intent intent = new Intent(this, CameraPreviewsActivity.class);
        intent.putExtra("type_mode", typeMode);
        intent.putExtra("imageurl", path + "/" + tempFileName);
        intent.putExtra("price", price);
        intent.putExtra("offerId", offerId);

        startActivityForResult(intent, 777);
        finish();
    }

    /**
     * Decodes the JPEG and rotates it in memory. The unrotated bitmap is recycled once the rotated
     * copy exists. Example: rotation 90 turns 4000x3000 into 3000x4000. The result then goes
     * through BitmapUtils.recompress as JPEG at quality 100.
     */
    public final Bitmap decodeAndRotate(int rotation, byte[] picturedata) {

        Bitmap pictureBitmap = BitmapFactory.decodeByteArray(picturedata, 0, picturedata.length);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotatedBitmap = Bitmap.createBitmap(pictureBitmap, 0, 0,
                    pictureBitmap.getWidth(), pictureBitmap.getHeight(), matrix,
                    false);
            pictureBitmap.recycle();
            pictureBitmap = rotatedBitmap;
        }

        Bitmap recompressionBitmap = BitmapUtils.recompress(pictureBitmap,
                100, CompressFormat.JPEG);

        return recompressionBitmap;

    }

    /**
     * The camera is reopened only when none is held, for example after onStop released it.
     */
    @Override
    public void onResume() {
        super.onResume();
        orientationTracker.enable();

        if (camera == null)
            restartPreview();
    }

    /**
     * Converts the display's Surface rotation to degrees and computes the preview orientation.
     * Example: a back sensor at 90 gives 90 at ROTATION_0 and 0 at ROTATION_90. A front sensor at
     * 270 at ROTATION_0 gives (270+0)%360 = 270, which becomes 90 after mirroring. The values are
     * stored in ImageParameters and applied only when a camera is open.
     */
    public final void updateCameraDisplayOrientation() {
        CameraInfo info = new CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        if (getWindowManager() != null) {
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }
            int orientation = 0;
            if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
                orientation = (info.orientation + degrees) % 360;
                orientation = (360 - orientation) % 360; // compensate the mirror
            } else { // back-facing
                orientation = (info.orientation - degrees + 360) % 360;
            }
            imageParameters.mDisplayOrientation = orientation;
            imageParameters.mDisplayRotation = degrees;

            boolean noCamera = (camera != null) ? false : true;
            DebugLog.logError("mCamera", "mCamera:" + noCamera);

            if (camera != null) {
                camera.setDisplayOrientation(imageParameters.mDisplayOrientation);
            }
        }
    }

    /**
     * Any held camera is stopped and released before the same id is opened again.
     * startCameraPreview then needs both the camera and the stored surface holder.
     */
    public void restartPreview() {
        DebugLog.logError("onPageSelected", "onPageSelected:restartPreview1:" + cameraId);
        if (camera != null) {
            DebugLog.logError("onPageSelected", "onPageSelected:2");
            stopCameraPreview();
            camera.release();
            camera = null;
        }

        openCamera(cameraId);
        startCameraPreview();
    }

    /**
     * When the device reports metering areas, it puts FOCUS_MODE_AUTO and one focus area of weight
     * 800 around the touch into the Parameters object from getParameters, then starts autoFocus.
     * Otherwise it starts autoFocus directly. In both branches an exception from autoFocus is only
     * logged.
     */
    public final void focusOnTouch(MotionEvent event) {
        if (camera != null) {

            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumMeteringAreas() > 0) {

                Rect rect = getFocusRect(event.getX(), event.getY());
                parameters.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_AUTO);
                List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
                meteringAreas.add(new Camera.Area(rect, 800));
                parameters.setFocusAreas(meteringAreas);

                try {
                    camera.autoFocus(autoFocusCallback);
                } catch (Exception e) {
                    DebugLog.logError("taylortag", "THIS PHONE DOES NOT SUPPORT AUTOFOCUS!!");
                }

            } else {
                try {
                    camera.autoFocus(autoFocusCallback);
                } catch (Exception e) {
                    DebugLog.logError("taylortag", "THIS PHONE DOES NOT SUPPORT AUTOFOCUS!!");
                }
            }
        }
    }

    /**
     * Side length of the focus box in camera area coordinates, which run from -1000 to 1000 on
     * each axis.
     */
    private final static int mFocusSize = 1280;

    /**
     * Maps the touch point from view pixels into -1000..1000. Example: x = 540 on a 1080-wide
     * preview gives 0, which clamps to a left edge of -640, so the box spans -640..640. x = 0
     * gives -1000, which clamps to -360.
     */
    public final Rect getFocusRect(float xP, float yP) {
        int x = Float.valueOf((xP / previewView.getWidth()) * 2000 - 1000).intValue();
        int y = Float.valueOf((yP / previewView.getHeight()) * 2000 - 1000).intValue();
        x = clampFocusCoordinate(x, mFocusSize);
        y = clampFocusCoordinate(y, mFocusSize);
        return new Rect(x, y, x + mFocusSize, y + mFocusSize);
    }

    /**
     * Returns the coordinate minus half the focus size. When the coordinate's magnitude plus that
     * half exceeds 1000, it returns 1000 - 640 or -1000 + 640 instead, depending on the sign.
     */
    public final int clampFocusCoordinate(int coordinate, int focusSize) {
        if (Math.abs(coordinate) + (focusSize / 2) > 1000) {
            if (coordinate > 0) {
                return 1000 - (focusSize / 2);
            } else {
                return -1000 + (focusSize / 2);
            }
        }

        return coordinate - (focusSize / 2);
    }

    /**
     * Empty callback; autoFocus needs a non-null listener to report completion.
     */
    public AutoFocusCallback autoFocusCallback = new AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
        }
    };

    /**
     * Results that are not OK are ignored. 111 is the gallery picker, 777 is the preview screen
     * started after a capture, and 11 resolves a MediaStore file path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 111:
                if (data != null) {
                    // A single selection comes in getData when ClipData is absent. That image is
                    // decoded off the main thread by LoadImageTask.
                    if (data.getClipData() == null) {
                        Uri imageUri = data.getData();
                        File file = new File(imageUri.getPath());
                        logDebug("old file = " + file.length());
                        new LoadImageTask(imageUri).execute();
                    } else {
                        ClipData clipdata = data.getClipData();
                        // Each item starts CameraPreviewsActivity with the Uri object itself as
                        // "imageurl", not a saved file path, and then calls finish.
                        for (int i = 0; i < clipdata.getItemCount(); i++) {

                            try {
                                showLoading();

                                Uri imageurl = clipdata.getItemAt(i).getUri();
                                logDebug("clipdata.getItemAt(i).getUri() : " + clipdata.getItemAt(i).getUri());

                                Intent intent = new Intent(this, CameraPreviewsActivity.class);
                                intent.putExtra("type_mode", typeMode);
                                intent.putExtra("imageurl", clipdata.getItemAt(i).getUri());
                                intent.putExtra("price", price);
                                intent.putExtra("offerId", offerId);
                                startActivity(intent);
                                finish();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                }

                break;
            case 777:
                // Passes the preview screen's OK result back to this activity's caller.
                setResult(RESULT_OK);
                finish();
                break;
            // Looks up the file path in the MediaStore DATA column, decodes the file and halves
            // both sides (4000x3000 becomes 2000x1500). It saves the result through
            // saveImageToGallery and passes the path of the returned Uri.
            case 11:
                if (data != null) {
                    Uri selectedImageUri = data.getData();
                    String[] projection = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null,
                            null);
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();


                    Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                    if (bitmap != null) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
                        Uri selectUri = BitmapUtils.saveImageToGallery(this, tempFileName, bitmap, true);
                        Intent intent = new Intent(this, CameraPreviewsActivity.class);
                        intent.putExtra("type_mode", typeMode);
                        intent.putExtra("imageurl", selectUri.getPath());
                        intent.putExtra("price", price);
                        intent.putExtra("offerId", offerId);
                        startActivity(intent);
                        finish();

                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Decodes the picked Uri on a background thread. onPreExecute shows the loading indicator, and
     * onPostExecute saves the bitmap under tempFileName and opens the preview. A missing file
     * makes doInBackground return null, which is then handed to saveScaledBitmapJpeg.
     */
    public class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {

        public Uri imageUri;

        public LoadImageTask(Uri imageUri) {
            this.imageUri = imageUri;
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            try {
                return BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
            } catch (FileNotFoundException e) {
                logDebug("The file " + imageUri + " does not exists");
                return null;
            }
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // If saving or starting the activity throws, the exception is only logged, and
            // hideLoading, the capturing reset and finish are all skipped.
            try {


                String path = BitmapUtils.saveScaledBitmapJpeg(CameraUploadActivity.this, result, tempFileName);
                Intent intent = new Intent(CameraUploadActivity.this, CameraPreviewsActivity.class);
                intent.putExtra("type_mode", typeMode);
                intent.putExtra("imageurl", path + "/" + tempFileName);
                intent.putExtra("price", price);
                intent.putExtra("offerId", offerId);
                startActivity(intent);
                hideLoading();
                capturing = false;
                finish();
            } catch (Exception ex) {
                logDebug("Some exception " + ex);
            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }
    }


}
