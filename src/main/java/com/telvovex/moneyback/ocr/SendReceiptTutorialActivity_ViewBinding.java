/*
 * Looks up fl_main, the container that SendReceiptTutorialActivity fills with its tutorial or
 * amount screen, and stores it on the activity. unbind clears that field and throws
 * IllegalStateException if called a second time.
 */
package com.telvovex.moneyback.ocr;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class SendReceiptTutorialActivity_ViewBinding implements Unbinder {
    public SendReceiptTutorialActivity activity;

    @UiThread
    public SendReceiptTutorialActivity_ViewBinding(SendReceiptTutorialActivity target, View source) {
        // The activity's layout must already be inflated, or the required lookup below throws.
        this.activity = target;
        target.fl_main = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'fl_main'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendReceiptTutorialActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        target.fl_main = null;
    }
}
