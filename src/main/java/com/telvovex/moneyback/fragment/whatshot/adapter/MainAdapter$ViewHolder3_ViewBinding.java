/*
 * Looks up the nested RecyclerView in a ViewHolder3's row view and stores it on the holder,
 * throwing if the id is absent or has another type. unbind nulls target before the field, so a
 * repeated call throws IllegalStateException.
 */
package com.telvovex.moneyback.fragment.whatshot.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.asw.moneyback.R;

/**
 * ViewHolder3 serves six row kinds, so this one lookup backs all of them.
 */
public class MainAdapter$ViewHolder3_ViewBinding implements Unbinder {
    public MainAdapter.ViewHolder3 target;

    @UiThread
    public MainAdapter$ViewHolder3_ViewBinding(MainAdapter.ViewHolder3 target, View source) {
        this.target = target;

        target.rv_Content = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_Content, "field 'rv_Content'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainAdapter.ViewHolder3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_Content = null;
    }
}
