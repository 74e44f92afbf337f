/*
 * Binds the point-transfer inbox fragment to its layout with ButterKnife. The constructor fills
 * the fragment's nine view fields by id and sends clicks on btnViewHistory to the fragment's
 * btnViewHistory. unbind reverses this once by clearing the fields and the click listener; a
 * second call throws.
 */
package com.telvovex.moneyback.fragment.myAccount.inbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class InboxDetailPointTransferFragment_ViewBinding implements Unbinder {
    public InboxDetailPointTransferFragment target;
    /**
     * The history button has no fragment field, so this is the only reference through which unbind
     * can detach its listener.
     */
    public View btnViewHistoryView;

    @UiThread
    public InboxDetailPointTransferFragment_ViewBinding(InboxDetailPointTransferFragment inboxDetailPointTransferFragment, View view) {
        this.target = inboxDetailPointTransferFragment;
        // Each lookup throws if the id is missing or refers to the wrong view type, so an
        // incomplete layout fails at bind time.
        inboxDetailPointTransferFragment.rlRoot = Utils.findRequiredViewAsType(view, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
        inboxDetailPointTransferFragment.txtTitle = Utils.findRequiredViewAsType(view, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        inboxDetailPointTransferFragment.txtDesc = Utils.findRequiredViewAsType(view, R.id.txtDesc, "field 'txtDesc'", TextView.class);
        inboxDetailPointTransferFragment.txtPtsBefore = Utils.findRequiredViewAsType(view, R.id.txtPtsBefore, "field 'txtPtsBefore'", TextView.class);
        inboxDetailPointTransferFragment.txtPts = Utils.findRequiredViewAsType(view, R.id.txtPts, "field 'txtPts'", TextView.class);
        inboxDetailPointTransferFragment.txtPtsAfter = Utils.findRequiredViewAsType(view, R.id.txtPtsAfter, "field 'txtPtsAfter'", TextView.class);
        inboxDetailPointTransferFragment.btnRight = Utils.findRequiredViewAsType(view, R.id.inbox_right, "field 'btnRight'", TextView.class);
        inboxDetailPointTransferFragment.txtInToolBarTitle = Utils.findRequiredViewAsType(view, R.id.inbox_title, "field 'txtInToolBarTitle'", TextView.class);
        inboxDetailPointTransferFragment.btnLeftImg = Utils.findRequiredViewAsType(view, R.id.inbox_left, "field 'btnLeftImg'", ImageView.class);
        // Looked up as a plain View because only its click is needed.
        View viewHistoryButton = Utils.findRequiredView(view, R.id.btnViewHistory, "method 'btnViewHistory'");
        this.btnViewHistoryView = viewHistoryButton;
        // Debouncing drops quick repeated taps, so one tap opens the history screen only once.
        viewHistoryButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                inboxDetailPointTransferFragment.btnViewHistory();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InboxDetailPointTransferFragment inboxDetailPointTransferFragment = this.target;
        if (inboxDetailPointTransferFragment != null) {
            // Clearing target first lets the null check above detect a repeated unbind.
            this.target = null;
            inboxDetailPointTransferFragment.rlRoot = null;
            inboxDetailPointTransferFragment.txtTitle = null;
            inboxDetailPointTransferFragment.txtDesc = null;
            inboxDetailPointTransferFragment.txtPtsBefore = null;
            inboxDetailPointTransferFragment.txtPts = null;
            inboxDetailPointTransferFragment.txtPtsAfter = null;
            inboxDetailPointTransferFragment.btnRight = null;
            inboxDetailPointTransferFragment.txtInToolBarTitle = null;
            inboxDetailPointTransferFragment.btnLeftImg = null;
            // Detaching the listener drops the fragment reference that the anonymous listener
            // holds.
            this.btnViewHistoryView.setOnClickListener(null);
            this.btnViewHistoryView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
