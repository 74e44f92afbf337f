/*
 * Shows the user's offer history as a paged two-column grid and handles the actions started from
 * it. Pages are requested through ApiClient, and each result comes back asynchronously as an
 * event-bus message, which is merged into offerItems and mirrored into AppState. The page,
 * noMoreData and loading fields tie requests to responses, so at most one fetch runs at a time and
 * scrolling stops fetching after a short page. onResume must run first: it installs the layout
 * manager, scroll and refresh listeners, then starts the load from page 0. Taps on grid items open
 * a card screen, and like taps send add or remove requests whose results arrive as further events.
 */
package com.telvovex.moneyback.fragment.history;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.adapter.HistoryMainRecyclerViewAdapter;
import com.telvovex.moneyback.fragment.CardFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.CardDataObject;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.MyWalletMainGridViewItem;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.rest.event.AddtoWalletFromListEvent;
import com.telvovex.moneyback.rest.event.HistoryDetailListResponseEvent;
import com.telvovex.moneyback.rest.event.RemoveWalletFromListEvent;
import com.telvovex.moneyback.rest.event.onclosehistoryEvent;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.HistoryListItemBtnLikeOnClickEvent;
import com.telvovex.moneyback.updateEvent.HistoryRecyclerLoadMoreEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.MyWalletRecyclerViewAdapterOnItemClickEvent;
import com.telvovex.moneyback.updateEvent.WhatshotRecentViewAllOnClickUpdateEvent;

import app.core.ApiClient;
import app.core.AccountTabContainerFragment;
import app.util2.AppState;
import app.util2.DebugLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryMainFragment extends AccountTabContainerFragment implements CustomOnBackPressedListener {

    //views
    @BindView(R.id.img_bg)
    public ImageView img_bg;
    @BindView(R.id.img_bg_pattern)
    public ImageView img_bg_pattern;
    @BindView(R.id.rl_topBar)
    public RelativeLayout rl_topBar;
    @BindView(R.id.tv_topbar_title)
    public TextView tv_topbar_title;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.history_gridview)
    public RecyclerView history_gridview;
    @BindView(R.id.rlMyWalletEmptyOverlay)
    public RelativeLayout rlMyWalletEmptyOverlay;
    @BindView(R.id.tv_empty_title)
    public TextView tv_empty_title;
    @BindView(R.id.tv_empty_string_1)
    public TextView tv_empty_string_1;
    @BindView(R.id.tv_empty_string_2)
    public TextView tv_empty_string_2;
    //datas
    public View rootView;


    /**
     * Index of the next page to request: zero after a refresh, and increased by one for each
     * successful response.
     */
    public int page = 0;
    /**
     * Set once a response holds fewer than 10 items; after that, loadPage only hides the loading
     * indicator until refreshData clears the flag.
     */
    public boolean noMoreData;
    /**
     * True from the moment a fetch is sent until its response event is handled, so scroll events
     * cannot start a second request for the same page.
     */
    public boolean loading = false;
    /**
     * When true, going back also selects page 0 of the main activity's pager through the event
     * bus.
     */
    public boolean returnToMainPage;

    public HistoryMainRecyclerViewAdapter historyAdapter;
    /**
     * Every offer loaded so far, in page order; updateAdapter rebuilds the grid from this list, so
     * it must be non-null before any rebuild.
     */
    public ArrayList<OfferDetailItem> offerItems;
    public Context fragmentContext;

    public Bundle savedState;

    /**
     * Empties the grid at once, then asks for page 0 with a page size of 10; if a fetch is already
     * in flight, the loading flag makes loadPage send nothing.
     */
    public void refreshData() {
        DebugLog.logError("TEST", "pull refresh");
        noMoreData = false;
        page = 0;
        offerItems = new ArrayList<>();
        updateAdapter();
        loadPage(0, 10);
    }

    public void updateTopBar() {
        img_bg.setVisibility(View.GONE);
        tv_topbar_title.setTextColor(getResources().getColor(R.color.dusk_blue));
    }

    /**
     * Builds a new adapter on each call, wrapping every OfferDetailItem in a grid item, instead of
     * updating the old adapter in place.
     */
    public void updateAdapter() {
        ArrayList<MyWalletMainGridViewItem> arrayListMyWallets = new ArrayList<>();
        for (int i = 0; i < offerItems.size(); i++) {
            arrayListMyWallets.add(new MyWalletMainGridViewItem(offerItems.get(i)));
        }

        historyAdapter = new HistoryMainRecyclerViewAdapter(getActivity(), arrayListMyWallets);
        history_gridview.setAdapter(historyAdapter);
    }

    @OnClick(R.id.btn_left)
    public void btn_left() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        ((MainActivity) getActivity()).onBackPressed();
        // The activity handles the back step first; the pager event is posted only after it.
        if (returnToMainPage) {
            BaseAdapterEvent e = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            e.setPosition(0);
            MyApplication.getInstance().eventBus.post(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_history_main, container, false);
        // bind ButterKnife
        ButterKnife.bind(this, rootView);
        savedState = savedInstanceState;

        fragmentContext = getContext();

        return rootView;
    }

    /**
     * Opens the card screen for the tapped offer, using the event's position as an index into
     * offerItems.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MyWalletRecyclerViewAdapterOnItemClickEvent event) {
        boolean isRedemtpion = offerItems.get(event.getPosition()).getOfferType().getTitle().equalsIgnoreCase("redemption");

        CardFragment cardfragment = new CardFragment();

        cardfragment.isFromMyWallet = false;
        cardfragment.showToolbar = true;
        cardfragment.setCardData(new CardDataObject(R.mipmap.ic_launcher, offerItems.get(event.getPosition())), 3);

        // On host tab 0 the card replaces this fragment's own view id; on other tabs it goes into
        // the container and the container margin is reset.
        if (getHostTabIndex() == 0) {
            replaceFragment(cardfragment, getId());
        } else {
            replaceFragment(cardfragment, getContainerId());
            resetContainerMargin(3);
        }

        // Leaves the grid empty after navigating away; onResume reloads from page 0 when the
        // fragment comes back.
        offerItems = new ArrayList<>();
        updateAdapter();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only host tabs 0 and 1 set up and load the list; on any other tab the fragment stays
        // idle.
        if (getHostTabIndex() != 1 && getHostTabIndex() != 0) {
            return;
        }

        swipeRefreshLayout.setRefreshing(false);

        // The grid setup must come before refreshData, because loading and the scroll listener
        // depend on the layout manager set here.
        restoreMainBottomBar();
        setupGridView();

        updateTopBar();

        refreshData();
    }

    /**
     * Sends the request and returns at once; the data arrives later in the
     * HistoryDetailListResponseEvent handler, which clears loading again.
     */
    public void loadPage(int pageId, int size) {
        if (noMoreData) {
            hideLoading();

            return;
        }

        // A call made while a request is pending is dropped rather than queued.
        if (!loading) {

            hideTab();
            tv_topbar_title.setText(getString(R.string.label_history_navigation_bar));

            swipeRefreshLayout.setRefreshing(true);
            ApiClient.getInstance(fragmentContext).fetchOfferHistoryList(pageId, size);
            loading = true;

        }
    }


    public void setupGridView() {
        if (historyAdapter != null)
            historyAdapter.notifyDataSetChanged();

        // Every item gets a span of 1 in two columns, so each row shows two offers.
        int spanCount = 2;

        final StickyHeaderGridLayoutManager lm = new StickyHeaderGridLayoutManager(spanCount);
        lm.setHeaderBottomOverlapMargin(getResources().getDimensionPixelSize(R.dimen.header_shadow_size));

        lm.setSpanSizeLookup(new StickyHeaderGridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int section, int position) {
                return 1;
            }
        });

// Set the layout manager to the recycler
        history_gridview.setLayoutManager(lm);

        history_gridview.setNestedScrollingEnabled(false);
        history_gridview.setHasFixedSize(true);
        history_gridview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls can trigger a load, so scrolling back up never fetches.
                if (dy > 0) //check for scroll down
                {
                    StickyHeaderGridLayoutManager llm = (StickyHeaderGridLayoutManager) history_gridview.getLayoutManager();
                    int lastVisiblePosition = llm.findLastVisibleItemPosition();
                    // Loads when the last visible item is within the final two positions: with 10
                    // items and item 8 visible, 10 <= 8 + 2 triggers loadPage(page, 10).
                    if (llm.getItemCount() <= (lastVisiblePosition + 2)) {
                        loadPage(page, 10);
                    }
                }
            }
        });

        rlMyWalletEmptyOverlay.setVisibility(View.GONE);


        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        swipeRefreshLayout.setRefreshing(true);
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshData();

                            }
                        }, 0);
                    }
                }
        );
    }

    /**
     * Handles a history page response: on success it merges the data, moves to the next page and
     * redraws while keeping the scroll position; on failure it shows the server message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(HistoryDetailListResponseEvent event) {
        hideLoading();
        swipeRefreshLayout.setRefreshing(false);

        // The loading indicator and spinner are hidden before this check, so they stop even when
        // the response is otherwise ignored.
        if (getHostTabIndex() != 1 && getHostTabIndex() != 0) {
            return;
        }

        if (event.isSuccess()) {

            // Page 0 replaces the list, while later pages are appended to it: after a first page
            // of 10 and a second of 4, the list holds 14 items and page becomes 2.
            if (page > 0) {
                offerItems.addAll(event.getResponse().getData());
            }

            AppState.setWalletOfferList(page == 0 ? event.getResponse().getData() : offerItems);
            // The list is read back from AppState, so later appends start from what AppState
            // returns.
            offerItems = AppState.getWalletOfferList();

            page = page + 1;
            // A short page means the server has no more items, which stops further scroll loads.
            if (event.getResponse().getData().size() < 10)
                noMoreData = true;

            // Keeps the scroll position while the adapter is rebuilt with the new page.
            Parcelable listState = history_gridview.getLayoutManager().onSaveInstanceState();
            updateAdapter();
            history_gridview.getLayoutManager().onRestoreInstanceState(listState);

        } else {
            // not success
            showGeneralDialog("", event.getMessage());
        }
        // Cleared for failures as well, so the next scroll or refresh can send a new request.
        loading = false;
        restoreMainBottomBar();

        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                restoreMainBottomBar();

            }
        }, 200);

    }

    /**
     * Starts an add or remove request for a liked offer; the request is only sent when the user is
     * logged in.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(HistoryListItemBtnLikeOnClickEvent event) {
        showLoading();
        if (AppState.isLoggedIn()) {
            if (event.isAdd()) {
                ApiClient.getInstance(getContext()).addOffer(event.getOfferID(), event.getOfferName());
            } else {
                ApiClient.getInstance(getContext()).removeWalletOffer(event.getOfferID());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddtoWalletFromListEvent event) {
        hideLoading();

        if (getHostTabIndex() != 1 && getHostTabIndex() != 0)
            return;

        // A response counts as success only when it exists and its status code is between 1000 and
        // 1999 inclusive; a null response shows the dialog.
        if ((event.getResponse() != null) && ((event.getResponse().getStatus().getCode() >= 1000) && (event.getResponse().getStatus().getCode() <= 1999))) {
            AppState.setSessionActive(true);

        } else {
            SimpleDialogFragment newFrag = new SimpleDialogFragment();
            newFrag.setDialogType(1);
            newFrag.setTitle(getString(R.string.general_oops));
            newFrag.setMessage(event.getMessage());
            newFrag.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
            newFrag.show(getFragmentManager(), "");

        }
    }

    /**
     * Same success rule as the add response, but a failure goes through showErrorDialog instead of
     * a custom dialog.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RemoveWalletFromListEvent event) {

        hideLoading();

        if (getHostTabIndex() != 1 && getHostTabIndex() != 0) {
            return;
        }

        if ((event.getResponse() != null) && ((event.getResponse().getStatus().getCode() >= 1000) && (event.getResponse().getStatus().getCode() <= 1999))) {
            AppState.setSessionActive(true);

        } else {
            showErrorDialog(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(HistoryRecyclerLoadMoreEvent event) {
    }

    /**
     * Reloads the history from page 0 whenever this event is posted.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WhatshotRecentViewAllOnClickUpdateEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(onclosehistoryEvent event) {
        ((MainActivity) getActivity()).onBackPressed();
    }

}
