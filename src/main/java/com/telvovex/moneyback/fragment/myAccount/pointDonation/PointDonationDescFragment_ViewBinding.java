/*
 * Binds the description fragment's WebView field by id and clears it on unbind, as
 * ButterKnife.bind does for @BindView.
 */
package com.telvovex.moneyback.fragment.myAccount.pointDonation;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class PointDonationDescFragment_ViewBinding implements Unbinder {
    public PointDonationDescFragment target;

    @UiThread
    public PointDonationDescFragment_ViewBinding(PointDonationDescFragment target, View source) {
        this.target = target;

        target.wv_video1 = Utils.findRequiredViewAsType(source, R.id.wv_video1, "field 'wv_video1'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PointDonationDescFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wv_video1 = null;
    }
}
