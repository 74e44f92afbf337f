/*
 * Builds an e-stamp landing screen. onCreateView binds the views, styles the toolbar and sends two
 * list requests. Two EventBus handlers store the two resulting lists and feed them to a single
 * DratetecAdapter. The shared pendingRequests counter holds the list back until both responses
 * have counted down. After that, openPendingPromotion may push a promotion fragment for an id
 * taken from the arguments or from AppState's banner fields. Scrolling past the background image
 * switches the toolbar between a transparent and a filled, titled look, and isCollapsed tracks
 * which one is showing.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.rest.event.DrateTecListEvent;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecListEvent;
import com.telvovex.moneyback.rest.model.response.DrateTecListResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.Dratetec_list_response;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.ui.adapter.DratetecAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DratetecAdapter.OnStampClickListener so that taps on list items come back to
 * onStampClick.
 */
public class SimplifiedDratetecLandingFragment extends BaseFragment implements DratetecAdapter.OnStampClickListener  {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.sv_root)
    public NestedScrollView sv_root;
    @BindView(R.id.rivBackground)
    public ImageView rivBackground;
    @BindView(R.id.toolbar)
    public RelativeLayout toolbar;
    @BindView(R.id.tvDratetecTitle)
    public TextView tvDratetecTitle;


    @BindView(R.id.rvMainContent)
    public RecyclerView rvMainContent;

    public View rootView;
    public Context context;
    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name.
     */
    public final String logTag = getClass().getSimpleName();
    public DratetecAdapter adapter;
    /**
     * True while the toolbar shows its filled, titled state. updateToolbarForScroll checks it so
     * that each look is applied once per crossing, not on every scroll event.
     */
    public boolean isCollapsed = false;
    /**
     * Counts the list responses still outstanding. requestData sets it to 2, and each event
     * handler decrements it first, whatever the outcome.
     */
    public int pendingRequests = 0;
    /**
     * Filled from DratetecListEvent. The handler replaces the list object itself, so the adapter
     * only sees the new data after updateStamps.
     */
    public ArrayList<Dratetec_list_response.DataBean> dratetecItems = new ArrayList<>();
    /**
     * Filled from DrateTecListEvent. openPendingPromotion searches this list for stamp counts.
     */
    public ArrayList<DrateTecListResponse.DataBean> drateTecItems = new ArrayList<>();

    /**
     * Id to open as soon as loading finishes. It comes from the "drateTecId" argument and is cleared
     * once used, so that promotion opens only once.
     */
    public String pendingDrateTecId = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is null when the fragment was created without newInstance, and then no id
        // is pending.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            pendingDrateTecId = bundle.getString("drateTecId");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_simplified_dratetec_landing, container, false);
        // Fills the @BindView fields. It must run before setupViews and setupRecyclerView, which
        // use them, as does the context assignment below.
        ButterKnife.bind(this, rootView);
        context = getContext();

        AnalyticsEvents.logScreenView(getActivity(), "my-account/dratetec");

        setupViews();
        // The adapter is created before requestData, so it already exists when a response handler
        // calls updateStamps.
        setupRecyclerView();
        requestData();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logError(logTag, "onResume");

        // post() delays the scroll until the view's queued layout work has run. Each resume
        // therefore starts at the top.
        sv_root.post(() -> {
            scrollToTop();
        });
    }


    public void setupRecyclerView() {
        // The adapter starts with the two still-empty lists and is handed replacements later
        // through updateStamps.
        adapter = new DratetecAdapter(context, dratetecItems, drateTecItems, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvMainContent.setLayoutManager(layoutManager);
        rvMainContent.setAdapter(adapter);
    }

    public void setupViews() {
        tvDratetecTitle.setText(getString(R.string.simplified_title_dratetec));
        // The toolbar starts transparent, which matches the expanded state where isCollapsed is
        // false.
        toolbar.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        tvTitle.setText(getString(R.string.simplified_title_dratetec));
        tvTitle.setVisibility(View.GONE);
        btnBack.setImageResource(R.drawable.arrow_left_white);
        btnBack.setColorFilter(ContextCompat.getColor(context, R.color.white));
        if(AppState.isVip)
            rivBackground.setImageResource(R.drawable.simplified_background_gold);
        else
            rivBackground.setImageResource(R.drawable.simplified_background);
        // The cast selects NestedScrollView's own OnScrollChangeListener overload for the lambda.
        sv_root.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            updateToolbarForScroll(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
    }

    /**
     * Compares scrollY with the background's measured height. With a height of 600, scrollY 601
     * collapses the toolbar, and returning to 600 or less expands it again. The arrow keeps the
     * same drawable in both looks; only its tint changes, from white to the VIP title colour.
     */
    private void updateToolbarForScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Before the first layout the measured height is 0, so any positive scrollY counts as
        // collapsed.
        if (scrollY <= rivBackground.getMeasuredHeight()) {
            if (isCollapsed) {
                isCollapsed = false;

                Utils.animateBackgroundFade(context, toolbar);
                tvTitle.setVisibility(View.GONE);
                btnBack.setImageResource(R.drawable.arrow_left_white);
                btnBack.setColorFilter(ContextCompat.getColor(context, R.color.white));
            }
        } else {
            if (!isCollapsed) {
                isCollapsed = true;
                Utils.animateBackgroundIn(context, toolbar, true);
                tvTitle.setVisibility(View.VISIBLE);
                btnBack.setImageResource(R.drawable.arrow_left_white);
                tvTitle.setTextColor(ContextCompat.getColor(context, Utils.getVipTitleColorRes()));
                btnBack.setColorFilter(ContextCompat.getColor(context, Utils.getVipTitleColorRes()));
            }
        }
    }

    private void scrollToTop() {
        sv_root.scrollTo(0, 0);
    }

    public void requestData() {
        // Two responses are expected, one DratetecListEvent and one DrateTecListEvent. The list is
        // shown only after both have decremented this counter.
        pendingRequests = 2;
        // Both fetches are sent together. Their results arrive as separate events, in either
        // order.
        showLoading();
        ApiClient.getInstance(context).fetchDratetecList();
        ApiClient.getInstance(context).fetchStampList();
    }


    /**
     * ThreadMode.POSTING runs this handler on whatever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DratetecListEvent event) {
        pendingRequests--;
        if (event.isSuccess()) {
            // In maintenance mode the handler returns after the decrement and leaves dratetecItems
            // unchanged.
            if (event.getResponse().isMaintenance())
                return;

            this.dratetecItems = event.getResponse().getData();

            // The count only reaches 0 on the second response. For example, 2 drops to 1 here if
            // this event comes first, and the other handler then shows both lists.
            if (pendingRequests <= 0) {
                hideLoading();
                adapter.updateStamps(dratetecItems, drateTecItems);
                openPendingPromotion();
            }

        } else {
            // On failure, whatever lists are already stored are shown (possibly empty), together
            // with the server's message.
            if (pendingRequests <= 0) {
                hideLoading();
                adapter.updateStamps(dratetecItems, drateTecItems);
            }
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DrateTecListEvent event) {
        pendingRequests--;
        if (event.isSuccess()) {
            // In maintenance mode the handler returns after the decrement, keeping the earlier
            // drateTecItems.
            if (event.getEvent().isMaintenance()) {
                return;
            }

            this.drateTecItems = event.getEvent().getData();

            if (pendingRequests <= 0) {
                hideLoading();
                adapter.updateStamps(dratetecItems, drateTecItems);
                openPendingPromotion();
            }

        } else {
            // A failure here hides loading and shows a fixed titled error dialog straight away,
            // without checking pendingRequests.
            hideLoading();
            dialogHelper.showTitledResponseDialog(getString(R.string.offerDetail_title_3HKRedemptionError),
                    getString(R.string.error_default_msg));
        }
    }

    public static SimplifiedDratetecLandingFragment newInstance(String drateTecId) {
        SimplifiedDratetecLandingFragment fragment = new SimplifiedDratetecLandingFragment();
        Bundle bundle = new Bundle();
        // The key must match the one onCreate reads back into pendingDrateTecId.
        bundle.putString("drateTecId", drateTecId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStampClick(int drateTecId, int availableStamps) {
        SimplifiedDratetecPromotionLandingFragment fragment = new SimplifiedDratetecPromotionLandingFragment();
        fragment.dratetecId = String.valueOf(drateTecId);
        fragment.dratetecName = String.valueOf(availableStamps);
        addFragment(fragment, getId());
    }

    // Opens the promotion page for an e-stamp id that was passed in or left pending, once the lists are loaded
    public final void openPendingPromotion() {
        // An id from the arguments takes priority over the banner flag. TextUtils.isEmpty treats
        // both null and "" as no id.
        if(!TextUtils.isEmpty(pendingDrateTecId)) {
            int availableStamps = 0;
            if(drateTecItems.size() > 0) {
                // The ids are compared as strings, ignoring case, and the last match wins. With
                // pending "12" and an item whose id is 12, availableStamps becomes that item's
                // stamps; with no match it stays 0.
                for(int i = 0; i < drateTecItems.size(); i++) {
                    if(pendingDrateTecId.equalsIgnoreCase(String.valueOf(drateTecItems.get(i).getId()))) {
                        availableStamps = drateTecItems.get(i).getStampsOfUser();
                    }
                }
            }
            SimplifiedDratetecPromotionLandingFragment fragment = new SimplifiedDratetecPromotionLandingFragment();
            fragment.dratetecId = String.valueOf(pendingDrateTecId);
            fragment.dratetecName = String.valueOf(availableStamps);
            addFragment(fragment, getId());
            // The id is cleared so that a later completed load does not open the promotion again.
            pendingDrateTecId = null;
        } else if (AppState.isBannerDratetecProgram) {
            int availableStamps = 0;
            if(drateTecItems.size() > 0) {
                for(int i = 0; i < drateTecItems.size(); i++) {
                    // Uses the same matching as above, but against AppState.bannerDratetecId.
                    if(AppState.bannerDratetecId.equalsIgnoreCase(String.valueOf(drateTecItems.get(i).getId()))) {
                        availableStamps = drateTecItems.get(i).getStampsOfUser();
                    }
                }
            }
            SimplifiedDratetecPromotionLandingFragment fragment = new SimplifiedDratetecPromotionLandingFragment();
            fragment.dratetecId = AppState.bannerDratetecId;
            fragment.dratetecName = String.valueOf(availableStamps);
            addFragment(fragment, getId());
            // The global flag is reset so the banner promotion opens once.
            AppState.isBannerDratetecProgram = false;
        }
    }

    @OnClick(R.id.btnBack)
    public void onBtnBackClicked() {
        // popBackStackImmediate pops the top back-stack entry synchronously instead of scheduling
        // it.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }
}
