/*
 * Finds the three button layouts of a ViewHolder5 row and stores them on the holder, so that
 * MainAdapter can attach click listeners to them. Every lookup throws if its id is missing or has
 * another type. unbind empties target first and throws IllegalStateException on a second call,
 * then nulls the buttons.
 */
package com.telvovex.moneyback.fragment.whatshot.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.asw.moneyback.R;

public class MainAdapter$ViewHolder5_ViewBinding implements Unbinder {
    public MainAdapter.ViewHolder5 target;

    @UiThread
    public MainAdapter$ViewHolder5_ViewBinding(MainAdapter.ViewHolder5 target, View source) {
        this.target = target;

        // The three ids are looked up one by one; any one of them failing stops the binding before
        // the rest are set.
        target.llExtraButton1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_extra_button1, "field 'llExtraButton1'", LinearLayout.class);
        target.llExtraButton2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_extra_button2, "field 'llExtraButton2'", LinearLayout.class);
        target.llExtraButton3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_extra_button3, "field 'llExtraButton3'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainAdapter.ViewHolder5 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llExtraButton1 = null;
        target.llExtraButton2 = null;
        target.llExtraButton3 = null;
    }
}
