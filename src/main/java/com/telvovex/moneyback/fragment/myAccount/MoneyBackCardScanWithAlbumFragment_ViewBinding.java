/*
 * Connects MoneyBackCardScanWithAlbumFragment to its layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and wires the gallery and back buttons
 * to btn_Gallery and btn_back through DebouncingOnClickListener. unbind reverses this, and it can
 * be called only once.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asw.moneyback.R;

public class MoneyBackCardScanWithAlbumFragment_ViewBinding implements Unbinder {
    public MoneyBackCardScanWithAlbumFragment target;

    /**
     * Kept so that unbind can remove the gallery click listener; backButtonView exists for the
     * same reason.
     */
    public View galleryButtonView;

    public View backButtonView;

    @UiThread
    public MoneyBackCardScanWithAlbumFragment_ViewBinding(final MoneyBackCardScanWithAlbumFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has a different
        // type, so a layout without these ids fails here, before the fragment uses them.
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
        target.txtInToolBarTitle = Utils.findRequiredViewAsType(source, R.id.txtInToolBarTitle, "field 'txtInToolBarTitle'", TextView.class);
        // The gallery view serves as both a field and a click target, so it is looked up once and
        // then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.btnGallery, "field 'btnGallery' and method 'btn_Gallery'");
        target.btnGallery = Utils.castView(view, R.id.btnGallery, "field 'btnGallery'", ImageView.class);
        galleryButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_Gallery();
            }
        });
        target.tv_qr_dranoto = Utils.findRequiredViewAsType(source, R.id.tv_qr_dranoto, "field 'tv_qr_dranoto'", TextView.class);
        // The back button has no fragment field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MoneyBackCardScanWithAlbumFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_right = null;
        target.txtInToolBarTitle = null;
        target.btnGallery = null;
        target.tv_qr_dranoto = null;

        galleryButtonView.setOnClickListener(null);
        galleryButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }

}
