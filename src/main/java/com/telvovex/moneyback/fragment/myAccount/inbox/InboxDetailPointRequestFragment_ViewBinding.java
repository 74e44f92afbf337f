/*
 * Connects an inbox point-request fragment to its inflated layout with ButterKnife. The
 * constructor looks up each required view by id and stores it in the fragment's fields. It also
 * routes clicks on four point buttons, reject, accept and the rlDisable layout to fragment methods
 * of the same name. The clickable views are kept in this binder's own fields as well, so unbind
 * can later detach their listeners. The constructor must run on the UI thread after inflation, and
 * unbind may be called only once; it clears the fragment fields and the listeners together.
 */
package com.telvovex.moneyback.fragment.myAccount.inbox;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;
import com.telvovex.moneyback.view.TextViewWithHeader;

/**
 * Holds the fragment only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class InboxDetailPointRequestFragment_ViewBinding implements Unbinder {
    public InboxDetailPointRequestFragment target;
    /**
     * Views that carry click listeners, kept so unbind can remove those listeners; views bound
     * only to fragment fields are not stored here.
     */
    public View btnPoint1View;
    public View btnPoint2View;
    public View btnPoint3View;
    public View btnPoint4View;
    public View btnRejectView;
    public View btnAcceptView;
    public View rlDisableView;

    @UiThread
    public InboxDetailPointRequestFragment_ViewBinding(InboxDetailPointRequestFragment inboxDetailPointRequestFragment, View view) {
        this.target = inboxDetailPointRequestFragment;
        // Each findRequiredViewAsType throws if the id is absent from the layout or the view has a
        // different type, so a layout missing any of these ids fails at bind time rather than on
        // first use.
        inboxDetailPointRequestFragment.txtSubject = Utils.findRequiredViewAsType(view, R.id.txtSubject, "field 'txtSubject'", TextView.class);
        inboxDetailPointRequestFragment.txtDesc = Utils.findRequiredViewAsType(view, R.id.txtDesc, "field 'txtDesc'", TextView.class);
        // Clickable views are looked up untyped first so that the same View object can receive the
        // listener; castView then checks it is a Button before it is stored in the fragment field.
        View pointButton1 = Utils.findRequiredView(view, R.id.btn_point_1, "field 'btn_point_1' and method 'btn_point_1'");
        inboxDetailPointRequestFragment.btn_point_1 = Utils.castView(pointButton1, R.id.btn_point_1, "field 'btn_point_1'", Button.class);
        this.btnPoint1View = pointButton1;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one
        // tap calls btn_point_1 once.
        pointButton1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                inboxDetailPointRequestFragment.btn_point_1();
            }
        });
        View pointButton2 = Utils.findRequiredView(view, R.id.btn_point_2, "field 'btn_point_2' and method 'btn_point_2'");
        inboxDetailPointRequestFragment.btn_point_2 = Utils.castView(pointButton2, R.id.btn_point_2, "field 'btn_point_2'", Button.class);
        this.btnPoint2View = pointButton2;
        pointButton2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                inboxDetailPointRequestFragment.btn_point_2();
            }
        });
        View pointButton3 = Utils.findRequiredView(view, R.id.btn_point_3, "field 'btn_point_3' and method 'btn_point_3'");
        inboxDetailPointRequestFragment.btn_point_3 = Utils.castView(pointButton3, R.id.btn_point_3, "field 'btn_point_3'", Button.class);
        this.btnPoint3View = pointButton3;
        pointButton3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                inboxDetailPointRequestFragment.btn_point_3();
            }
        });
        View pointButton4 = Utils.findRequiredView(view, R.id.btn_point_4, "field 'btn_point_4' and method 'btn_point_4'");
        inboxDetailPointRequestFragment.btn_point_4 = Utils.castView(pointButton4, R.id.btn_point_4, "field 'btn_point_4'", Button.class);
        this.btnPoint4View = pointButton4;
        pointButton4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                inboxDetailPointRequestFragment.btn_point_4();
            }
        });
        // tv_point is checked against the app's TextViewWithHeader type, so a plain TextView with
        // this id would fail the cast.
        inboxDetailPointRequestFragment.tv_point = Utils.findRequiredViewAsType(view, R.id.tv_point, "field 'tv_point'", TextViewWithHeader.class);
        inboxDetailPointRequestFragment.txtCurrentPts = Utils.findRequiredViewAsType(view, R.id.txtCurrentPts, "field 'txtCurrentPts'", TextView.class);
        View rejectButton = Utils.findRequiredView(view, R.id.btnReject, "field 'btnReject' and method 'btnReject'");
        inboxDetailPointRequestFragment.btnReject = Utils.castView(rejectButton, R.id.btnReject, "field 'btnReject'", GeneralButton.class);
        this.btnRejectView = rejectButton;
        rejectButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                inboxDetailPointRequestFragment.btnReject();
            }
        });
        View acceptButton = Utils.findRequiredView(view, R.id.btnAccept, "field 'btnAccept' and method 'btnAccept'");
        inboxDetailPointRequestFragment.btnAccept = Utils.castView(acceptButton, R.id.btnAccept, "field 'btnAccept'", GeneralButton.class);
        this.btnAcceptView = acceptButton;
        acceptButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                inboxDetailPointRequestFragment.btnAccept();
            }
        });
        inboxDetailPointRequestFragment.btnStatus = Utils.findRequiredViewAsType(view, R.id.btnStatus, "field 'btnStatus'", GeneralButton.class);
        // The RelativeLayout itself is made clickable here, and taps on it reach rlDisable on the
        // fragment even though it is not a button.
        View disableLayout = Utils.findRequiredView(view, R.id.rlDisable, "field 'rlDisable' and method 'rlDisable'");
        inboxDetailPointRequestFragment.rlDisable = Utils.castView(disableLayout, R.id.rlDisable, "field 'rlDisable'", RelativeLayout.class);
        this.rlDisableView = disableLayout;
        disableLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                inboxDetailPointRequestFragment.rlDisable();
            }
        });
        inboxDetailPointRequestFragment.svMain = Utils.findRequiredViewAsType(view, R.id.svMain, "field 'svMain'", ScrollView.class);
        inboxDetailPointRequestFragment.txtTransferDesc = Utils.findRequiredViewAsType(view, R.id.txtTransferDesc, "field 'txtTransferDesc'", TextView.class);
        // The toolbar views use the ids inbox_right, inbox_title and inbox_left, which map to the
        // fragment fields btnRight, txtInToolBarTitle and btnLeftImg.
        inboxDetailPointRequestFragment.btnRight = Utils.findRequiredViewAsType(view, R.id.inbox_right, "field 'btnRight'", TextView.class);
        inboxDetailPointRequestFragment.txtInToolBarTitle = Utils.findRequiredViewAsType(view, R.id.inbox_title, "field 'txtInToolBarTitle'", TextView.class);
        inboxDetailPointRequestFragment.btnLeftImg = Utils.findRequiredViewAsType(view, R.id.inbox_left, "field 'btnLeftImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first means a second unbind call reaches
        // the throw below instead of clearing everything twice.
        InboxDetailPointRequestFragment inboxDetailPointRequestFragment = this.target;
        if (inboxDetailPointRequestFragment != null) {
            this.target = null;
            inboxDetailPointRequestFragment.txtSubject = null;
            inboxDetailPointRequestFragment.txtDesc = null;
            inboxDetailPointRequestFragment.btn_point_1 = null;
            inboxDetailPointRequestFragment.btn_point_2 = null;
            inboxDetailPointRequestFragment.btn_point_3 = null;
            inboxDetailPointRequestFragment.btn_point_4 = null;
            inboxDetailPointRequestFragment.tv_point = null;
            inboxDetailPointRequestFragment.txtCurrentPts = null;
            inboxDetailPointRequestFragment.btnReject = null;
            inboxDetailPointRequestFragment.btnAccept = null;
            inboxDetailPointRequestFragment.btnStatus = null;
            inboxDetailPointRequestFragment.rlDisable = null;
            inboxDetailPointRequestFragment.svMain = null;
            inboxDetailPointRequestFragment.txtTransferDesc = null;
            inboxDetailPointRequestFragment.btnRight = null;
            inboxDetailPointRequestFragment.txtInToolBarTitle = null;
            inboxDetailPointRequestFragment.btnLeftImg = null;
            // Listeners are removed before the view references are dropped. A view that outlives
            // the fragment's view then no longer holds the anonymous listener and, through it, the
            // fragment.
            this.btnPoint1View.setOnClickListener(null);
            this.btnPoint1View = null;
            this.btnPoint2View.setOnClickListener(null);
            this.btnPoint2View = null;
            this.btnPoint3View.setOnClickListener(null);
            this.btnPoint3View = null;
            this.btnPoint4View.setOnClickListener(null);
            this.btnPoint4View = null;
            this.btnRejectView.setOnClickListener(null);
            this.btnRejectView = null;
            this.btnAcceptView.setOnClickListener(null);
            this.btnAcceptView = null;
            this.rlDisableView.setOnClickListener(null);
            this.rlDisableView = null;
            return;
        }
        // Reached only when target is already null, meaning unbind has been called before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
