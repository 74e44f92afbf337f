/*
 * Butter Knife binding for PointConversionAsiaMilesWebFragment. The constructor fills wv_content,
 * txtInToolBarTitle and llLoading from the inflated layout and hooks btn_left and btn_right to the
 * fragment's handlers through debounced listeners. unbind releases them and can succeed only once.
 * Every view that loadWebContent relies on must exist in the layout, or construction throws.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class PointConversionAsiaMilesWebFragment_ViewBinding implements Unbinder {
    public PointConversionAsiaMilesWebFragment target;

    /**
     * Kept only so unbind can detach these listeners; the fragment has no fields for these two
     * buttons.
     */
    public View btnLeftView;

    public View btnRightView;

    @UiThread
    public PointConversionAsiaMilesWebFragment_ViewBinding(final PointConversionAsiaMilesWebFragment target, View source) {
        this.target = target;

        View view;
        target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
        target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_left, "method 'btn_left'");
        btnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_left();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_right, "method 'btn_right'");
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_right();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PointConversionAsiaMilesWebFragment target = this.target;
        // unbind is single-use: target is nulled before cleanup, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so its methods that touch views must not
        // run until it is bound again.
        target.wv_content = null;
        target.txtInToolBarTitle = null;
        target.llLoading = null;

        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
    }
}
