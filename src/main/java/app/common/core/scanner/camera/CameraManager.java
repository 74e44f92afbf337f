/*
 * Keeps one camera wrapper per process. init creates it once from the application context, and get
 * returns it afterwards. openDriver opens the camera and binds the preview surface, and
 * startPreview starts the frames. Each requestPreviewFrame then delivers exactly one frame to the
 * handler it is given, so a decoder must ask again for every further frame. getFramingRect works
 * in screen pixels, getPreviewRect scales that rectangle into preview pixels, and
 * buildLuminanceSource crops each frame to it for zxing. stopPreview also releases the camera, so
 * openDriver must run again before the next preview.
 */
package app.common.core.scanner.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * The scanner's camera (android.hardware.Camera): opens it on the preview surface, hands preview
 * frames to the decoder and gives the framing rectangle, on screen and in preview pixels.
 */
public final class CameraManager {

    /**
     * Set once by init; get returns null until init has run, and later init calls are ignored.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    /**
     * True only between startPreview and stopPreview; it blocks a second startPreview and any
     * frame request while the preview is stopped.
     */
    private boolean previewing;
    /**
     * Preview size read from the camera parameters in openDriver; stopPreview does not clear it,
     * so getPreviewRect keeps using the last size known.
     */
    private Point previewSize;
    /**
     * Cached screen rectangle, built lazily by getFramingRect and cleared by setManualFramingRect.
     */
    private Rect framingRect;
    /**
     * Size from setManualFramingRect; zero or less on either side means that side uses the default
     * square.
     */
    private int requestedWidth;
    private int requestedHeight;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            // Storing the application context rather than the caller's context keeps the static
            // from holding on to a screen.
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open returns null on a device without a back-facing camera; that case becomes
            // an IOException here instead of a null camera.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera to open");
            }
        }
        // Runs on every call, even when the camera was already open, so calling again with another
        // holder moves the preview to that surface.
        camera.setPreviewDisplay(holder);
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewSize = new Point(size.width, size.height);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    // Stops the preview and releases the camera; the next openDriver opens it again.
    public synchronized void stopPreview() {
        if (camera != null) {
            if (previewing) {
                camera.stopPreview();
                previewing = false;
            }
            camera.release();
            camera = null;
        }
    }

    // The next preview frame goes to the handler as message what, with the frame size in arg1/arg2.
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            // A one-shot callback fires for a single frame and is then removed, which is why the
            // decode loop must request again after each failed frame.
            camera.setOneShotPreviewCallback((data, theCamera) -> {
                // The frame bytes travel in obj and the width and height in arg1 and arg2; with no
                // size known, the frame is dropped rather than sent.
                if (previewSize != null) {
                    handler.obtainMessage(what, previewSize.x, previewSize.y, data).sendToTarget();
                }
            });
        }
    }

    public synchronized void setTorch(boolean on) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            String flashMode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
            // Without a flash the list is null or lacks the torch mode, and the parameters are
            // then left unchanged instead of asking for a mode the device lacks.
            if (supportedFlashModes != null && supportedFlashModes.contains(flashMode)) {
                parameters.setFlashMode(flashMode);
                camera.setParameters(parameters);
            }
        }
    }

    public synchronized void setManualFramingRect(int width, int height) {
        requestedWidth = width;
        requestedHeight = height;
        // Clearing the cache makes the next getFramingRect apply the new size.
        framingRect = null;
    }

    // The scanning square on screen, centred; 5/8 of the narrower side unless set by hand.
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Example: on a 1080 x 1920 screen the narrower side is 1080, so side = 1080 * 5 / 8 =
            // 675.
            int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            // A requested size is clamped to the screen, so the rectangle never reaches past its
            // edge.
            int width = requestedWidth > 0 ? Math.min(requestedWidth, metrics.widthPixels) : side;
            int height = requestedHeight > 0 ? Math.min(requestedHeight, metrics.heightPixels) : side;
            // Centring with integer division: a width of 675 on a 1080-wide screen gives left =
            // (1080 - 675) / 2 = 202.
            int left = (metrics.widthPixels - width) / 2;
            int top = (metrics.heightPixels - height) / 2;
            framingRect = new Rect(left, top, left + width, top + height);
        }
        return framingRect;
    }

    // The framing rectangle in preview-frame pixels; null until the camera is open.
    public synchronized Rect getPreviewRect() {
        if (previewSize == null) {
            return null;
        }
        Rect frame = getFramingRect();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Each edge is scaled by the preview-to-screen ratio on its own axis, multiplying before
        // dividing to keep precision. Example: with a preview of 1920 x 1080 on a 1080 x 1920
        // screen, left 202 becomes 202 * 1920 / 1080 = 359.
        return new Rect(frame.left * previewSize.x / metrics.widthPixels, frame.top * previewSize.y / metrics.heightPixels,
                frame.right * previewSize.x / metrics.widthPixels, frame.bottom * previewSize.y / metrics.heightPixels);
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getPreviewRect();
        // With no rectangle yet, or one reaching past the frame, the whole frame is decoded,
        // because PlanarYUVLuminanceSource rejects a crop that does not fit inside the data.
        if (rect == null || rect.right > width || rect.bottom > height) {
            // The final false means the image is not mirrored horizontally.
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }
}
