/*
 * Ties a quick-link tile's holder to its title text and image: the constructor finds both views by
 * id, checks their classes and stores them on the holder, and unbind() nulls both fields. A second
 * unbind() throws, since the first one cleared target.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class QuickLickRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    public QuickLickRecyclerViewAdapter.ViewHolder target;

    @UiThread
    public QuickLickRecyclerViewAdapter$ViewHolder_ViewBinding(QuickLickRecyclerViewAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.img_image = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'img_image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickLickRecyclerViewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.img_image = null;
    }
}
