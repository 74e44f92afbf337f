/*
 * Connects the fragment's annotated view fields to views in the inflated layout and wires the
 * toolbar's left button to leftClick. The constructor looks up each view by id and writes it
 * straight into the target's public fields. unbind reverses this by nulling those fields and
 * clearing the button's listener. The string passed with each lookup names the field in the error
 * raised when a required view is missing or has the wrong type.
 */
package com.telvovex.moneyback.fragment.dranoTo.Page1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvovex.moneyback.view.GeneralButton;

@SuppressWarnings("ALL")
public class MB_dranoTo_Page_1_Fragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; a null value marks bindings as already
     * released.
     */
    public MB_dranoTo_Page_1_Fragment target;

    /**
     * Held separately so unbind can remove the click listener after the target's fields are
     * nulled.
     */
    public View btnLeftView;

    @UiThread
    public MB_dranoTo_Page_1_Fragment_ViewBinding(MB_dranoTo_Page_1_Fragment target, View source) {
        this.target = target;

        target.tv_ToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_ToolBarTitle, "field 'tv_ToolBarTitle'", TextView.class);

        View view;
        // The button is looked up untyped first so the same view can be both cast into the field
        // and given the click listener.
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'leftClick'");
        target.btn_left = Utils.castView(view, R.id.btn_left, "field 'btn_left'", Button.class);
        btnLeftView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double
        // tap does not call leftClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.leftClick();
            }
        });
        target.btn_right_1 = Utils.findRequiredViewAsType(source, R.id.btn_right_1, "field 'btn_right_1'", Button.class);

        target.ll_expired_dranoto = Utils.findRequiredViewAsType(source, R.id.ll_expired_dranoto, "field 'll_expired_dranoto'", LinearLayout.class);

        target.rv_dranoto = Utils.findRequiredViewAsType(source, R.id.rv_dranoto, "field 'rv_dranoto'", RecyclerView.class);

        target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);

        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);

        target.fab_add = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'fab_add'", FloatingActionButton.class);

        target.rl_transfer_friend = Utils.findRequiredViewAsType(source, R.id.rl_transfer_friend, "field 'rl_transfer_friend'", GeneralButton.class);

        target.vs_content = Utils.findRequiredViewAsType(source, R.id.vs_content, "field 'vs_content'", ViewSwitcher.class);

        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);

        target.ll_null_expired_dranoto = Utils.findRequiredViewAsType(source, R.id.ll_null_expired_dranoto, "field 'll_null_expired_dranoto'", LinearLayout.class);

        target.rl_in_app_notification_bg = Utils.findRequiredViewAsType(source, R.id.rl_in_app_notification_bg, "field 'rl_in_app_notification_bg'", RelativeLayout.class);

        target.tv_push_txt = Utils.findRequiredViewAsType(source, R.id.tv_push_txt, "field 'tv_push_txt'", TextView.class);

        target.srlevoucher = Utils.findRequiredViewAsType(source, R.id.srlevoucher, "field 'srlevoucher'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MB_dranoTo_Page_1_Fragment target = this.target;
        // A second unbind fails here instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_ToolBarTitle = null;
        target.btn_left = null;
        target.btn_right_1 = null;
        target.ll_expired_dranoto = null;
        target.rv_dranoto = null;
        target.iv_add = null;
        target.tv_count = null;
        target.fab_add = null;
        target.rl_transfer_friend = null;
        target.vs_content = null;
        target.tv_total = null;
        target.ll_null_expired_dranoto = null;
        target.rl_in_app_notification_bg = null;
        target.tv_push_txt = null;
        target.srlevoucher = null;

        // Removing the listener drops its reference to the target fragment, which the listener
        // calls leftClick on.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
    }
}
