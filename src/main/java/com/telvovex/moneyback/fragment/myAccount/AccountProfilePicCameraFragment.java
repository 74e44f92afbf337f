/*
 * Runs an in-app camera screen that takes or picks a profile picture and passes the saved image
 * file to MemberAccountProfilePicEditFragment. Creating the preview surface opens the camera and
 * starts the preview; restartPreview (on a camera switch or on resume) and onStop release it, so
 * camera, previewing and surfaceHolder are shared state these paths must keep in step. A capture
 * runs takePicture then onPictureTaken, which rotates the JPEG by the device orientation noted at
 * shutter time, saves it and opens the edit screen; a gallery pick reaches the same screen through
 * onActivityResult. ImageParameters holds the cover size and the orientation values, and it
 * survives recreation through the saved-instance bundle.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.CameraPreview;
import com.telvovex.moneyback.view.ImageParameters;

import app.core.AccountTabContainerFragment;
import app.util2.BitmapUtils;
import app.util2.DebugLog;

import java.io.IOException;
import java.util.List;

public class AccountProfilePicCameraFragment extends AccountTabContainerFragment implements SurfaceHolder.Callback, Camera.PictureCallback {

    public static final String TAG = AccountProfilePicCameraFragment.class.getSimpleName();
    public CameraPreview cameraPreview;
    public Camera camera;
    public int cameraId;
    public String flashMode;
    public ImageParameters imageParameters;
    /**
     * Gates takePicture so that only one capture can start while the preview is live. It is set
     * true only after startPreview succeeds, and cleared on capture and on stop.
     */
    public boolean previewing = false;

    /**
     * Handler() binds to the looper of the thread that builds the fragment; onResume uses it for
     * the delayed back press.
     */
    public Handler handler = new Handler();
    /**
     * Static, so it is shared by every instance. When it is true at onResume, the screen goes back
     * after 100 ms and then clears the flag.
     */
    public static boolean backToPreviousPage = false;

    /**
     * The generated binding connects this to R.id.btn_back.
     */
    @OnClick
    public void btnBackOnClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btnGallery)
    public void btnGalleryClick() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 11 is the value onActivityResult checks to recognise the gallery result.
        startActivityForResult(galleryIntent, 11);
    }

    @BindView(R.id.btnChangeCamera)
    public ImageView btnChangeCamera;

    @BindView(R.id.btnGallery)
    public ImageView btnGallery;


    public SurfaceHolder surfaceHolder;

    @OnClick(R.id.btnChangeCamera)
    public void btnRightOnClick() {
        // A cameraId equal to CAMERA_FACING_FRONT counts as the front camera. getFrontCameraId
        // returns that same constant, or id 0 when the device reports no front camera, so on such
        // a device the button keeps camera 0.
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            cameraId = getDefaultCameraId();
        } else {
            cameraId = getFrontCameraId();
        }
        // Releases the camera held now and opens the newly chosen id.
        restartPreview();
    }

    public OrientationTracker orientationTracker;

    /**
     * Rounds sensor angles to 0, 90, 180 or 270 in currentOrientation. lastOrientation is a
     * snapshot taken by updateOrientation, so a picture uses the angle at shutter time and not the
     * angle when the callback later runs.
     */
    public static class OrientationTracker extends OrientationEventListener {

        public int currentOrientation = 0;
        public int lastOrientation = 0;

        public OrientationTracker(Context context) {
            super(context, SensorManager.SENSOR_DELAY_NORMAL);
        }

        /**
         * Takes a fresh snapshot before returning, so the result equals currentOrientation at the
         * moment of the call.
         */
        public int getOrientation() {
            updateOrientation();
            return lastOrientation;
        }

        /**
         * Rounds an orientation in degrees to the nearest multiple of 90.
         */
        public final int roundOrientation(int orientationInput) {

            // Every branch below overwrites this starting value.
            int orientation = currentOrientation;

            // (45,135] gives 90, (135,225] gives 180 and (225,315] gives 270; anything else, e.g.
            // 330 or 30, gives 0. For example, 200 becomes 180. The outer test already bounds the
            // input, so the inner else cannot be reached.
            if (orientationInput <= 315 && orientationInput > 45) {
                if (orientationInput > 45 && orientationInput <= 135) {
                    orientation = 90;
                } else if (orientationInput > 135 && orientationInput <= 225) {
                    orientation = 180;
                } else if (orientationInput > 225 && orientationInput <= 315) {
                    orientation = 270;
                } else {
                    throw new RuntimeException("The physics as we know them are no more. Watch out for anomalies.");
                }
            } else {
                orientation = 0;
            }

            return orientation;
        }

        public void updateOrientation() {
            lastOrientation = currentOrientation;
        }

        @Override
        public void onOrientationChanged(int i) {
            // ORIENTATION_UNKNOWN, reported when the device lies flat, leaves the last rounded
            // value unchanged.
            if (i == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return;
            }
            currentOrientation = roundOrientation(i);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_pic_camera_layout, container, false);
        ButterKnife.bind(this, view);
        btnGallery.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns quietly, with no message.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode != 11) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (data != null) {
            String photoDirPath;
            try {
                // Loads the full picked image from its content URI and rewrites it as temp.jpg.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                photoDirPath = BitmapUtils.saveBitmapJpeg(getContext(), bitmap, "temp.jpg");
            } catch (IOException e) {
                e.printStackTrace();
                // On a read or write failure the edit screen still opens, with an empty path.
                photoDirPath = "";
            }
            MemberAccountProfilePicEditFragment fragment = new MemberAccountProfilePicEditFragment();
            fragment.photoDirPath = photoDirPath;
            fragment.returnToCamera = fromProfile;
            showFragment(fragment);
        } else {
            // A successful result that carries no data shows a short toast.
            Toast.makeText(getActivity(), "fail", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built on attach so that it exists before onViewCreated and onResume enable it.
        orientationTracker = new OrientationTracker(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the screen uses camera 0 and fresh parameters. On recreation it
        // restores them under the keys written in onSaveInstanceState, so the keys in both places
        // must match.
        if (savedInstanceState == null) {
            cameraId = getDefaultCameraId();
            imageParameters = new ImageParameters();
        } else {
            cameraId = savedInstanceState.getInt("camera_id");
            flashMode = savedInstanceState.getString("flash_mode");
            imageParameters = savedInstanceState.getParcelable("image_info");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("camera_id", cameraId);
        outState.putString("flash_mode", flashMode);
        outState.putParcelable("image_info", imageParameters);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        orientationTracker.enable();
        cameraPreview = view.findViewById(R.id.camera_preview_view);
        // With this callback registered, surfaceCreated opens the camera once the preview surface
        // exists.
        cameraPreview.getHolder().addCallback(this);
        imageParameters.mIsPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // The cover size is measured only on first creation; after recreation the restored
        // imageParameters already holds it.
        if (null == savedInstanceState) {
            cameraPreview.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            // On the first layout pass this stores the preview's measured size,
                            // then makes the target square, using calculateCoverSize as both
                            // height and width.
                            getImageParameters(AccountProfilePicCameraFragment.this).mCoverWidth = getCameraPreview(AccountProfilePicCameraFragment.this).getWidth();
                            getImageParameters(AccountProfilePicCameraFragment.this).mCoverHeight = getCameraPreview(AccountProfilePicCameraFragment.this).getHeight();

                            getImageParameters(AccountProfilePicCameraFragment.this).mHeight = getImageParameters(AccountProfilePicCameraFragment.this).calculateCoverSize();
                            getImageParameters(AccountProfilePicCameraFragment.this).mWidth = getImageParameters(AccountProfilePicCameraFragment.this).mHeight;

                            // The listener removes itself so it runs once. API 16 and later use
                            // the newer method name; older versions use the deprecated one.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                getCameraPreview(AccountProfilePicCameraFragment.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                @SuppressWarnings("deprecation")
                                ViewTreeObserver obs = getCameraPreview(AccountProfilePicCameraFragment.this).getViewTreeObserver();
                                obs.removeGlobalOnLayoutListener(this);
                            }
                        }

                    }
            );
        }

        ImageView captureImageButton = view.findViewById(R.id.capture_image_button);
        captureImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerCapture(AccountProfilePicCameraFragment.this);
            }
        });
    }

    /**
     * Static accessors used by the anonymous listeners above.
     */
    public static CameraPreview getCameraPreview(AccountProfilePicCameraFragment fragment) {
        return fragment.cameraPreview;
    }

    public static ImageParameters getImageParameters(AccountProfilePicCameraFragment fragment) {
        return fragment.imageParameters;
    }

    public static void triggerCapture(AccountProfilePicCameraFragment fragment) {
        fragment.takePicture();
    }

    /**
     * Passes the display size in pixels to chooseOptimalSize together with the supported preview
     * sizes.
     */
    public final Camera.Size getOptimalPreviewSize(Camera.Parameters parameters) {
        Display disp = getActivity().getWindowManager().getDefaultDisplay();
        int width = disp.getWidth();
        int height = disp.getHeight();

        return chooseOptimalSize(parameters.getSupportedPreviewSizes(), width, height);
    }

    public final Camera.Size getFallbackPreviewSize(Camera.Parameters parameters) {
        Display disp = getActivity().getWindowManager().getDefaultDisplay();
        int width = disp.getWidth();
        int height = disp.getHeight();

        return chooseOptimalSize(parameters.getSupportedPreviewSizes(), width, height);
    }

    /**
     * Computes the preview rotation that keeps the image upright. It combines the sensor mount
     * angle with the display rotation and stores both in imageParameters.
     */
    public final void updateCameraOrientation() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);

        int screenOrientationDegrees = 0;
        switch (getActivity().getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                screenOrientationDegrees = 0;
                break;
            case Surface.ROTATION_90:
                screenOrientationDegrees = 90;
                break;
            case Surface.ROTATION_180:
                screenOrientationDegrees = 180;
                break;
            case Surface.ROTATION_270:
                screenOrientationDegrees = 270;
                break;
        }

        int displayOrientation;

        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // A front camera is mirrored, so the sum is taken from 360. For example, a mount angle
            // of 270 with a 90 display gives (360-0)%360 = 0. For a back camera mounted at 90 with
            // a 0 display, (90-0+360)%360 = 90.
            displayOrientation = (360 - (cameraInfo.orientation + screenOrientationDegrees) % 360) % 360;
        } else {
            displayOrientation = (cameraInfo.orientation - screenOrientationDegrees + 360) % 360;
        }
        imageParameters.mDisplayOrientation = displayOrientation;
        imageParameters.mLayoutOrientation = screenOrientationDegrees;

        DebugLog.logError("mCamera", "mCamera:" + (camera == null));
        // The camera is null if openCamera failed; the values above are stored anyway.
        if (camera != null) {

            camera.setDisplayOrientation(imageParameters.mDisplayOrientation);
        }
    }

    /**
     * Failures such as a camera in use or a bad id are printed and swallowed, so this call leaves
     * camera unassigned.
     */
    public final void openCamera(int id) {
        try {
            camera = Camera.open(id);
            cameraPreview.setCamera(camera);
        } catch (Exception e) {
            final String errorMessageForLogs = "Can't open camera with id " + id;
            e.printStackTrace();
        }
    }

    /**
     * Camera ids start at 0.
     */
    public final int getDefaultCameraId() {
        return 0;
    }

    /**
     * Returns the facing constant CAMERA_FACING_FRONT as the camera id when the front-camera
     * feature is present, and id 0 otherwise.
     */
    public final int getFrontCameraId() {
        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            return Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        return getDefaultCameraId();
    }

    /**
     * The target is height/width while each candidate is width/height. A 1080x1920 display gives
     * 1.78, which a 1920x1080 preview matches within the 0.1 tolerance. Among matches, the height
     * closest to the height argument wins, and on a tie the first one wins because the test is
     * strict. An empty list returns null.
     */
    public final Camera.Size chooseOptimalSize(List<Camera.Size> choices, int width, int height) {
        double aspectRatio = (double) height / (double) width;
        final double ASPECT_TOLERANCE = .1;

        if (choices == null) {
            return null;
        }

        // Try to find a size that best matches what we're looking for
        Camera.Size optimalSize = null;
        double minDelta = Double.MAX_VALUE;
        for (Camera.Size size : choices) {
            double ar = (double) size.width / size.height;

            if (Math.abs(ar - aspectRatio) > ASPECT_TOLERANCE) {
                continue;
            }

            if (Math.abs(size.height - height) < minDelta) {
                optimalSize = size;
                minDelta = Math.abs(size.height - height);
            }
        }
        // When no size fits the aspect ratio, this falls back to the closest height regardless of
        // ratio.
        if (optimalSize == null) {
            minDelta = Double.MAX_VALUE;
            for (Camera.Size size : choices) {


                if (Math.abs(size.height - height) < minDelta) {
                    optimalSize = size;
                    minDelta = Math.abs(size.height - height);
                }
            }
        }

        return optimalSize;
    }

    /**
     * Uses the snapshot taken in takePicture. A back camera at 90 with the device at 0 gives 90; a
     * front camera at 270 with the device at 90 gives (270-90+360)%360 = 180.
     */
    public final int getPictureRotation() {
        int orientation = orientationTracker.getOrientation();
        int rotation;

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        // Front facing
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation - orientation + 360) % 360;
        }
        // Back-facing
        else {
            rotation = (info.orientation + orientation) % 360;
        }
        return rotation;
    }

    public void restartPreview() {
        DebugLog.logError("onPageSelected", "onPageSelected:restartPreview1:" + cameraId);
        // The old camera is stopped and released before the new id is opened, because a Camera can
        // have only one client at a time.
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }

        openCamera(cameraId);

        // Runs even when opening failed: configureParameters returns early, and the preview call's
        // NullPointerException is caught.
        startPreview();
    }

    /**
     * Decodes a scaled bitmap and, if needed, rotates it into a new bitmap, then recycles the
     * source. Both branches recompress to PNG, where the quality value of 100 has no effect.
     */
    public final Bitmap rotateAndCompressBitmap(int pictureRotation, byte[] data) {
        Bitmap oldBitmap = BitmapUtils.decodeScaledBitmap(getActivity(), data);

        if (pictureRotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(pictureRotation);
            Bitmap newBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(), matrix, false);
            DebugLog.logError("bestSize", "bestSizeoldBitmap:" + oldBitmap.getHeight() + ", " + oldBitmap.getWidth());
            oldBitmap.recycle();

            oldBitmap = newBitmap;
            oldBitmap = BitmapUtils.recompress(oldBitmap, 100, Bitmap.CompressFormat.PNG);
        } else {
            oldBitmap = BitmapUtils.recompress(oldBitmap, 100, Bitmap.CompressFormat.PNG);
        }
        return oldBitmap;
    }


    public final void setFocusReady(boolean focusReady) {
        if (cameraPreview != null) {
            cameraPreview.setIsFocusReady(focusReady);
        }
    }

    public final void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    /**
     * Does nothing without a camera. It sets the preview size and turns on continuous-picture
     * focus only when the camera supports that mode.
     */
    public final void configureParameters() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size bestSize = getFallbackPreviewSize(parameters);
        getOptimalPreviewSize(parameters);
        parameters.setPreviewSize(bestSize.width, bestSize.height);

        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
    }

    public final void startPreview() {
        // Orientation and parameters are applied before the surface is attached and the preview
        // starts. The state flags are set only after startPreview returns.
        updateCameraOrientation();
        configureParameters();

        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            setPreviewing(true);
            setFocusReady(true);
        } catch (IOException e) {
            final String errorMessageForLogs = "Can't start camera preview due to IOException " + e;
            e.printStackTrace();
        } catch (NullPointerException e) {
            final String errorMessageForLogs = "Can't start camera preview due to NullPointerException " + e;
            e.printStackTrace();
        }

    }

    /**
     * Expects a non-null camera; its callers check for one first. It also detaches the camera from
     * CameraPreview.
     */
    public void stopPreview() {
        setPreviewing(false);
        setFocusReady(false);
        camera.stopPreview();
        cameraPreview.setCamera(null);
    }

    public final void takePicture() {
        if (previewing) {
            // Clearing the flag first makes repeated taps before the callback do nothing. The
            // orientation is snapshotted at the shutter, and only the JPEG callback is passed.
            setPreviewing(false);
            orientationTracker.updateOrientation();
            camera.takePicture(null, null, null, this);
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The framework stops the preview after a capture, so the image is saved both to the
        // gallery and as temp.jpg, and both references go to the edit screen.
        int pictureRotation = getPictureRotation();

        Bitmap modifiedBitmap = rotateAndCompressBitmap(pictureRotation, data);

        Uri photoUri = BitmapUtils.saveImageToGallery(getActivity(), "temp.jpg", modifiedBitmap, true);
        String photoDirPath = BitmapUtils.saveBitmapJpegWithQuality(getContext(), modifiedBitmap, "temp.jpg", 100);

        MemberAccountProfilePicEditFragment fragment = new MemberAccountProfilePicEditFragment();
        fragment.photoUri = photoUri;
        fragment.photoDirPath = photoDirPath;
        fragment.returnToCamera = fromProfile;
        showFragment(fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tracker is enabled again here because onStop disabled it.
        orientationTracker.enable();
        DebugLog.logError("isLinkCard", "isLinkCard:backToPreviousPage:" + backToPreviousPage);
        if (backToPreviousPage) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getActivity().onBackPressed();
                    backToPreviousPage = false;
                }
            }, 100);

        } else {
            // Reopens the camera if onStop released it.
            if (camera == null) {
                restartPreview();
            }
        }
    }

    @Override
    public void onStop() {
        // The camera is released whenever the fragment stops, and onResume reopens it.
        orientationTracker.disable();
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
        super.onStop();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Stores the holder that startPreview attaches to the camera.
        surfaceHolder = holder;
        openCamera(cameraId);
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Set by the code that creates this screen; it is forwarded as returnToCamera.
     */
    public boolean fromProfile;
}
