/*
 * Lists the user's e-coupons. onCreateView styles the header, attaches an empty EcouponAdapter to
 * the RecyclerView and requests the list. The EcouponListEvent reply either fills the adapter or
 * shows the empty state. The adapter calls back into onCardClicked and onQrCodeClicked, which open
 * the detail or QR screen in this fragment's container for coupons that are not expired. The
 * toolbar switches between a transparent and a filled look once the scroll passes the background
 * image.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.EcouponItem;
import com.telvovex.moneyback.rest.event.EcouponListEvent;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.ui.adapter.EcouponAdapter;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimplifiedECouponLandingFragment extends BaseFragment implements EcouponAdapter.EcouponActionListener {

    public final String logTag = this.getClass().getSimpleName();
    @BindView(R.id.toolbar) public RelativeLayout toolbar;
    @BindView(R.id.btnBack) public ImageView btnBack;
    @BindView(R.id.tvTitle) public TextView tvTitle;
    public Context context;
    @BindView(R.id.sv_root) public NestedScrollView sv_root;
    /**
     * Flips only when the scroll crosses the threshold, so each toolbar animation runs once per
     * crossing.
     */
    public boolean isScrolled = false;

    @BindView(R.id.rivBackground) public ImageView rivBackground;
    @BindView(R.id.ivEmpty) public ImageView ivEmpty;

    @BindView(R.id.tvECouponTitle) public TextView tvECouponTitle;
    @BindView(R.id.tvECouponDesc) public TextView tvECouponDesc;

    @BindView(R.id.rlEmpty) public RelativeLayout rlEmpty;

    @BindView(R.id.rvMainContent) public RecyclerView rvMainContent;
    public EcouponAdapter adapter;

    public View rootView;


    @OnClick(R.id.btnBack)
    public void onBtnBackClicked() {
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_simplified_ecoupon_landing, container, false);
        ButterKnife.bind(this, rootView);
        context = getContext();

        AnalyticsEvents.logScreenView(getActivity(), "my-account/ecoupon");

        // The views and adapter must exist before loadEcoupons, because the reply handler writes
        // to both.
        setupViews();
        setupRecycler();
        loadEcoupons();
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EcouponListEvent response) {
        hideLoading();
        if (response.isSuccess()) {
            DebugLog.logError(logTag, "call api success " + response.getResponse().getData().size());
            // SUCCESS RESPONSE FROM API CALL
            if (response.getResponse().getData().size() > 0) {
                tvECouponDesc.setVisibility(View.VISIBLE);
                // Every "%s" in the string is replaced by the count, so 3 coupons put "3" there.
                tvECouponDesc.setText(getString(R.string.ecoupon_landing_num).replace("%s", ""+ response.getResponse().getData().size()));
                rlEmpty.setVisibility(View.GONE);
                rvMainContent.setVisibility(View.VISIBLE);
                // The adapter gets new items only in the non-empty case, so after an empty reply
                // it keeps whatever it held before.
                adapter.updateItems(response.getResponse().getData());
            } else {
                tvECouponDesc.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);
                rvMainContent.setVisibility(View.GONE);
            }
        } else {
            // FAILED RESPONSE
            dialogHelper.showGeneralResponseDialog(response.getMessage());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logError(logTag, "onResume");

        // Posted so the scroll runs after layout. Each resume shows the top of the list.
        sv_root.post(() -> scrollToTop());
    }

    public void loadEcoupons(){
        showLoading();
        ApiClient.getInstance(context).fetchEcouponList();
    }

    public void setupRecycler(){
        // Starts with an empty list and passes this fragment as the listener for card and QR taps.
        adapter = new EcouponAdapter(context, new ArrayList<>(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvMainContent.setLayoutManager(linearLayoutManager);
        rvMainContent.setAdapter(adapter);
    }

    public void setupViews() {

        tvECouponTitle.setText(getString(R.string.ecoupon_landing_title));

        toolbar.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        tvTitle.setText(getString(R.string.ecoupon_landing_title));
        tvTitle.setVisibility(View.GONE);
        btnBack.setImageResource(R.drawable.arrow_left_white);
        btnBack.setColorFilter(ContextCompat.getColor(context, R.color.white));

        // VIP users get the gold background and the VIP empty-state icon.
        if(AppState.isVip) {
            rivBackground.setImageResource(R.drawable.simplified_background_gold);
            ivEmpty.setImageResource(R.drawable.icon_simplified_no_ecoupon_vip);
        } else {
            rivBackground.setImageResource(R.drawable.simplified_background);
            ivEmpty.setImageResource(R.drawable.icon_simplified_no_ecoupon);
        }

        sv_root.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));

    }

    private void scrollToTop(){
        sv_root.scrollTo(0, 0);
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // With a background image 500 px tall, scrollY 501 turns on the filled toolbar and title.
        // Returning to 500 or less fades back to the white arrow on a clear toolbar.
        if (scrollY <= rivBackground.getMeasuredHeight()) {
            if (isScrolled) {
                isScrolled = false;
                // animate abBackground to transparent
                Utils.animateBackgroundFade(context, toolbar);
                tvTitle.setVisibility(View.GONE);
                btnBack.setImageResource(R.drawable.arrow_left_white);
                btnBack.setColorFilter(ContextCompat.getColor(context, R.color.white));
            }
        } else {

            if (!isScrolled) {
                isScrolled = true;
                // animate abBackground to colorPrimary
                Utils.animateBackgroundIn(context, toolbar, true);
                tvTitle.setVisibility(View.VISIBLE);
                btnBack.setImageResource(R.drawable.arrow_left_white);
                tvTitle.setTextColor(ContextCompat.getColor(context, Utils.getVipTitleColorRes()));
                btnBack.setColorFilter(ContextCompat.getColor(context, Utils.getVipTitleColorRes()));
            }
        }
    }

    @Override
    public void onCardClicked(EcouponItem ecoupon){
        DebugLog.logError(logTag, "onEcouponItemClicked");
        // Tapping an expired coupon does nothing. ecouponId and ecouponTitle are set before the
        // fragment is shown, because its onCreateView reads them for the screen path and the
        // detail request.
        if (!ecoupon.isExpired()){
            SimplifiedECouponDetailFragment eCouponDetailFragment = new SimplifiedECouponDetailFragment();
            eCouponDetailFragment.ecouponId = ecoupon.getId();
            eCouponDetailFragment.ecouponTitle = ecoupon.getTitle();
            showFragmentIfNotAdded(eCouponDetailFragment, getId());
        }
    }

    @Override
    public void onQrCodeClicked(EcouponItem ecoupon){
        DebugLog.logError(logTag, "onEcouponQRClicked");
        if (!ecoupon.isExpired()){
            // With a vcode, the coupon's own QR screen opens. Without one, the generic
            // SimplifiedMBQRFragment opens.
            if (ecoupon.getVcode() != null){
                // Uses the same path format as the detail screen, so clicks from either place log
                // under the same screen path.
                String screenPath = "my-account/ecoupon/"+ecoupon.getId()+"|"+ecoupon.getTitle();
                AnalyticsEvents.logClickECoupon(getActivity(), ecoupon.getBrand().getName().toLowerCase(), ecoupon.getId(), ecoupon.getTitle(), screenPath);
                SimplifiedQRFragment qrFragment = new SimplifiedQRFragment();
                qrFragment.ecoupon = ecoupon;
                showFragmentIfNotAdded(qrFragment, getId());
            } else {
                showFragmentIfNotAdded(new SimplifiedMBQRFragment(), getId());
            }
        }
    }
}
