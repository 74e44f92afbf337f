/*
 * Connects each view field of an offer-row holder to its view in the inflated row, and later
 * clears those fields again. The constructor looks up every id in the source view and stores the
 * typed view on the holder. unbind reverses this exactly once, nulling the same fields.
 * ButterKnife.bind, called in the holder's constructor, finds this class by its name, so the class
 * name and the holder's binary name must stay in step.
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

public class EarnAndRedeemOfferListAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets it to null, and the null then marks the bindings as already
     * cleared.
     */
    public EarnAndRedeemOfferListAdapter.ListItemViewHolder target;

    /**
     * Must run on the UI thread. Each lookup throws an IllegalStateException naming the field if
     * the id is absent from the source view or has the wrong type, and later fields are then left
     * unset.
     */
    @UiThread
    public EarnAndRedeemOfferListAdapter$ListItemViewHolder_ViewBinding(EarnAndRedeemOfferListAdapter.ListItemViewHolder target, View source) {
        this.target = target;

        target.rl_mywallet_expired_overlay = Utils.findRequiredViewAsType(source, R.id.rl_mywallet_expired_overlay, "field 'rl_mywallet_expired_overlay'", RelativeLayout.class);
        target.rl_mywallet_select_overlay = Utils.findRequiredViewAsType(source, R.id.rl_mywallet_select_overlay, "field 'rl_mywallet_select_overlay'", RelativeLayout.class);
        target.ll_mywallet_org_item = Utils.findRequiredViewAsType(source, R.id.ll_mywallet_org_item, "field 'll_mywallet_org_item'", LinearLayout.class);
        target.img_select_tick = Utils.findRequiredViewAsType(source, R.id.img_select_tick, "field 'img_select_tick'", ImageView.class);
        target.img_select_untick = Utils.findRequiredViewAsType(source, R.id.img_select_untick, "field 'img_select_untick'", ImageView.class);
        target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
        target.tv_wallet_title = Utils.findRequiredViewAsType(source, R.id.tv_wallet_title, "field 'tv_wallet_title'", TextView.class);
        target.tv_wallet_date = Utils.findRequiredViewAsType(source, R.id.tv_wallet_date, "field 'tv_wallet_date'", TextView.class);
        // The field iv_crown takes the view with id im_vip, not one with a matching name. This
        // pair must agree with the @BindView annotation on the holder.
        target.iv_crown = Utils.findRequiredViewAsType(source, R.id.im_vip, "field 'iv_crown'", ImageView.class);
        target.tv_card_like = Utils.findRequiredViewAsType(source, R.id.tv_card_like, "field 'tv_card_like'", TextView.class);
        target.tv_card_due_date = Utils.findRequiredViewAsType(source, R.id.tv_card_due_date, "field 'tv_card_due_date'", TextView.class);
        target.tv_valid_until_date_left = Utils.findRequiredViewAsType(source, R.id.tv_valid_until_date_left, "field 'tv_valid_until_date_left'", TextView.class);
        target.btn_like = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'btn_like'", ImageView.class);
        target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
        // Both card views are looked up as RatioCardView, so the row layout must use that class
        // for cvRoot and cvPicture.
        target.cvRoot = Utils.findRequiredViewAsType(source, R.id.cvRoot, "field 'cvRoot'", RatioCardView.class);
        target.cvPicture = Utils.findRequiredViewAsType(source, R.id.cvPicture, "field 'cvPicture'", RatioCardView.class);
    }

    /**
     * Subclasses overriding this must call it. A second call throws, because target is already
     * null by then.
     */
    @CallSuper
    @Override
    public void unbind() {
        EarnAndRedeemOfferListAdapter.ListItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so any later call fails at the
        // guard above instead of clearing twice.
        this.target = null;

        target.rl_mywallet_expired_overlay = null;
        target.rl_mywallet_select_overlay = null;
        target.ll_mywallet_org_item = null;
        target.img_select_tick = null;
        target.img_select_untick = null;
        target.picture = null;
        target.tv_wallet_title = null;
        target.tv_wallet_date = null;
        target.iv_crown = null;
        target.tv_card_like = null;
        target.tv_card_due_date = null;
        target.tv_valid_until_date_left = null;
        target.btn_like = null;
        target.tv_label = null;
        target.cvRoot = null;
        target.cvPicture = null;
    }
}
