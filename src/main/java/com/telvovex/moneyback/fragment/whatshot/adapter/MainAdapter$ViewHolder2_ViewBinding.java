/*
 * Fills a ViewHolder2's title text, view-all link and outer layout from its row view by id, and
 * nulls them again in unbind. A view that is missing or of another type makes the constructor
 * throw. Because unbind empties target first and checks it on entry, calling it twice throws
 * IllegalStateException instead of clearing fields twice.
 */
package com.telvovex.moneyback.fragment.whatshot.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.asw.moneyback.R;

public class MainAdapter$ViewHolder2_ViewBinding implements Unbinder {
    public MainAdapter.ViewHolder2 target;

    @UiThread
    public MainAdapter$ViewHolder2_ViewBinding(MainAdapter.ViewHolder2 target, View source) {
        this.target = target;

        // Each lookup is independent, so the order of these three lines does not matter.
        target.txtTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.llViewall = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_viewall, "field 'llViewall'", LinearLayout.class);
        target.rlWhole = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlWhole, "field 'rlWhole'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainAdapter.ViewHolder2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.llViewall = null;
        target.rlWhole = null;
    }
}
