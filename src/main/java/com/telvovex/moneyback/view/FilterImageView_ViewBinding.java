/*
 * Fills FilterImageView's innerFilter and innerBubble from the inflated layout and nulls both in
 * unbind. Each lookup throws if its id is missing or the view has the wrong type.
 */
package com.telvovex.moneyback.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class FilterImageView_ViewBinding implements Unbinder {
    public FilterImageView target;

    @UiThread
    public FilterImageView_ViewBinding(FilterImageView target, View source) {
        this.target = target;

        target.innerFilter = Utils.findRequiredViewAsType(source, R.id.innerFilter, "field 'innerFilter'", ImageView.class);
        target.innerBubble = Utils.findRequiredViewAsType(source, R.id.innerBubble, "field 'innerBubble'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterImageView target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.innerFilter = null;
        target.innerBubble = null;

    }
}
