package com.telvovex.moneyback.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The receipt camera's preview surface; it behaves as CameraPreview.
 */
public class CameraPreview_new extends CameraPreview {

    public CameraPreview_new(Context context) {
        super(context);
    }

    public CameraPreview_new(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
