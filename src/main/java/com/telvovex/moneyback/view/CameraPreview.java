/*
 * Surface that asks the given camera to autofocus when a tap ends, but only when a camera is set
 * and isFocusReady is true; the flag is cleared while focusing and set again in the autofocus
 * callback, so taps during a focus run are ignored.
 */
package com.telvovex.moneyback.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * The camera preview surface. A tap focuses once the screen says focusing is ready.
 */
public class CameraPreview extends SurfaceView {

    public Camera camera;
    public boolean isFocusReady;

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setIsFocusReady(boolean isFocusReady) {
        this.isFocusReady = isFocusReady;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && camera != null && isFocusReady) {
            isFocusReady = false;
            camera.autoFocus((success, focusCamera) -> isFocusReady = true);
        }
        // Returning true consumes every touch, so the view keeps receiving the gesture through
        // ACTION_UP.
        return true;
    }
}
