/*
 * Binds the inbox fragment's views for ButterKnife and releases them. The constructor looks up
 * each layout id in the inflated root and assigns it to the matching public field of
 * InboxMainFragment. unbind nulls those fields and drops the target.
 */
package com.telvovex.moneyback.fragment.myAccount.inbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class InboxMainFragment_ViewBinding implements Unbinder {
    public InboxMainFragment target;

    @UiThread
    public InboxMainFragment_ViewBinding(InboxMainFragment target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field name if its id is missing or has the
        // wrong type, so the layout must contain all seven views.
        target.rlInboxEmptyOverlay = Utils.findRequiredViewAsType(source, R.id.rlInboxEmptyOverlay, "field 'rlInboxEmptyOverlay'", RelativeLayout.class);
        target.rvInbox = Utils.findRequiredViewAsType(source, R.id.rvInbox, "field 'rvInbox'", RecyclerView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.inbox_right, "field 'btnRight'", TextView.class);
        target.tvRemove = Utils.findRequiredViewAsType(source, R.id.tvRemove, "field 'tvRemove'", TextView.class);
        target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.inbox_title, "field 'txtInToolBarTitle'", TextView.class);
        target.btnLeftImg = Utils.findRequiredViewAsType(source, R.id.inbox_left, "field 'btnLeftImg'", ImageView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InboxMainFragment target = this.target;
        // A second unbind is an error, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlInboxEmptyOverlay = null;
        target.rvInbox = null;
        target.btnRight = null;
        target.tvRemove = null;
        target.txtInToolBarTitle = null;
        target.btnLeftImg = null;
        target.tvCancel = null;
    }
}
