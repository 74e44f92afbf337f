/*
 * Binds the BeBe Club profile screen's views to a fragment's fields and routes six button clicks
 * to its methods, using ButterKnife's Unbinder contract. The constructor does all lookups and
 * listener setup against the root view it is given. unbind reverses that work and must be called
 * at most once. The only state kept between the two calls is the target fragment and the six
 * clickable views.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;
import com.telvovex.moneyback.view.CustomSpinner;
import com.telvovex.moneyback.view.DatePickerWithHeader;
import com.telvovex.moneyback.view.TextViewWithHeader;

public class AccountProfileBeBeClubFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets it to null and treats null as the "already
     * cleared" marker.
     */
    public AccountProfileBeBeClubFragment target;

    /**
     * The clickable views are held here only so unbind can remove their listeners later.
     */
    public View btnPoint1View;

    public View btnPoint2View;

    public View btnPoint3View;

    public View btnPoint4View;

    public View btnBackView;

    public View btnAcceptView;

    @UiThread
    public AccountProfileBeBeClubFragment_ViewBinding(AccountProfileBeBeClubFragment target, View source) {
        this.target = target;

        target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
        target.tvhBirthdayKids1 = Utils.findRequiredViewAsType(source, R.id.tvhBirthdayKids1, "field 'tvhBirthdayKids1'", DatePickerWithHeader.class);
        target.tvhBirthdayKids2 = Utils.findRequiredViewAsType(source, R.id.tvhBirthdayKids2, "field 'tvhBirthdayKids2'", DatePickerWithHeader.class);
        target.tvhBirthdayKids3 = Utils.findRequiredViewAsType(source, R.id.tvhBirthdayKids3, "field 'tvhBirthdayKids3'", DatePickerWithHeader.class);
        target.tvhBirthdayKids4 = Utils.findRequiredViewAsType(source, R.id.tvhBirthdayKids4, "field 'tvhBirthdayKids4'", DatePickerWithHeader.class);
        target.csGenderKids1 = Utils.findRequiredViewAsType(source, R.id.csGenderKids1, "field 'csGenderKids1'", CustomSpinner.class);
        target.tvhNameKids1 = Utils.findRequiredViewAsType(source, R.id.tvhNameKids1, "field 'tvhNameKids1'", TextViewWithHeader.class);
        target.csGenderKids2 = Utils.findRequiredViewAsType(source, R.id.csGenderKids2, "field 'csGenderKids2'", CustomSpinner.class);
        target.tvhNameKids2 = Utils.findRequiredViewAsType(source, R.id.tvhNameKids2, "field 'tvhNameKids2'", TextViewWithHeader.class);
        target.csGenderKids3 = Utils.findRequiredViewAsType(source, R.id.csGenderKids3, "field 'csGenderKids3'", CustomSpinner.class);
        target.tvhNameKids3 = Utils.findRequiredViewAsType(source, R.id.tvhNameKids3, "field 'tvhNameKids3'", TextViewWithHeader.class);
        target.csGenderKids4 = Utils.findRequiredViewAsType(source, R.id.csGenderKids4, "field 'csGenderKids4'", CustomSpinner.class);
        target.tvhNameKids4 = Utils.findRequiredViewAsType(source, R.id.tvhNameKids4, "field 'tvhNameKids4'", TextViewWithHeader.class);
        target.csNoChildren = Utils.findRequiredViewAsType(source, R.id.csNoChildren, "field 'csNoChildren'", CustomSpinner.class);

        // One lookup serves both a field and a click method, which is why the description names
        // both. castView then checks that the view really is a Button before it is stored on the
        // fragment.
        View btnPoint1View = Utils.findRequiredView(source, R.id.btn_point_1, "field 'btn_point_1' and method 'btn_point_1'");
        target.btn_point_1 = Utils.castView(btnPoint1View, R.id.btn_point_1, "field 'btn_point_1'", Button.class);
        this.btnPoint1View = btnPoint1View;

        // A debouncing listener suppresses rapid repeat clicks, so a fast double tap calls
        // btn_point_1 once rather than twice.
        btnPoint1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Uses the constructor's target parameter, not this.target, so the call does not
                // depend on the binding's own field.
                target.btn_point_1();
            }
        });

        View btnPoint2View = Utils.findRequiredView(source, R.id.btn_point_2, "field 'btn_point_2' and method 'btn_point_2'");
        target.btn_point_2 = Utils.castView(btnPoint2View, R.id.btn_point_2, "field 'btn_point_2'", Button.class);
        this.btnPoint2View = btnPoint2View;

        btnPoint2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btn_point_2();
            }
        });

        View btnPoint3View = Utils.findRequiredView(source, R.id.btn_point_3, "field 'btn_point_3' and method 'btn_point_3'");
        target.btn_point_3 = Utils.castView(btnPoint3View, R.id.btn_point_3, "field 'btn_point_3'", Button.class);
        this.btnPoint3View = btnPoint3View;

        btnPoint3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btn_point_3();
            }
        });

        View btnPoint4View = Utils.findRequiredView(source, R.id.btn_point_4, "field 'btn_point_4' and method 'btn_point_4'");
        target.btn_point_4 = Utils.castView(btnPoint4View, R.id.btn_point_4, "field 'btn_point_4'", Button.class);
        this.btnPoint4View = btnPoint4View;

        btnPoint4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btn_point_4();
            }
        });

        // Bound to a method only, with no field on the fragment. Unbind therefore has nothing to
        // null on the target for it and only clears its listener.
        View btnBackView = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
        this.btnBackView = btnBackView;

        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btn_back();
            }
        });

        // The view id btnAccept maps to the handler btnAcceptOnClick. Handler and id names need
        // not match, since the link is made here.
        View btnAcceptView = Utils.findRequiredView(source, R.id.btnAccept, "method 'btnAcceptOnClick'");
        this.btnAcceptView = btnAcceptView;

        btnAcceptView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnAcceptOnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountProfileBeBeClubFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other step, so once unbinding has started, a later call fails the
        // null check above.
        this.target = null;

        // Drops the fragment's references to these views, so the fragment no longer holds them
        // after unbinding. Views reached only through a listener (btn_back, btnAccept) have no
        // field here.
        target.txtInToolBarTitle = null;
        target.tvhBirthdayKids1 = null;
        target.tvhBirthdayKids2 = null;
        target.tvhBirthdayKids3 = null;
        target.tvhBirthdayKids4 = null;
        target.csGenderKids1 = null;
        target.tvhNameKids1 = null;
        target.csGenderKids2 = null;
        target.tvhNameKids2 = null;
        target.csGenderKids3 = null;
        target.tvhNameKids3 = null;
        target.csGenderKids4 = null;
        target.tvhNameKids4 = null;
        target.csNoChildren = null;
        target.btn_point_1 = null;
        target.btn_point_2 = null;
        target.btn_point_3 = null;
        target.btn_point_4 = null;

        // Each anonymous listener holds the fragment. Removing the listeners before dropping the
        // views ends the views' reference to the fragment, and nulling the binding's fields drops
        // its references to the views.
        btnPoint1View.setOnClickListener(null);
        btnPoint1View = null;
        btnPoint2View.setOnClickListener(null);
        btnPoint2View = null;
        btnPoint3View.setOnClickListener(null);
        btnPoint3View = null;
        btnPoint4View.setOnClickListener(null);
        btnPoint4View = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnAcceptView.setOnClickListener(null);
        btnAcceptView = null;
    }
}
