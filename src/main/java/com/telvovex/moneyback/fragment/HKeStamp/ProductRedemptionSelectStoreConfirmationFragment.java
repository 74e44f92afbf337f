/*
 * Shows the product and, when one was chosen, the pickup store for a redemption, and sends the
 * redeem request when confirm is tapped. Callers set product, selectedStore and isFromCollection
 * before the view is created, because bindViews reads them in onCreateView. isFromCollection picks
 * which of the two redeem calls is sent and suppresses the screen-view analytics. On success the
 * handler opens ProductRedemptionSelectStoreThankYouFragment with the same store and product. On
 * failure it shows the event's message in a dialog.
 */
package com.telvovex.moneyback.fragment.HKeStamp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvovex.moneyback.rest.event.WatsbagDratetecRedeemEvent;
import com.telvovex.moneyback.view.RoundedImageView;

import app.core.ApiClient;
import app.screens.data.PromoInfo;
import app.screens.data.StoreInfo;
import app.util2.AnalyticsEvents;
import app.util2.LocaleHelper;
import app.core.BaseFragment;

import net.soulwolf.widget.ratiolayout.widget.RatioCardView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Confirmation step of a product redemption at a selected store. The result arrives as a
 * WatsbagDratetecRedeemEvent.
 */
public class ProductRedemptionSelectStoreConfirmationFragment extends BaseFragment {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.ivProduct)
    public ImageView ivProduct;

    @BindView(R.id.tvDesc)
    public TextView tvDesc;

    @BindView(R.id.tvProduct)
    public TextView tvProduct;

    @BindView(R.id.tvProductQty)
    public TextView tvProductQty;

    @BindView(R.id.rcvSelectedStore)
    public RatioCardView rcvSelectedStore;

    @BindView(R.id.ivIcon)
    public RoundedImageView ivIcon;

    @BindView(R.id.tvDistrict)
    public TextView tvDistrict;

    @BindView(R.id.tvStoreName)
    public TextView tvStoreName;

    @BindView(R.id.tvStoreAddress)
    public TextView tvStoreAddress;

    @BindView(R.id.rootView)
    public RelativeLayout rootView;

    @BindView(R.id.llSelectedPickUpStoreTitle)
    public LinearLayout llSelectedPickUpStoreTitle;

    public View contentView;
    public Context mContext;
    public final String TAG = getClass().getSimpleName();

    /**
     * When true, redeemDratetecItem is sent without a store; when false, redeemDrateTec is sent
     * with the store id. The value is also passed to the thank-you screen as redeemed.
     */
    public boolean isFromCollection = false;

    public StoreInfo selectedStore;
    public PromoInfo product;

    /**
     * The binding class attaches this to btnBack; popBackStackImmediate pops synchronously.
     */
    @OnClick
    public void onBackPressed() {
        getFragmentManager().popBackStackImmediate();
    }

    /**
     * Loading stays visible until the redeem event arrives and its handler hides it.
     */
    @OnClick
    public void onBtnConfirmClicked() {
        showLoading();

        submitRedemption();
    }

    /**
     * The store path reads selectedStore.getId(), so selectedStore must be set whenever
     * isFromCollection is false; both ids are sent as strings.
     */
    public void submitRedemption() {
        if(!isFromCollection) {
            ApiClient.getInstance(mContext).redeemDrateTec(product.getTitle(), String.valueOf(product.getId()), String.valueOf(selectedStore.getId()));
        } else {
            ApiClient.getInstance(mContext).redeemDratetecItem(product.getTitle(), String.valueOf(product.getId()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LocaleHelper.refreshLocale(requireContext());

        contentView = inflater.inflate(R.layout.fragment_product_redemption_select_store_confirmation, container, false);
        mContext = getContext();

        ButterKnife.bind(this, contentView);

        if(!isFromCollection) {
            AnalyticsEvents.logScreenView(getActivity(), "dratetec/hk_promo/collection-detail/enough_points/confirm");
        }

        bindViews();

        return contentView;
    }

    public void bindViews() {

        rootView.requestFocus();

        tvTitle.setText(getString(R.string.dratetecPromotion_title_finishReservation));
        tvDesc.setText(getString(R.string.dratetecPromotion_label_redeemProduct));

        // Tapping the store card pops back the same way as btnBack.
        rcvSelectedStore.setOnClickListener((view) -> onStoreClicked(view));

        // Without a store, the pickup title, the store card and the description are hidden,
        // leaving only the product.
        if(selectedStore != null){
            // default_offer is shown while the image loads and again if loading fails.
            RequestOptions options = new RequestOptions().error(R.drawable.default_offer).placeholder(R.drawable.default_offer);
            Glide.with(mContext).load(selectedStore.getHours()).apply(options).into(ivIcon);

            tvDistrict.setText(selectedStore.getCode());
            tvStoreName.setText(selectedStore.getPhone());
            tvStoreAddress.setText(selectedStore.getAddress());
        } else {
            llSelectedPickUpStoreTitle.setVisibility(View.GONE);
            rcvSelectedStore.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
        }

        // With no product, the product views keep their layout defaults.
        if(product != null) {
            tvProduct.setText(product.getSubtitle());
            tvProductQty.setText(product.getImageUrl());

            RequestOptions options = new RequestOptions().placeholder(R.drawable.default_offer);
            // Glide is tied to this fragment here but to mContext for the store icon, so only this
            // request follows the fragment's lifecycle.
            Glide.with(this).load(product.getDescription()).apply(options).into(ivProduct);
        }
    }

    private void onStoreClicked(View view) {
        onBackPressed();
    }

    /**
     * Runs on the posting thread. The thank-you screen replaces this one in the same container and
     * receives the store, the product and the isFromCollection value.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WatsbagDratetecRedeemEvent event) {
        if(event.isSuccess()) {
            ProductRedemptionSelectStoreThankYouFragment fragment =  new ProductRedemptionSelectStoreThankYouFragment();
            fragment.selectedStore = selectedStore;
            fragment.selectedProduct = product;
            fragment.redeemed = isFromCollection;
            showFragment(fragment, getId());
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
        // Runs on both paths, so the indicator shown by onBtnConfirmClicked is always cleared.
        hideLoading();
    }
}
