/*
 * A scrolling screen that loads the dranoto list through ApiClient, shows its normal groups in a
 * RecyclerView or an empty state, and opens other fragments in its own container. onCreateView
 * binds the views and sets fixed texts, images and listeners in setupViews. It then creates the
 * adapter and calls loadDranotoData. The reply is handled in onMessageEvent, which fills the
 * adapter and the count text and may jump to the add screen through openAddDranotoIfRequested.
 * Scrolling past the header image switches the toolbar between transparent and solid, and
 * toolbarShown records which state is current.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvovex.moneyback.rest.event.MB_dranoToListEvent;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.ui.adapter.DranotoLandingAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SimplifiedDranotoLandingFragment extends BaseFragment implements DranotoLandingAdapter.OnStoreClickListener {

    /**
     * Resolved at runtime, so a subclass would log under its own class name.
     */
    public final String logTag = getClass().getSimpleName();

    /**
     * Set from getContext() in onCreateView before setupViews and setupRecyclerView use it; null
     * until then.
     */
    public Context context;
    public View rootView;
    /**
     * Created empty in setupRecyclerView and filled only by onMessageEvent when the normal list is
     * non-empty.
     */
    public DranotoLandingAdapter adapter;

    @BindView(R.id.toolbar)
    public RelativeLayout toolbar;
    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.sv_root)
    public NestedScrollView sv_root;
    @BindView(R.id.rivBackground)
    public ImageView rivBackground;
    @BindView(R.id.tvDranotoTitle)
    public TextView tvDranotoTitle;
    @BindView(R.id.tvDranotoDesc)
    public TextView tvDranotoDesc;
    @BindView(R.id.rvMainContent)
    public RecyclerView rvMainContent;

    @BindView(R.id.fabAddDranoto)
    public FloatingActionButton fabAddDranoto;
    @BindView(R.id.rlEmpty)
    public RelativeLayout rlEmpty;
    @BindView(R.id.ivEmpty)
    public ImageView ivEmpty;
    @BindView(R.id.tvAddDranoto)
    public TextView tvAddDranoto;

    /**
     * Starts false to match the transparent toolbar set in setupViews, and lets
     * updateToolbarOnScroll animate only when the state flips.
     */
    public boolean toolbarShown = false;

    // Shows the solid toolbar with title once the scroll passes the header background.
    private void updateToolbarOnScroll(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
        // The threshold is the header image's measured height: with a 300px image, y=300 still
        // counts as inside the header and y=301 shows the toolbar.
        if (y <= rivBackground.getMeasuredHeight()) {
            // Only the transition runs the fade, so repeated scroll events on the same side of the
            // threshold do nothing.
            if (toolbarShown) {
                toolbarShown = false;
                Utils.animateBackgroundFade(context, toolbar);
                tvTitle.setVisibility(View.GONE);
                btnBack.setImageResource(R.drawable.arrow_left_white);
                btnBack.setColorFilter(ContextCompat.getColor(context, R.color.white));
            }
        } else {
            if (!toolbarShown) {
                toolbarShown = true;
                Utils.animateBackgroundIn(context, toolbar, true);
                tvTitle.setVisibility(View.VISIBLE);
                btnBack.setImageResource(R.drawable.arrow_left_white);
                // Title and back arrow share the colour from Utils.getVipTitleColorRes(); the
                // arrow's white tint comes back when scrolling up.
                tvTitle.setTextColor(ContextCompat.getColor(context, Utils.getVipTitleColorRes()));
                btnBack.setColorFilter(ContextCompat.getColor(context, Utils.getVipTitleColorRes()));
            }
        }
    }

    @OnClick(R.id.btnBack)
    public void onBtnBackClicked() {
        // Pops synchronously, so the previous back-stack entry is shown before this call returns.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Both add handlers open a fresh SimplifiedAddNewDranotoFragment in the container that holds
     * this fragment, whose id getId() returns.
     */
    private void onTvAddDranotoClicked(View view){
        SimplifiedAddNewDranotoFragment simplifiedAddNewDranotoFragment = new SimplifiedAddNewDranotoFragment();
        replaceFragment(simplifiedAddNewDranotoFragment, this.getId());
    }

    private void onFabAddDranotoClicked(View view){
        SimplifiedAddNewDranotoFragment simplifiedAddNewDranotoFragment = new SimplifiedAddNewDranotoFragment();
        replaceFragment(simplifiedAddNewDranotoFragment, this.getId());
    }

    private void scrollToTop() {
        sv_root.scrollTo(0, 0);
    }

    @Override // DranotoLandingAdapter.OnStoreClickListener
    public void onStoreSelected(String storeName, String category) {
        // Store and category are written straight into the new fragment's fields before the
        // replace, so they are set before any of its lifecycle runs.
        SimplifiedDranotoListFragment simplifiedDranotoListFragment = new SimplifiedDranotoListFragment();
        simplifiedDranotoListFragment.storeName = storeName;
        simplifiedDranotoListFragment.category = category;
        replaceFragment(simplifiedDranotoListFragment, this.getId());
    }

    public void loadDranotoData(){
        // The indicator stays up until onMessageEvent hides it on both success and failure.
        showLoading();
        ApiClient.getInstance(context).fetchDranoToList();
    }

    // Opens the add-dranoto screen once if that was requested before this screen loaded.
    public void openAddDranotoIfRequested(){
        // The activation flag is consumed even when isAddVoucherPending is false: with activation
        // true and add false, the call only clears the flag, and later loads do not open the add
        // screen.
        if(AppState.isVoucherActivationPending){
            AppState.isVoucherActivationPending = false;
            if(AppState.isAddVoucherPending){
                SimplifiedAddNewDranotoFragment simplifiedAddNewDranotoFragment = new SimplifiedAddNewDranotoFragment();
                replaceFragment(simplifiedAddNewDranotoFragment, this.getId());
            }
        }
    }

    /**
     * POSTING runs this on whichever thread posts the event; because it updates views, that must
     * be the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_dranoToListEvent event) {
        // Hidden before the result is checked so the indicator clears on either outcome.
        hideLoading();
        if (event.isSuccess()) {
            DebugLog.logError(logTag, "call api success " + event.getEvent().data);

            // If there are no normal vouchers, only the empty state is shown. tvDranotoDesc and
            // the adapter then keep whatever they held before.
            if (event.getEvent().data.normalList.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                rvMainContent.setVisibility(View.VISIBLE);
                fabAddDranoto.show();

                // Counts vouchers across all normal groups: groups of 2 and 3 give 5, and with 1
                // used and 0 expired the total shown is 6.
                int normalCount = 0;
                for (MB_dranoTo_list_response.NormalList normalList : event.getEvent().data.normalList) {
                    normalCount = normalCount + normalList.dranotoList.size();
                }

                // The total replaces the literal "%s" in the string resource and includes used and
                // expired entries, which the adapter never receives.
                tvDranotoDesc.setText(getString(R.string.simplified_button_totalDranoto).replace("%s", (normalCount + event.getEvent().data.usedList.size() + event.getEvent().data.expiredList.size()) + ""));
                adapter.setVouchers(event.getEvent().data.normalList);
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
                rvMainContent.setVisibility(View.GONE);
                fabAddDranoto.hide();
            }

            // Runs after either branch of a successful load, so a pending add request is handled
            // even when the list is empty; it is not reached on failure.
            openAddDranotoIfRequested();
        } else {
            // The list and the empty state are left as they were.
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_simplified_dranoto_landing, parent, false);
        ButterKnife.bind(this, rootView);
        context = this.getContext();

        AnalyticsEvents.logScreenView(getActivity(), "my-account/dranoto");
        // setupRecyclerView() runs before loadDranotoData(), so the adapter exists even if the
        // result event is delivered at once.
        setupViews();
        setupRecyclerView();
        // A new request is sent every time the view is created.
        loadDranotoData();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        DebugLog.logError(logTag, "onResume");

        // Posted so the scroll happens after layout. Resetting to y=0 on each resume also returns
        // a shown toolbar to transparent through the scroll listener.
        sv_root.post(this::scrollToTop);
    }

    public void setupRecyclerView(){
        // Starts with an empty list and passes this fragment as the listener that receives
        // onStoreSelected.
        adapter = new DranotoLandingAdapter(context, new ArrayList<>(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        rvMainContent.setLayoutManager(linearLayoutManager);
        rvMainContent.setAdapter(adapter);
    }

    public void setupViews(){
        tvDranotoTitle.setText(getString(R.string.e_voucher_title));

        // The transparent start matches toolbarShown=false; the title stays hidden until
        // updateToolbarOnScroll shows it.
        toolbar.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        tvTitle.setText(getString(R.string.e_voucher_title));
        tvTitle.setVisibility(View.GONE);
        btnBack.setImageResource(R.drawable.arrow_left_white);
        btnBack.setColorFilter(ContextCompat.getColor(context, R.color.white));

        // When AppState.isVip is set, the header and empty-state images use the gold
        // set.
        if(AppState.isVip){
            rivBackground.setImageResource(R.drawable.simplified_background_gold);
            ivEmpty.setImageResource(R.drawable.icon_simplified_no_ecoupon_vip);
        } else{
            rivBackground.setImageResource(R.drawable.simplified_background);
            ivEmpty.setImageResource(R.drawable.icon_simplified_no_ecoupon);
        }

        // The cast selects NestedScrollView's listener type, since View also has a
        // setOnScrollChangeListener whose lambda takes the same five parameters.
        sv_root.setOnScrollChangeListener(((NestedScrollView.OnScrollChangeListener) (nestedScrollView, x, y, oldX, oldY)
                -> updateToolbarOnScroll(nestedScrollView, x, y, oldX, oldY)));

        // Wired here rather than with @OnClick, so the ButterKnife binding does not set or clear
        // these two listeners.
        tvAddDranoto.setOnClickListener( view -> onTvAddDranotoClicked(view));
        fabAddDranoto.setOnClickListener( view -> onFabAddDranotoClicked(view));
    }
}
