/*
 * Connects the activity's back-arrow view for ButterKnife. The constructor finds ivBack in the
 * source view by id and stores it on the target, and the lookup throws if the id is missing or the
 * view is not an ImageView. unbind nulls that field again.
 */
package com.telvovex.moneyback.activity.TransactionHistory;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class TransactionHistoryActivity_ViewBinding implements Unbinder {
    public TransactionHistoryActivity target;

    @UiThread
    public TransactionHistoryActivity_ViewBinding(TransactionHistoryActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransactionHistoryActivity target = this.target;
        // Clearing target before nulling the field makes unbind one-shot, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
    }
}
