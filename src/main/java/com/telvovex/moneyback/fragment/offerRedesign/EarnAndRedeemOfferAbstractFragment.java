/*
 * Shows a paged, tabbed and filterable list of offers for the offer type held in offerType. A
 * TypeTabListResponseEvent builds the tabs: "View all" first, then the server's types sorted by
 * sequence. It then calls loadOffers, which asks ApiClient for one page using the selected tab's
 * code, the sort and the tag filter. Results come back as OfferListEvent; showOffers replaces the
 * list on page 1 and appends on later pages, and the scroll listener asks for the next page at the
 * bottom. Events whose id differs from offerType are ignored by the list and tab handlers, so
 * several instances can share the event bus. initOfferList must run before results arrive, and
 * initFilter must run before the filter icon is tapped.
 */
package com.telvovex.moneyback.fragment.offerRedesign;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.activity.CardAcitivty;
import com.telvovex.moneyback.activity.Frient3Party.FriendsOfViewAllActivity;
import com.telvovex.moneyback.fragment.AllBrand.BrandFilterFragment;
import com.telvovex.moneyback.fragment.AllBrand.BrandItemDetailFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.CardDataObject;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.model.SortModel;
import com.telvovex.moneyback.model.TagList;
import com.telvovex.moneyback.rest.event.AddtoWalletFromListEvent;
import com.telvovex.moneyback.rest.event.OfferListEvent;
import com.telvovex.moneyback.rest.event.OfferScrollToTopEvent;
import com.telvovex.moneyback.rest.event.RemoveWalletFromListEvent;
import com.telvovex.moneyback.rest.event.TypeTabListResponseEvent;
import com.telvovex.moneyback.rest.model.response.TagListResponse;
import com.telvovex.moneyback.rest.model.response.TypeTabListResponse;
import com.telvovex.moneyback.updateEvent.EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent;
import com.telvovex.moneyback.view.FilterImageView;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.ui.adapter.OfferListAdapter;
import app.earn.offer.listener.OfferActionListener;
import app.offers.list.tabs.display.OfferDisplayFormatter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.BrandFilter;
import app.util2.DebugLog;
import app.util2.ThrottleGate;
import app.util2.Utils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment for the offer listing screens.
 * Handles the common concerns:
 *   - loading offers from the API (loadOffers, onMessageEvent)
 *   - rendering the list via OfferListAdapter (initOfferList)
 *   - handling clicks on an offer card (handleOfferClick / openCardActivity)
 *   - wallet/like state sync (onMessageEvent for AddToWallet/RemoveFromWallet)
 *   - filter / sort tabs (initFilter, setTabListener, loadOffers)
 */
public class EarnAndRedeemOfferAbstractFragment extends BaseFragment {
    ////////// Constants //////////
    public enum OfferTab {
        /**
         * loadOffers casts each tab's tag to OfferTab and sends its code as the tag id; All's "0"
         * is the same code given to the "View all" tab.
         */
        All("0"),
        VIP("99"),
        EnjoyOffer("1"),
        EarnPoint("2"),
        RedeemPoint("3"),
        WatsbagDrateTec("4"),
        EarnBonusDrateTec("5"),
        Birthday("6");
        public String code;

        OfferTab(String code) {
            this.code = code;
        }

        /**
         * Returns the same value as the public code field; loadOffers uses it as the tag id sent
         * to the API.
         */
        public String getCode2() {
            return code;
        }
    }

    ////////// Instance Variables //////////
    public final String className = this.getClass().getSimpleName();

    /**
     * Sent as the search keyword with each request, and logged when a search returns zero offers.
     */
    public String keyword = "";
    /**
     * One-based page number. Page 1 replaces the list and higher pages append. The scroll listener
     * increments it, and a tab change, a tab reselect or an applied filter resets it to 1.
     */
    public int page = 1;
    /**
     * Position of the last selected tab. onTabSelected compares against it before overwriting it,
     * and setSelectedTabBold uses it to choose the bold tab.
     */
    public int selectedTab = 0;
    /**
     * May hold an API keyword or a display label taken from the filter screen; loadOffers maps the
     * labels to API keywords before sending.
     */
    public String sortType = "RECOMMENDED";
    public ArrayList<Long> brandIds = null;
    /**
     * Stays null until the first page arrives; page 1 replaces this reference with the received
     * list.
     */
    public ArrayList<OfferDetailItem> offers;
    public OfferListAdapter offerAdapter;
    public BrandFilterFragment brandFilterFragment;
    /**
     * Total number of offers reported by the last successful response; it fills the count label.
     */
    public int totalCount = 0;
    /**
     * Cleared when the server reports no further page, which stops the scroll listener from
     * requesting more.
     */
    public boolean hasNextPage = true;
    /**
     * Set before a scroll-triggered request and cleared when a matching OfferListEvent arrives,
     * whether it succeeded or not. This keeps repeated bottom-of-scroll events from sending
     * duplicate requests.
     */
    public boolean isLoading = false;
    /**
     * Ids of the selected filter tags, sent with every request. A non-empty list turns on the
     * filter bubble.
     */
    public ArrayList<Long> filterTagIds = new ArrayList<>();
    /**
     * Passed to analytics as the context when a result is empty.
     */
    public String noOffersMessage = "";
    /**
     * Identifies this list. loadOffers and the list and tab event handlers drop anything carrying
     * a different type.
     */
    public String offerType = "offer";
    public TypeTabListResponse typeTabResponse = null;
    /**
     * Set to true when an offer card is opened.
     */
    public boolean cardOpened = false;

    ////////// UI Bindings //////////
    @BindView(R.id.ivFilter)
    public FilterImageView ivFilter;
    @BindView(R.id.tlLayout)
    public TabLayout tlLayout;
    @BindView(R.id.nvMain)
    public NestedScrollView nvMain;
    @BindView(R.id.rvOffer)
    public RecyclerView rvOffer;
    @BindView(R.id.tvNumOfOffers)
    public TextView tvNumOfOffers;
    @BindView(R.id.fbButton)
    public FloatingActionButton fbButton;

    ////////// Callback Classes //////////
    /**
     * Scroll listener for pagination.
     * Shows/hides FAB based on scroll position and loads more offers when reaching the bottom.
     */
    public class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
        /**
         * Runs on every scroll change of nvMain, both for FAB visibility and for paging.
         */
        @Override
        public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Control FAB visibility based on scroll offset
            LinearLayoutManager layoutManager = (LinearLayoutManager) rvOffer.getLayoutManager();

            // Child 0 is the first laid-out row. The FAB appears once scrollY passes that row's
            // height plus 100 pixels; for example, with a 400 px row it shows from scrollY 401
            // upward.
            if (layoutManager != null && layoutManager.getChildAt(0) != null) {
                int height = layoutManager.getChildAt(0).getMeasuredHeight();
                fbButton.setVisibility(scrollY > (height + 100) ? View.VISIBLE : View.GONE);
            }

            // Load more when scrolled to the bottom and there is a next page
            if (hasNextPage && !isLoading && scrollY == (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())) {
                // The guard above fires only when scrollY exactly equals content height minus
                // viewport height, e.g. 3000 − 1800 = 1200. isLoading is raised before the request
                // so further scroll events at the bottom do nothing until the response arrives.
                isLoading = true;
                page++;
                // Passes offerType itself, so the type check in loadOffers always lets this call
                // through.
                loadOffers(page, offerType);
            }
        }
    }

    ////////// Lifecycle Methods //////////
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Restores the filter bubble from filterTagIds when the view is recreated, e.g. after
        // returning from the filter screen.
        super.onViewCreated(view, savedInstanceState);
        // Highlight the filter icon when any tag filter set
        ivFilter.setFilterBubble(filterTagIds != null && filterTagIds.size() > 0);
    }

    ////////// UI Event Handlers //////////
    @OnClick({R.id.ivFilter})
    public void onViewClicked() {
        // Open the filter/sort screen (skipped on rapid repeated taps)
        if(ThrottleGate.isTooSoon()) return;
        // brandFilterFragment is dereferenced without a null check, so initFilter must have run
        // before this click can arrive.
        if (brandFilterFragment.sortModels == null || brandFilterFragment.sortModels.size() < 1) {
            brandFilterFragment.sortModels = buildSortOptions();
        }
        brandFilterFragment.launchedFromSearch = true;
        // Replaces the sort models with ones marked from the current sortType and filterTagIds, so
        // the filter screen opens showing the active selection.
        brandFilterFragment.sortModels = Utils.getTagSortModelsWithSelection(context, sortType, filterTagIds);
        // The filter screen goes into fl_detail when the layout has that container; otherwise it
        // replaces the container this fragment sits in.
        if (getView().findViewById(R.id.fl_detail) != null) {
            replaceFragment(brandFilterFragment, R.id.fl_detail);
        } else {
            replaceFragment(brandFilterFragment, getId());
        }
    }

    @OnClick({R.id.fbButton})
    public void fbButton() {
        // Scroll back to top
        nvMain.scrollTo(0, 0);
    }

    ////////// Tab Methods //////////
    public void setupTabs(ArrayList<String> tabTitle, ArrayList<String> tabCodes) {
        // Rebuild tabs with given titles and codes
        tlLayout.removeAllTabs();
        // tabTitle and tabCodes are parallel lists, so tabCodes must hold at least as many entries
        // as tabTitle.
        for (int i = 0; i < tabTitle.size(); i++) {
            TabLayout.Tab tab = tlLayout.newTab();
            // loadOffers later casts this tag to OfferTab, so the formatter's result must be an
            // OfferTab.
            tab.setTag(OfferDisplayFormatter.format(getContext(), tabCodes.get(i)));
            tab.setText(tabTitle.get(i));
            tlLayout.addTab(tab);
        }
        setSelectedTabBold(tlLayout, Utils.toPixelsByXdpi(15.0f, context), Utils.toPixelsByXdpi(10.0f, context));
        // The listener is attached after the tabs are added, so TabLayout's automatic selection of
        // the first tab does not trigger a load. The tab-list handler calls loadOffers itself.
        setTabListener();
    }

    public void setTabListener() {
        // Handle tab selection and re-selection
        tlLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // loadOffers reads the selected tab from tlLayout, not from selectedTab. That is
                // why selectedTab can be updated only after the comparison and the load.
                int tabPosition = tab.getPosition();
                if (tabPosition != selectedTab) {
                    // A different tab starts again from the first page, so showOffers replaces the
                    // list instead of appending to it.
                    page = 1;
                    loadOffers(page, offerType);
                }
                selectedTab = tab.getPosition();
                // Tells other subscribers to scroll to the top; this is posted on every selection,
                // even when no reload happened.
                MyApplication.getInstance().eventBus.post(new OfferScrollToTopEvent());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again always reloads its first page.
                page = 1;
                loadOffers(page, offerType);
                MyApplication.getInstance().eventBus.post(new OfferScrollToTopEvent());
            }
        });
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    /**
     * Does nothing until both the adapter and a list exist.
     */
    public void refreshOffers() {
        // Refresh the list using the current offers
        if ((offerAdapter != null) && (offers != null)) {
            offerAdapter.updateOffers(offers, context);
        }
    }

    /**
     * Empties the existing list object in place and redraws, so offers keeps the same reference.
     */
    public void clearOffers() {
        if (offers != null) offers.clear();
        refreshOffers();
    }

    public void updateOffersList() {
        // No null check, so initOfferList must have created the adapter first.
        offerAdapter.updateOffers(offers, context);
    }

    /**
     * The TabLayout's first child holds one view per tab in position order, so index i matches tab
     * position i.
     */
    public void setSelectedTabBold(TabLayout tabLayout, int tabTextPaddingLeft, int tabTextPaddingRight) {
        // Bold the text of the selected tab, normal for the others
        View root = tabLayout.getChildAt(0);
        if (root instanceof ViewGroup) {
            ViewGroup tabViewGroup = (ViewGroup) root;
            for (int i = 0, count = tabViewGroup.getChildCount(); i < count; i++) {
                View tabView = tabViewGroup.getChildAt(i);

                // Each tab view is cast to ViewGroup so its text child can be found.
                ViewGroup tabGroup = (ViewGroup) tabViewGroup.getChildAt(i);
                for (int x = 0, countL = tabGroup.getChildCount(); x < countL; x++) {
                    View tabViewChild = tabGroup.getChildAt(x);
                    // Only the style changes; the current typeface family is passed back
                    // unchanged.
                    if (tabViewChild instanceof AppCompatTextView) {
                        if (selectedTab == i)
                            ((TextView) tabViewChild).setTypeface(((AppCompatTextView) tabViewChild).getTypeface(), Typeface.BOLD);
                        else
                            ((TextView) tabViewChild).setTypeface(((AppCompatTextView) tabViewChild).getTypeface(), Typeface.NORMAL);
                    }
                }

            }
            // Requests a new layout because bold text can change the width of the tabs.
            tabLayout.requestLayout();
        }
    }

    /**
     * Sends one page request for the selected tab. The result arrives later as an OfferListEvent.
     */
    public void loadOffers(int page, String type) {
        // Request offers from the backend with current filters
        if (tlLayout.getTabAt(tlLayout.getSelectedTabPosition()) == null) return;
        // Only requests for this fragment's own type go through, since ApiClient responses are
        // matched back to it by that id.
        if (!offerType.equals(type)) return;  // ignore since type does not match
        // The matching hideLoading happens in the OfferListEvent handler.
        showLoading();

        String tagId = ((OfferTab) tlLayout.getTabAt(tlLayout.getSelectedTabPosition()).getTag()).getCode2();
        // This local copy shadows the field, so the mapping below never changes the stored
        // sortType.
        String sortType = this.sortType;
        if (sortType != null && !sortType.equals("")) {
            // Display labels from the filter screen are mapped to API keywords, comparing without
            // regard to case. Any other value, such as the default "RECOMMENDED", is sent
            // unchanged.
            if (sortType.equalsIgnoreCase(getString(R.string.filter_type_recommended))) {
                sortType = "RECOMMENDED";
            } else if (sortType.equalsIgnoreCase(getString(R.string.filter_type_latest))) {
                sortType = "LASTEST";
            } else if (sortType.equalsIgnoreCase(getString(R.string.filter_type_popular))) {
                sortType = "POPULAR";
            }
        }
        // The bottom bar stays disabled while a request is pending; both list and tab event
        // handlers turn it back on.
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).setBottomBarClickable(false);
        // Also sends ids that Utils derives from the offers currently shown.
        ApiClient.getInstance(context).fetchOffersFiltered(type, page, tagId,
                sortType, keyword, filterTagIds, Utils.getRecommendedOfferIds(offers));
    }

    public void applyTabColors() {
        // Apply the theme color to the selected tab text and indicator
        tlLayout.setTabTextColors(ContextCompat.getColor(context, R.color.brownishGrey), ContextCompat.getColor(context, getThemeColorRes()));
        tlLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, getThemeColorRes()));
    }

    ////////// EventBus Subscribers //////////
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OfferListEvent event) {
        // Re-enables the bottom bar for every event, including ones for other types.
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).setBottomBarClickable(true);
        // Home events are ignored entirely, including the spinner.
        if (!event.isHome()) {
            if (offerType.equals(event.getId())) {
                // Cleared on failure too, so a later scroll to the bottom can send a request
                // again.
                isLoading = false;
                if (event.isSuccess() && event.getResponse() != null) {
                    totalCount = event.getTotalCount();
                    if (totalCount == 0) {
                        AnalyticsEvents.logSearchNoResult(getActivity(), noOffersMessage, keyword);
                    }
                    // Copied before showOffers so the scroll listener sees the new value as soon
                    // as the list grows.
                    hasNextPage = event.isHasNextPage();
                    // showOffers reads the page field to decide whether to replace or append, so
                    // that field must still match the page requested.
                    showOffers(event.getResponse().getData().getOffers());
                }
            }
            // The spinner is hidden even when the event belongs to another type.
            hideLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TypeTabListResponseEvent event) {
        // Build tabs based on type tab list; then load offers for selected tab
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).setBottomBarClickable(true);
        // Status codes 1000 through 1999 count as success. A null response or any other code shows
        // the event's message in a dialog and builds no tabs.
        if (event.getResponse() == null || !(event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999)) {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
            return;
        }
        DebugLog.logError("idid", offerType + " " + event.getId());
        if (offerType.equals(event.getId())) {
            // "View all" is always the first tab, with code "0".
            ArrayList<String> tabTitle = new ArrayList<>();
            ArrayList<String> tabCodes = new ArrayList<>();
            tabTitle.add(getString(R.string.offer_redesign_view_all));
            tabCodes.add("0");
            // Sorts the response's own list in place, ascending by sequence, so the tabs follow
            // the server's order.
            Collections.sort(event.getResponse().getData(), new Comparator<TypeTabListResponse.TypeTabItem>() {
                @Override
                public int compare(TypeTabListResponse.TypeTabItem lhs, TypeTabListResponse.TypeTabItem rhs) {
                    return Integer.valueOf(lhs.getSequence()).compareTo(Integer.valueOf(rhs.getSequence()));
                }
            });
            for (int i = 0; i < event.getResponse().getData().size(); i++) {
                // A type gets a tab only when it has at least one offer. For example, counts of 3,
                // 0 and 5 produce "View all" plus two tabs.
                if (event.getResponse().getData().get(i).getOfferCount() > 0) {
                    tabTitle.add(event.getResponse().getData().get(i).getTitle());
                    tabCodes.add(event.getResponse().getData().get(i).getId() + "");
                }
            }
            setupTabs(tabTitle, tabCodes);
            // Loads using the current value of page; it is not reset here.
            loadOffers(page, offerType);
        } else {
            // Responses for other types only hide the spinner.
            hideLoading();
        }
    }

    /**
     * Opens the brand detail or the offer card for a tapped row; rapid repeated taps are dropped.
     */
    private void handleOfferClick(EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent event) {
        if (ThrottleGate.isTooSoon()) {
            return;
        }
        if (event.isBrand()) {
            BrandItemDetailFragment brandItemDetailFragment = new BrandItemDetailFragment();
            // The brand list is read from Hawk storage under "BRAND_LIST"; without it the tap does
            // nothing.
            ArrayList<BrandListItem> brandListItems = (ArrayList<BrandListItem>) Hawk.get("BRAND_LIST");
            if (brandListItems == null) {
                return;
            }
            for (BrandListItem brandListItem : brandListItems) {
                // Matches against the first brand of the tapped offer. If no entry matches,
                // brandItem stays unset and the detail fragment is still opened.
                if (event.getmOfferDetailItem().getBrand().get(0).getId() == brandListItem.getId()) {
                    brandItemDetailFragment.brandItem = brandListItem;
                    break;
                }
            }
            // Added to the back stack so Back returns to this list.
            replaceFragmentWithBackStack(brandItemDetailFragment, getId());
        } else {
            // The event's position indexes into this fragment's current offers list.
            openCardActivity(event, offers);
        }
    }

    ////////// Helper Methods //////////
    public void showOffers(ArrayList<OfferDetailItem> data) {
        // Update number of offers label and offer list
        String textNumOfOffer = context.getString(R.string.offer_item_num).replace("%s", "" + totalCount);
        // Every "%s" in the offer_item_num string is replaced with totalCount as text; for
        // example, 42 turns "%s" into "42".
        tvNumOfOffers.setText(textNumOfOffer);

        // Page 1 scrolls to the top and adopts the received list as offers. Later pages append to
        // it, which needs page 1 to have arrived first so that offers is not null.
        if (page == 1) {
            nvMain.scrollTo(0, 0);
            offers = data;
        } else if (page > 1) {
            offers.addAll(data);
        }
        // Redraws the whole list after a replace or an append.
        offerAdapter.updateOffers(offers, context);

    }

    /**
     * Starts over from the tab list: the tab handler rebuilds the tabs and loads offers again.
     */
    public void showError(String error) {
        // Reset number label and request the type tabs again
        tvNumOfOffers.setText("");
        showLoading();
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).setBottomBarClickable(false);
        ApiClient.getInstance(getContext()).fetchTypeTabs(offerType);
    }

    /**
     * Not filtered by offerType, so every subscribed instance updates its own list.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AddtoWalletFromListEvent event) {
        // Sync wallet state for the clicked item; update adapter
        refreshParentScreen();

        // Same 1000 to 1999 success range as the tab response.
        if (event.getResponse() != null && (event.getResponse().getStatus().getCode() >= 1000 && event.getResponse()
                .getStatus().getCode() <= 1999)) {
            AppState.setSessionActive(true);
            // offers must be non-null here. Only the first item with a matching id is updated; its
            // id is parsed as an int to look up the stored favourite count.
            for (OfferDetailItem item : offers) {
                if (item.getId().equals(event.getProductid())) {
                    item.setInWallet(true);
                    item.setWalletCount(Utils.getFavouriteCount(Integer.parseInt(item.getId())));
                    // Redraws only that row, at its index in offers.
                    offerAdapter.notifyItemChanged(offers.indexOf(item));
                    break;
                }
            }
        } else if (event.getResponse() != null && event.getResponse().getStatus().getCode() == 4064) {
            SimpleDialogFragment simpleDialog = new SimpleDialogFragment();
            simpleDialog.setDialogType(1);
            simpleDialog.setTitle(getString(R.string.general_oops));
            simpleDialog.setMessage(getString(R.string.card_error_4064));
            simpleDialog.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
            simpleDialog.show(getFragmentManager(), "");
        } else {
            Toast.makeText(getContext(), getString(R.string.my_wallet_addd_fail), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Mirror of the add handler, setting inWallet to false. It has no special dialog case.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(RemoveWalletFromListEvent event) {
        // Sync wallet state for the clicked item; update adapter
        refreshParentScreen();

        if (event.getResponse() != null && (event.getResponse().getStatus().getCode() >= 1000 && event.getResponse()
                .getStatus().getCode() <= 1999)) {
            // offers must be non-null here; the first item whose id matches is updated and the
            // loop stops.
            for (OfferDetailItem item : offers) {
                if (item.getId().equals(event.getProductid())) {
                    item.setInWallet(false);
                    item.setWalletCount(Utils.getFavouriteCount(Integer.parseInt(item.getId())));
                    offerAdapter.notifyItemChanged(offers.indexOf(item));
                    break;
                }
            }
            AppState.setSessionActive(true);
        } else {
            Toast.makeText(getContext(), getString(R.string.my_wallet_remove_fail), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Returns an empty list when no tag list is cached or it has no entries. Otherwise it combines
     * the sortList_1 entries and the tag titles through Utils.createSortModels.
     */
    public ArrayList<SortModel> buildSortOptions() {
        // Build sort options from the sort list resource + tag names
        TagListResponse tagListResponse = AppState.getTagList();
        if (tagListResponse == null || tagListResponse.getData() == null || tagListResponse.getData().size() <= 0) {
            return new ArrayList<>();
        }
        ArrayList<String> tagListSort = new ArrayList<>();
        for (TagList tagItem : tagListResponse.getData()) {
            tagListSort.add(tagItem.getTitle());
        }
        return new ArrayList<>(Utils.createSortModels(context, context.getResources()
                .getStringArray(R.array.sortList_1), false, BrandFilter.toStringArray(tagListSort), true));
    }

    /**
     * Used for the selected tab text and indicator by applyTabColors.
     */
    public int getThemeColorRes() {
        // VIP color while the flag is set, default color otherwise
        return AppState.isVip ? R.color.vip_qr_color : R.color.dusk_blue;
    }

    /**
     * Passes the tapped offer's first brand and its card data to the card screen as JSON strings.
     */
    public void openCardActivity(EarnAndRedeemVersionTwoOffersListAdapterOnClickEvent event, ArrayList<OfferDetailItem> offers) {
        cardOpened = true;
        Intent intent = new Intent(getContext(), CardAcitivty.class);
        Gson gson = new Gson();
        String brandInString = gson.toJson(event.getmOfferDetailItem().getBrand().get(0));
        // event.getPosition() must be a valid index into the given offers list.
        String cardString = gson.toJson(new CardDataObject(R.mipmap.ic_launcher, offers.get(event.getPosition())));

        intent.putExtra("brand", brandInString);
        intent.putExtra("cardDataObject", cardString);
        intent.putExtra("isMainPageClick", true);
        intent.putExtra("pageType", 7);
        getActivity().startActivity(intent);
    }

    /**
     * Hides whichever progress indicator the hosting activity shows; other hosts are left
     * unchanged.
     */
    public void refreshParentScreen() {
        // Hide the progress indicator of the hosting screen
        if (getActivity() instanceof FriendsOfViewAllActivity) {
            ((FriendsOfViewAllActivity) getActivity()).hideProgress();
        } else if (getActivity() instanceof MainActivity) {
            hideLoading();
        }
    }

    public void initOfferList() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter starts empty; showOffers fills it when the first page arrives.
        offerAdapter = new OfferListAdapter(context, new ArrayList<OfferDetailItem>());
        rvOffer.setLayoutManager(manager);
        rvOffer.setAdapter(offerAdapter);
        offerAdapter.setLikeListener(new OfferActionListener() {
                                                        @Override
                                                        public void onLikeChanged(boolean liked, OfferDetailItem clickItem) {
                                                            // Shows the host's progress before the wallet
                                                            // request; refreshParentScreen hides it when a
                                                            // wallet event arrives.
                                                            if (getActivity() instanceof FriendsOfViewAllActivity) {
                                                                ((FriendsOfViewAllActivity) getActivity()).showLoading();
                                                            }
                                                            if (getActivity() instanceof MainActivity) {
                                                                ((MainActivity) getActivity()).showLoading();
                                                            }
                                                            // For a logged-in user, the local wallet ids and
                                                            // favourite count change before the API call. The
                                                            // wallet event handlers can then read the new count
                                                            // through Utils.getFavouriteCount.
                                                            if (AppState.isLoggedIn) {
                                                                if (liked) {
                                                                    AppState.walletOfferIds.add(Integer.valueOf(clickItem.getId()));
                                                                    Utils.updateFavouriteCount(Integer.valueOf(clickItem.getId()), true);
                                                                    ApiClient.getInstance(getContext()).addOffer(clickItem.getId(), clickItem.getTitle());
                                                                } else {
                                                                    AppState.walletOfferIds.remove(Integer.valueOf(clickItem.getId()));
                                                                    Utils.updateFavouriteCount(Integer.valueOf(clickItem.getId()), false);
                                                                    ApiClient.getInstance(getContext()).removeWalletOffer(clickItem.getId());
                                                                }
                                                            } else {
                                                                // A logged-out user is sent to the login screen and
                                                                // no request is made.
                                                                startActivity(new Intent(requireContext(), SimplifiedLoginActivity.class));
                                                            }
                                                        }
                                                    });
        // Row taps go to handleOfferClick.
        offerAdapter.setClickListener(this::handleOfferClick);

        // Enables paging and FAB control for the scroll view that holds the list.
        nvMain.setOnScrollChangeListener(new ScrollChangeListener());
    }

    /**
     * Creates the filter fragment once and keeps it. It refreshes the sort models and replaces the
     * callback on every call.
     */
    public void initFilter() {
        // Initialize BrandFilterFragment callbacks and data
        if (brandFilterFragment == null)
            brandFilterFragment = new BrandFilterFragment();
        brandFilterFragment.sortModels = buildSortOptions();
        brandFilterFragment.setCallback(new BrandFilterFragment.FilterCallback() {
            private void showLoadingIndicator() {
                showLoading();
            }

            @Override
            public void updateSorts(ArrayList<SortModel> sortModels) {
                // Shows the loading indicator 100 ms later, on a Handler bound to the calling
                // thread's looper.
                new Handler().postDelayed(() -> {
                    showLoadingIndicator();
                }, 100);
            }

            @Override
            public void onReset() {
                // Rebuilds the default sort models and redraws the filter list.
                brandFilterFragment.sortModels = buildSortOptions();
                brandFilterFragment.refreshAdapter();
            }

            @Override
            public void onApply(String sort, ArrayList<String> tagNameList) {
                // The bubble is shown only when at least one tag name was chosen.
                ivFilter.setFilterBubble(tagNameList != null && tagNameList.size() > 0);
                // Stores the chosen label as given; loadOffers maps labels to API keywords.
                sortType = sort;
                ArrayList<Long> tagIds = new ArrayList<>();
                TagListResponse tagListResponse = AppState.getTagList();
                // Maps chosen tag names to ids through the cached tag list, which must be non-null
                // here. For example, the name "A" with a tag list entry A→"12" yields [12]; a
                // title that appears twice adds both ids.
                for (TagList tagList : tagListResponse.getData()) {
                    for (String tagName : tagNameList) {
                        if (tagList.getTitle().equals(tagName)) {
                            tagIds.add(Long.parseLong(tagList.getId()));
                        }
                    }
                }
                filterTagIds = tagIds;
                // A new filter always reloads from the first page.
                page = 1;
                loadOffers(page, offerType);
            }

            @Override
            public void onClose() {
            }
        });
    }

}
