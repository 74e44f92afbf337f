/*
 * Binds EarnAndRedeemDetail's annotated fields to the inflated layout by id and routes clicks on
 * back_btn to its method of the same name. Only the annotated views are set here; the pager, tabs,
 * app bar and title views are found by findViewById in setupBrand. Each lookup is required, so a
 * missing id makes construction throw and the quoted description appears in the message.
 */
package com.telvovex.moneyback.fragment.earnAndRedeem;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.ogaclejapan.arclayout.ArcLayout;

public class EarnAndRedeemDetail_ViewBinding<T extends EarnAndRedeemDetail> implements Unbinder {
    protected T target;
    private View backBtnView;

    @UiThread
    public EarnAndRedeemDetail_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // back_btn is the only view here with both a field and a click method. It is found once,
        // cast to ImageView and given a debouncing listener.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'back_btn'");
        target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", ImageView.class);
        backBtnView = view;
        backBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back_btn();
            }
        });

        // fab and menuLayout are stored as plain View with no cast, matching their field types.
        target.fab = Utils.findRequiredView(source, R.id.fab, "field 'fab'");
        target.menuLayout = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout'");
        target.arcLayout = Utils.findRequiredViewAsType(source, R.id.arc_layout, "field 'arcLayout'", ArcLayout.class);
        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
        target.button_a = Utils.findRequiredViewAsType(source, R.id.button_a, "field 'button_a'", Button.class);
        target.button_b = Utils.findRequiredViewAsType(source, R.id.button_b, "field 'button_b'", Button.class);
        target.button_c = Utils.findRequiredViewAsType(source, R.id.button_c, "field 'button_c'", Button.class);
        target.button_d = Utils.findRequiredViewAsType(source, R.id.button_d, "field 'button_d'", Button.class);
        target.arc_menu_text = Utils.findRequiredViewAsType(source, R.id.arc_menu_text, "field 'arc_menu_text'", TextView.class);
    }

  @Override
  public void unbind() {
    // Clears only the target; the click listener stays on back_btn.
    this.target = null;
  }
}
