/*
 * Connects the fragment's view fields to the inflated layout and routes clicks on the back button
 * to leftClick. ButterKnife.bind in the fragment creates this binding; unbind nulls the same
 * fields again and detaches the click listener.
 */
package com.telvovex.moneyback.fragment.dranoTo.Page2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.GeneralButton;

public class MB_dranoTo_Page_2_Fragment_ViewBinding implements Unbinder
{
    /**
     * Cleared by unbind, which is how a second unbind is detected.
     */
    public MB_dranoTo_Page_2_Fragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's own btn_left field has
     * been nulled.
     */
    public View btnLeftView;

    @UiThread
    public MB_dranoTo_Page_2_Fragment_ViewBinding(final MB_dranoTo_Page_2_Fragment target, View source)
    {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field when the layout lacks
        // that ID, so a layout change fails at bind time rather than later.
        target.tv_ToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_ToolBarTitle, "field 'tv_ToolBarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'leftClick'");
        target.btn_left = Utils.castView(view, R.id.btn_left, "field 'btn_left'", Button.class);
        btnLeftView = view;
        // The debouncing listener drops clicks that arrive too soon after the previous one, so a
        // double tap triggers a single back action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.leftClick();
            }
        });
        target.btn_right_1 = Utils.findRequiredViewAsType(source, R.id.btn_right_1, "field 'btn_right_1'", Button.class);
        target.rv_dranoto = Utils.findRequiredViewAsType(source, R.id.rv_dranoto, "field 'rv_dranoto'", RecyclerView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_voucher_size = Utils.findRequiredViewAsType(source, R.id.tv_voucher_size, "field 'tv_voucher_size'", TextView.class);
        target.rl_transfer_friend = Utils.findRequiredViewAsType(source, R.id.rl_transfer_friend, "field 'rl_transfer_friend'", GeneralButton.class);
        target.tv_cancel_selection = Utils.findRequiredViewAsType(source, R.id.tv_cancel_selection, "field 'tv_cancel_selection'", TextView.class);
        target.srlevoucher = Utils.findRequiredViewAsType(source, R.id.srlevoucher, "field 'srlevoucher'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MB_dranoTo_Page_2_Fragment target = this.target;
        // A second unbind fails fast instead of nulling fields on a fragment that may already be
        // bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_ToolBarTitle = null;
        target.btn_left = null;
        target.btn_right_1 = null;
        target.rv_dranoto = null;
        target.tv_count = null;
        target.tv_voucher_size = null;
        target.rl_transfer_friend = null;
        target.tv_cancel_selection = null;
        target.srlevoucher = null;

        // Removing the listener drops the view's reference to the anonymous listener, which
        // captures the fragment.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
    }
}
