/*
 * Connects SimplifiedQRFragment's annotated fields and click handlers to the views in its inflated
 * layout, using ButterKnife's Utils helpers and Unbinder contract. The constructor looks up each
 * required view by id and stores it on the fragment. It gives btnClose, ivFloatBtn and tvDone
 * debouncing click listeners that call onBtnBackClicked, onBtnFloatClicked and onBtnDoneClicked,
 * and keeps those three views so their listeners can be removed later. unbind sets every bound
 * field back to null, removes the listeners, and refuses a second call.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public class SimplifiedQRFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. Being null is what marks the bindings as already cleared.
     */
    public SimplifiedQRFragment target;

    /**
     * Must run on the UI thread. Each lookup's description string names the field in the error
     * raised when an id is missing or its view has the wrong type.
     */
    @UiThread
    public SimplifiedQRFragment_ViewBinding(SimplifiedQRFragment target, View source) {
        this.target = target;

        // Reused for the three views that get click listeners, so the same object is both cast
        // into the field and given the listener.
        View view;
        target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onBtnBackClicked'");
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
        btnCloseView = view;
        // The debouncing listener drops rapid repeat taps before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the constructor parameter rather than this.target, so the call does not
                // depend on the field that unbind clears.
                target.onBtnBackClicked();
            }
        });
        target.tvQRTitle = Utils.findRequiredViewAsType(source, R.id.tvQRTitle, "field 'tvQRTitle'", TextView.class);
        target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
        target.ivTransparent = Utils.findRequiredViewAsType(source, R.id.ivTransparent, "field 'ivTransparent'", ImageView.class);
        target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tvStep1, "field 'tvStep1'", TextView.class);
        target.llMemberCardQR = Utils.findRequiredViewAsType(source, R.id.llMemberCardQR, "field 'llMemberCardQR'", LinearLayout.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
        target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", RatioImageView.class);
        // Bound as a plain View with no cast, since the fragment only sets its background colour.
        target.llQrId1 = Utils.findRequiredView(source, R.id.llQrId1, "field 'llQrId1'");
        target.txtMoneybackID = Utils.findRequiredViewAsType(source, R.id.txtMoneybackID, "field 'txtMoneybackID'", TextView.class);
        target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
        target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tvStep2, "field 'tvStep2'", TextView.class);
        target.llProductQR = Utils.findRequiredViewAsType(source, R.id.llProductQR, "field 'llProductQR'", LinearLayout.class);
        target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tvProductTitle, "field 'tvProductTitle'", TextView.class);
        target.tvProductSubTitle = Utils.findRequiredViewAsType(source, R.id.tvProductSubTitle, "field 'tvProductSubTitle'", TextView.class);
        target.imgProductQRCode = Utils.findRequiredViewAsType(source, R.id.imgProductQRCode, "field 'imgProductQRCode'", RatioImageView.class);
        target.llQrId2 = Utils.findRequiredView(source, R.id.llQrId2, "field 'llQrId2'");
        target.txtMoneybackID2 = Utils.findRequiredViewAsType(source, R.id.txtMoneybackID2, "field 'txtMoneybackID2'", TextView.class);
        target.llDranotoQR = Utils.findRequiredViewAsType(source, R.id.llDranotoQR, "field 'llDranotoQR'", LinearLayout.class);
        target.tvDranotoTitle = Utils.findRequiredViewAsType(source, R.id.tvDranotoTitle, "field 'tvDranotoTitle'", TextView.class);
        target.imgDranotoQRCode = Utils.findRequiredViewAsType(source, R.id.imgDranotoQRCode, "field 'imgDranotoQRCode'", RatioImageView.class);
        // The field tvDranotoTimer is bound to the id tvDranotoTimerDesc.
        target.tvDranotoTimer = Utils.findRequiredViewAsType(source, R.id.tvDranotoTimerDesc, "field 'tvDranotoTimer'", TextView.class);
        target.rlTNC = Utils.findRequiredViewAsType(source, R.id.rlTNC, "field 'rlTNC'", RelativeLayout.class);
        target.tvReferenceNumber = Utils.findRequiredViewAsType(source, R.id.tvReferenceNumber, "field 'tvReferenceNumber'", TextView.class);
        target.rlDoneButton = Utils.findRequiredViewAsType(source, R.id.rlDoneButton, "field 'rlDoneButton'", RelativeLayout.class);
        // Same pattern as btnClose: look up the view, cast it into the field, keep it for unbind,
        // and attach a debounced listener.
        view = Utils.findRequiredView(source, R.id.ivFloatBtn, "field 'ivFloatBtn' and method 'onBtnFloatClicked'");
        target.ivFloatBtn = Utils.castView(view, R.id.ivFloatBtn, "field 'ivFloatBtn'", ImageView.class);
        ivFloatBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnFloatClicked();
            }
        });
        // The Done view gets the same treatment and routes its clicks to onBtnDoneClicked.
        view = Utils.findRequiredView(source, R.id.tvDone, "field 'tvDone' and method 'onBtnDoneClicked'");
        target.tvDone = Utils.castView(view, R.id.tvDone, "field 'tvDone'", TextView.class);
        tvDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnDoneClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SimplifiedQRFragment target = this.target;
        // A second call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above holds even if a later step fails.
        this.target = null;
        target.rl_main = null;
        target.toolbar = null;
        target.btnBack = null;
        target.btnClose = null;
        target.tvQRTitle = null;
        target.sv_root = null;
        target.ivTransparent = null;
        target.tvStep1 = null;
        target.llMemberCardQR = null;
        target.imgLogo = null;
        target.imgQRCode = null;
        target.llQrId1 = null;
        target.txtMoneybackID = null;
        target.vLine = null;
        target.tvStep2 = null;
        target.llProductQR = null;
        target.tvProductTitle = null;
        target.tvProductSubTitle = null;
        target.imgProductQRCode = null;
        target.llQrId2 = null;
        target.txtMoneybackID2 = null;
        target.llDranotoQR = null;
        target.tvDranotoTitle = null;
        target.imgDranotoQRCode = null;
        target.tvDranotoTimer = null;
        target.rlTNC = null;
        target.tvReferenceNumber = null;
        target.rlDoneButton = null;
        target.ivFloatBtn = null;
        target.tvDone = null;

        // The listeners are removed from the stored views, not looked up again, so this works
        // after the fragment has dropped its own references.
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        ivFloatBtnView.setOnClickListener(null);
        ivFloatBtnView = null;
        tvDoneView.setOnClickListener(null);
        tvDoneView = null;

    }

    /**
     * Set only by the constructor and needed by unbind to remove the click listeners. Each is null
     * after unbind.
     */
    public View btnCloseView;
    public View ivFloatBtnView;
    public View tvDoneView;
}
