/*
 * Lists the user's e-coupons in a vertical RecyclerView. onCreateView binds the views, installs an
 * empty adapter and shows loading, and onStart logs the screen view and requests the list. The
 * EcouponListEvent handler hides loading, updates the count label and either fills the adapter or
 * shows the empty view. Pull-to-refresh waits one second before requesting the list again, and
 * tapping a coupon replaces this fragment with an EcouponDetailFragment for that id.
 */
package com.telvovex.moneyback.fragment.eCouponLandingFragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.adapter.EcouonLandingAdapter;
import com.telvovex.moneyback.model.EcouponItem;
import com.telvovex.moneyback.rest.event.EcouponListEvent;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.util2.AnalyticsEvents;
import app.util2.DebugLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EcouponLandingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public View rootView;

    @BindView(R.id.tvNum)
    public TextView tvNum;

    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;

    @BindView(R.id.rvEcoupon)
    public RecyclerView rvEcoupon;

    @BindView(R.id.swRefresh)
    public SwipeRefreshLayout swRefresh;

    @BindView(R.id.rlEmpty)
    public RelativeLayout rlEmpty;

    public EcouonLandingAdapter ecouponAdapter;

    /**
     * Holds the last non-empty result; an empty response leaves it unchanged.
     */
    public ArrayList<EcouponItem> ecouponItems;

    /**
     * Captured in onCreateView and reused by onStart and by refresh, which both run after it.
     */
    public Context fragmentContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        fragmentContext=getContext();
        rootView = inflater.inflate(R.layout.ecoupon_landing_fragment, container, false);
        ButterKnife.bind(this,rootView);
        setupViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public final void setupViews() {
        txtInToolBarTitle.setText(fragmentContext.getString(R.string.ecoupon_landing_title));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragmentContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvEcoupon.setLayoutManager(linearLayoutManager);
        // The adapter starts with an empty list; coupons arrive later through setCoupons in the
        // event handler.
        ecouponAdapter = new EcouonLandingAdapter(fragmentContext, new ArrayList<>());
        rvEcoupon.setAdapter(ecouponAdapter);
        ecouponAdapter.setListener(new EcouonLandingAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(String id) {

                EcouponDetailFragment ecouponDetailFragment = new EcouponDetailFragment();
                // The coupon id is handed over through the pendingId field, and the detail takes
                // over this fragment's container.
                ecouponDetailFragment.pendingId = id;
                replaceFragment(ecouponDetailFragment, getId());
            }
        });

        rvEcoupon.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Pull-to-refresh is only allowed while the list is scrolled to the top
                swRefresh.setEnabled(recyclerView.getChildCount() == 0 || recyclerView.getChildAt(0).getTop() >= 0);
            }
        });

        swRefresh.setOnRefreshListener(this);
        // Loading stays visible until the first EcouponListEvent arrives.
        showLoading();
    }

    @OnClick(R.id.btn_back)
    public void onbackclick() {

        FragmentManager manager = getActivity().getSupportFragmentManager();

        // With an empty activity back stack, back goes to the activity; otherwise the top entry is
        // popped.
        if(manager.getBackStackEntryCount()==0) getActivity().onBackPressed();
        else
            manager.popBackStack();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(EcouponListEvent event) {
        // Both indicators are cleared before the success check, so a failed request also stops
        // them.
        hideLoading();
        swRefresh.setRefreshing(false);
        if (event.isSuccess()) {

            DebugLog.logError("====4 : ","call api success "+event.getResponse().getData().size());
            // Example: a response of 3 coupons turns the label's %s into "3"; an empty response
            // writes "0".
            tvNum.setText(fragmentContext.getString(R.string.ecoupon_landing_num).replace("%s", event.getResponse().getData().size() + ""));
            if (event.getResponse().getData().size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                ecouponItems = event.getResponse().getData();
                ecouponAdapter.setCoupons(event.getResponse().getData());
            } else {
                // The adapter's previous coupons are not cleared here; only the empty view is made
                // visible.
                rlEmpty.setVisibility(View.VISIBLE);
            }
        } else {

            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    @Override
    public void onRefresh() {
        swRefresh.setRefreshing(true);
        // The request is sent one second after the spinner starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshEcoupons(EcouponLandingFragment.this, 10);

            }
        }, 1000);
    }

    /**
     * Static wrapper called from the refresh timer; it forwards to reloadEcoupons.
     */
    public static void refreshEcoupons(EcouponLandingFragment fragment, int eCouponsPageSize) {
        fragment.reloadEcoupons(eCouponsPageSize);
    }

    public final void reloadEcoupons(int eCouponsPageSize) {

        ApiClient.getInstance(fragmentContext).fetchEcouponList();
    }

    @Override
    public void onStart() {
        super.onStart();

        AnalyticsEvents.logScreenView(getActivity(),"my-account/ecoupon");
        // Runs on every start, so the list is fetched again whenever the fragment becomes visible
        // after being stopped.
        ApiClient.getInstance(fragmentContext).fetchEcouponList();
    }
}
