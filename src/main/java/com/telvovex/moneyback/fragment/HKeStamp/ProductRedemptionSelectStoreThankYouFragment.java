/*
 * Shows the result screen after a store redemption: a success animation, the chosen store if there
 * is one, and the product. selectedStore and selectedProduct must be set before the view is
 * created, since populateViews reads them once from onCreateView. The done button logs an
 * analytics event, asks the main screen's pager to go to its first page and closes the activity.
 */
package com.telvovex.moneyback.fragment.HKeStamp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.view.RoundedImageView;

import com.bumptech.glide.request.RequestOptions;
import app.screens.data.PromoInfo;
import app.screens.data.StoreInfo;
import app.util2.AnalyticsEvents;
import app.util2.LocaleHelper;
import app.core.BaseFragment;

import net.soulwolf.widget.ratiolayout.widget.RatioCardView;

public class ProductRedemptionSelectStoreThankYouFragment extends BaseFragment {

    @BindView(R.id.tvDistrict) public TextView tvDistrict;
    @BindView(R.id.tvStoreName) public TextView tvStoreName;
    @BindView(R.id.tvStoreAddress) public TextView tvStoreAddress;
    @BindView(R.id.rootView) public RelativeLayout rootView;
    @BindView(R.id.ivPicture) public ImageView ivPicture;
    @BindView(R.id.ivIcon) public RoundedImageView ivIcon;
    @BindView(R.id.ivProduct) public ImageView ivProduct;

    @BindView(R.id.tvThankYou) public TextView tvThankYou;
    @BindView(R.id.tvDesc) public TextView tvDesc;
    @BindView(R.id.tvProduct) public TextView tvProduct;
    @BindView(R.id.tvProductQty) public TextView tvProductQty;
    @BindView(R.id.tv_select_store) public TextView tv_select_store;
    @BindView(R.id.rl_select_store) public RelativeLayout rl_select_store;
    @BindView(R.id.rcvSelectedStore) public RatioCardView rcvSelectedStore;

    public final String logTag = this.getClass().getSimpleName();
    @Nullable
    public View fragmentView = null;
    public Context context;
    public StoreInfo selectedStore;
    public PromoInfo selectedProduct;
    public boolean redeemed = false;

    public void populateViews() {
        this.rootView.requestFocus();

        // The same placeholder and error image apply to the animation, the brand logo and the
        // product image.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_offer)
                .placeholder(R.drawable.default_offer);

        Glide.with(this.context)
                .asGif()
                .load(R.drawable.icon_hkestamp_promo_ocr_success)
                .apply(options)
                .into(this.ivPicture);

        if (this.selectedStore != null) {

            // Texts follow the store field reuse of the selection screen: name holds the region,
            // phone the store name, and hours the brand logo URL loaded into ivIcon.
            this.tvDistrict.setText(this.selectedStore.getName());
            this.tvStoreName.setText(this.selectedStore.getPhone());
            this.tvStoreAddress.setText(this.selectedStore.getAddress());
            Glide.with(this).load(this.selectedStore.getHours()).apply(options).into(this.ivIcon);
        } else {
            // No store chosen: hide the store section and show the generic thank-you text
            this.rl_select_store.setVisibility(View.GONE);
            this.tv_select_store.setVisibility(View.GONE);
            this.rcvSelectedStore.setBackgroundColor(Color.TRANSPARENT);
            this.tvThankYou.setText(getString(R.string.offerDetail_title_thankYou));
            this.tvDesc.setText(getString(R.string.offerDetail_label_thankYouDesc));
        }

        if (this.selectedProduct != null) {
            // Product texts come from subtitle and imageUrl, and the picture in ivProduct is
            // loaded from description; with no product these views keep their layout defaults.
            this.tvProduct.setText(this.selectedProduct.getSubtitle());
            this.tvProductQty.setText(this.selectedProduct.getImageUrl());

            Glide.with(this).load(this.selectedProduct.getDescription()).apply(options).into(this.ivProduct);
        }
    }

    @OnClick(R.id.btnDone)
    public void onBtnDoneClicked() {

        Bundle bundle = new Bundle();
        // Without a product the bundle holds only category and action; with one, eventLabel and
        // product_id both hold its id and product_name joins subtitle and imageUrl with a space.
        bundle.putString("eventCategory", "Interaction");
        bundle.putString("eventAction", "ReservedCompleteEvent");
        if (selectedProduct != null) {
            bundle.putString("eventLabel", selectedProduct.getId() + "");

            bundle.putString("product_id", selectedProduct.getId() + "");
            bundle.putString("product_name", selectedProduct.getSubtitle() + " " + selectedProduct.getImageUrl());
        }
        AnalyticsEvents.logEvent(getActivity(), "ReservedCompleteEvent", bundle);

        final MainActivityViewPagerAdapterSetSelectedPageEvent evc = new MainActivityViewPagerAdapterSetSelectedPageEvent();
        // Position 0 selects the main pager's first page, and the event is posted before the
        // activity finishes.
        evc.setPosition(0);
        MyApplication.getInstance().eventBus.post(evc);

        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LocaleHelper.refreshLocale(requireContext());
        this.fragmentView = inflater.inflate(R.layout.fragment_product_redemption_select_store_thankyou, container, false);
        this.context = this.getContext();
        // Binding must come before populateViews, which writes to the bound views.
        ButterKnife.bind(this, this.fragmentView);

        AnalyticsEvents.logScreenView(getActivity(), "dratetec/hk_promo/collection-detail/enough_points/redeem_successful");

        this.populateViews();

        return this.fragmentView;
    }
}
