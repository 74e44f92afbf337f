/*
 * Fills each view field of a MyFavouriteAdapter.ViewHolder by finding its id in the row's view
 * tree, and empties those fields again on unbind. The constructor does all lookups at once, so a
 * layout that lacks any of these ids, or has one of them on a view of the wrong type, fails when
 * the holder is built rather than later when the field is used. The target reference is the only
 * state: it is set by the constructor and cleared by unbind(). unbind() may therefore run once per
 * binding, and a second call throws.
 */
package com.telvovex.moneyback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.asw.moneyback.R;

import net.soulwolf.widget.ratiolayout.widget.RatioCardView;

public class MyFavouriteAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Points at the bound holder until unbind() runs; null afterwards marks the bindings as
     * cleared.
     */
    public MyFavouriteAdapter.ViewHolder target;

    @UiThread
    public MyFavouriteAdapter$ViewHolder_ViewBinding(MyFavouriteAdapter.ViewHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing from source or the view
        // cannot be cast to the given class; the quoted field name only appears in that error
        // message.
        target.cvRoot = Utils.findRequiredViewAsType(source, R.id.cvRoot, "field 'cvRoot'", RatioCardView.class);
        target.rl_mywallet_expired_overlay = Utils.findRequiredViewAsType(source, R.id.rl_mywallet_expired_overlay, "field 'rl_mywallet_expired_overlay'", RelativeLayout.class);
        target.rl_mywallet_select_overlay = Utils.findRequiredViewAsType(source, R.id.rl_mywallet_select_overlay, "field 'rl_mywallet_select_overlay'", RelativeLayout.class);
        target.ll_mywallet_org_item = Utils.findRequiredViewAsType(source, R.id.ll_mywallet_org_item, "field 'll_mywallet_org_item'", LinearLayout.class);
        target.img_select_tick = Utils.findRequiredViewAsType(source, R.id.img_select_tick, "field 'img_select_tick'", ImageView.class);
        target.img_select_untick = Utils.findRequiredViewAsType(source, R.id.img_select_untick, "field 'img_select_untick'", ImageView.class);

        target.rlPicture = Utils.findRequiredViewAsType(source, R.id.rlPicture, "field 'rlPicture'", RelativeLayout.class);
        target.cvPicture = Utils.findRequiredViewAsType(source, R.id.cvPicture, "field 'cvPicture'", RatioCardView.class);
        target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);

        target.tv_wallet_title = Utils.findRequiredViewAsType(source, R.id.tv_wallet_title, "field 'tv_wallet_title'", TextView.class);
        target.im_vip = Utils.findRequiredViewAsType(source, R.id.im_vip, "field 'im_vip'", ImageView.class);
        target.tv_card_like = Utils.findRequiredViewAsType(source, R.id.tv_card_like, "field 'tv_card_like'", TextView.class);
        target.tv_card_due_date = Utils.findRequiredViewAsType(source, R.id.tv_card_due_date, "field 'tv_card_due_date'", TextView.class);
        target.tv_valid_until_date_left = Utils.findRequiredViewAsType(source, R.id.tv_valid_until_date_left, "field 'tv_valid_until_date_left'", TextView.class);
        target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
        target.ll_likeCounter = Utils.findRequiredViewAsType(source, R.id.ll_likeCounter, "field 'll_likeCounter'", LinearLayout.class);
        target.tv_likeCounter = Utils.findRequiredViewAsType(source, R.id.tv_likeCounter, "field 'tv_likeCounter'", TextView.class);
        target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", ImageView.class);
        target.RightPart = Utils.findRequiredViewAsType(source, R.id.RightPart, "field 'RightPart'", RelativeLayout.class);
        // The line field is typed as a plain View, so it takes the lookup that does no cast.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);

        // The redeem badge views are looked up like all the others, so the layout must contain
        // them even in the narrow layout, where the adapter only hides them.
        target.rlRedeemBackGround = Utils.findRequiredViewAsType(source, R.id.rlRedeemBackGround, "field 'rlRedeemBackGround'", RelativeLayout.class);
        target.tvRedeem = Utils.findRequiredViewAsType(source, R.id.tvRedeem, "field 'tvRedeem'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MyFavouriteAdapter.ViewHolder target = this.target;
        // A second unbind() finds target already null and stops here with an exception, before
        // touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so that any later call hits the check above,
        // even if something below fails.
        this.target = null;

        // Nulling each field lets the holder drop its references to the row's views; after this
        // any use of these fields throws NullPointerException.
        target.cvRoot = null;
        target.rl_mywallet_expired_overlay = null;
        target.rl_mywallet_select_overlay = null;
        target.ll_mywallet_org_item = null;
        target.img_select_tick = null;
        target.img_select_untick = null;

        target.rlPicture = null;
        target.cvPicture = null;
        target.picture = null;

        target.tv_wallet_title = null;
        target.im_vip = null;
        target.tv_card_like = null;
        target.tv_card_due_date = null;
        target.tv_valid_until_date_left = null;
        target.ll_like = null;
        target.ll_likeCounter = null;
        target.tv_likeCounter = null;
        target.brand = null;
        target.RightPart = null;
        target.line = null;
        target.ll_detail = null;

        target.rlRedeemBackGround = null;
        target.tvRedeem = null;
    }
}
