/*
 * Runs the offer search screen: a SearchView whose text filters a local list of suggestion titles,
 * plus chips for recent searches kept in Hawk, chips for hot searches and a horizontal list of
 * popular locations. onStart and onResume ask ApiClient for suggestions, hot searches and
 * locations, and the @Subscribe handlers take the matching events and fill suggestionItems, the
 * hot chips and the location list. Typing swaps panels through QueryTextListener. Submitting,
 * tapping a chip and tapping a result all go through submitSearch, which records the keyword and
 * opens the results panel. showingResults decides whether back returns to the search panel or
 * closes the activity.
 */
package com.telvovex.moneyback.fragment.offerRedesign;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ApiClient;
import app.ui.adapter.SearchResultAdapter;
import com.orhanobut.hawk.Hawk;
import app.ui.home.listener.PopularLocationListener;
import app.ui.home.factory.HomeSectionFactory;
import app.store.state.StorePopularLocationState;
import app.util2.AnalyticsEvents;
import app.util2.AppState;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.fragment.HKeStamp.ExploreLocationFragment;
import com.telvovex.moneyback.fragment.homeRedesign.adapter.LocationListAdapter;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.model.StorePopularLocation;
import com.telvovex.moneyback.rest.event.HotSearchEvent;
import com.telvovex.moneyback.rest.event.SearchSuggestionEvent;
import com.telvovex.moneyback.rest.event.StorePopularLocationResponseEvent;
import com.telvovex.moneyback.rest.model.response.HotSearchResponse;
import com.telvovex.moneyback.view.CustomSearchTextView;
import com.telvovex.moneyback.view.FilterImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EarnAndRedeemOfferSearchFragment extends EarnAndRedeemOfferAbstractFragment implements CustomOnBackPressedListener {

    public View rootView;

    @BindView(R.id.ivFilter)
    public FilterImageView ivFilter;
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.rlClose)
    public LinearLayout rlClose;
    @BindView(R.id.search_view)
    public SearchView searchView;
    @BindView(R.id.rlPopularLocationLayout)
    public RelativeLayout rlPopularLocationLayout;
    @BindView(R.id.rl_main_search)
    public RelativeLayout rl_main_search;

    @BindView(R.id.flRecentLayout)
    public FlexboxLayout flRecentLayout;
    @BindView(R.id.flHotLayout)
    public FlexboxLayout flHotLayout;
    @BindView(R.id.rlHotSearchLayout)
    public RelativeLayout rlHotSearchLayout;
    @BindView(R.id.rlSearchLayout)
    public RelativeLayout rlSearchLayout;
    @BindView(R.id.rlSearchResultLayout)
    public RelativeLayout rlSearchResultLayout;
    @BindView(R.id.rl_main_result)
    public RelativeLayout rl_main_result;
    @BindView(R.id.rvSearchResult)
    public RecyclerView rvSearchResult;
    @BindView(R.id.rvPopularLocation)
    public RecyclerView rvPopularLocation;
    @BindView(R.id.tlLayout)
    public TabLayout tlLayout;


    public SearchResultAdapter searchResultAdapter;
    public LocationListAdapter popularLocationAdapter;

    /**
     * Hawk key of the stored recent-search list, shared by showRecentSearches, saveRecentSearch,
     * updateRecentVisibility and delete.
     */
    public String historyKey = "searchHistoryList";
    /**
     * In-memory copy of the stored history, oldest first.
     */
    public ArrayList<String> recentSearches;
    /**
     * Created in setupSearchView and shared by every recent and hot chip, so chips can only be
     * built after setupSearchView has run.
     */
    public FlexboxLayout.LayoutParams chipLayoutParams;

    public SearchView.SearchAutoComplete searchEditText;
    /**
     * The same list instance the search adapter was built with; filterOffers clears and refills it
     * in place.
     */
    public ArrayList<OfferDetailItem> filteredOffers;
    /**
     * Titles from the latest successful SearchSuggestionEvent, and the only data filterOffers
     * searches.
     */
    public ArrayList<OfferDetailItem> suggestionItems = new ArrayList<>();

    /**
     * True while the results panel is shown; back and ivBack use it to choose between returning to
     * the search panel and finishing the activity.
     */
    public boolean showingResults = false;


    /**
     * Any text shows the filtered result list and the clear button; empty text brings back the
     * recent, hot and location sections. setQuery calls from submitSearch and the clear actions
     * also land here.
     */
    public class QueryTextListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextChange(String newText) {
            if (newText.length() > 0) {
                filterOffers(newText);

                rlClose.setVisibility(View.VISIBLE);
                rlSearchResultLayout.setVisibility(View.VISIBLE);
                rlSearchLayout.setVisibility(View.GONE);
                rlHotSearchLayout.setVisibility(View.GONE);
                rlPopularLocationLayout.setVisibility(View.GONE);

            } else {
                rlClose.setVisibility(View.GONE);
                updateRecentVisibility();
                rlHotSearchLayout.setVisibility(View.VISIBLE);
                rlSearchResultLayout.setVisibility(View.GONE);
                rlPopularLocationLayout.setVisibility(View.VISIBLE);
            }
            // Returning false leaves SearchView to do its default handling as well.
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            AnalyticsEvents.logSearchEvent(getActivity(), AnalyticsEvents.searchKeywordEvent, query);
            submitSearch(filteredOffers, query, AnalyticsEvents.searchKeywordNoResultEvent);

            return false;
        }
    }

    @OnClick
    public void delete(View view) {
        // Only acts when history is stored; otherwise the chips and section stay as they are.
        if (Hawk.contains(historyKey)) {
            Hawk.delete(historyKey);
            recentSearches = new ArrayList<>();
            flRecentLayout.removeAllViews();
            rlSearchLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (showingResults) {
            // showSearchLayout runs first, and clearing the query then drives QueryTextListener's
            // empty-text branch, which restores the hot and location sections.
            showSearchLayout();
            searchView.setQuery("", false);
        } else {
            // Undoes the "result" type set in onCreateView before the activity closes.
            setOfferType("offer");
            restoreMainBottomBar();
            getActivity().finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.search_offer_fragment, container, false);

        this.context = getContext();

        setOfferType("result");

        // Views must be bound before setupSearchView and setupResultList use them, and context is
        // set earlier because setupResultList hands it to the adapter.
        ButterKnife.bind(this, rootView);

        setupSearchView();
        setupResultList();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        setOfferType("offer");
        super.onDestroyView();
    }


    @OnClick({R.id.rlClose, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing the query drives QueryTextListener's empty-text branch, which hides this
            // button again.
            case R.id.rlClose: {
                searchView.setQuery("", false);
                break;
            }
            // Same behaviour as onBackPressed.
            case R.id.ivBack: {
                if (showingResults) {
                    showSearchLayout();
                    searchView.setQuery("", false);
                } else {
                    setOfferType("offer");
                    restoreMainBottomBar();
                    getActivity().finish();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Rebuilds the recent chips from Hawk, first storing an empty list when none exists. Walking
     * from the end shows the newest keyword first because saveRecentSearch appends: stored [a, b,
     * c] gives chips c, b, a. Tapping a chip logs it and searches its text. Needs searchEditText
     * set, since updateRecentVisibility reads it.
     */
    public final void showRecentSearches(FlexboxLayout.LayoutParams param) {
        flRecentLayout.removeAllViews();
        recentSearches = new ArrayList<>();

        if (!Hawk.contains(historyKey)){
            Hawk.put(historyKey, recentSearches);
        } else {
            recentSearches = (ArrayList<String>) Hawk.get(historyKey);
        }

        updateRecentVisibility();

        for (int i = recentSearches.size() - 1; i >= 0; i--) {
            CustomSearchTextView chipview = new CustomSearchTextView(context);
            chipview.setText("" +  recentSearches.get(i));
            chipview.setLayoutParams(param);
            chipview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AnalyticsEvents.logSearchEvent(getActivity(), AnalyticsEvents.recentSearchEvent, chipview.getText());
                    submitSearch(filteredOffers, chipview.getText(), AnalyticsEvents.recentSearchNoResultEvent);

                }
            });
            flRecentLayout.addView(chipview);
        }
    }

    /**
     * Adds a keyword to the history, oldest at index 0. A keyword already present is not added
     * again and keeps its place. With 10 or more entries index 0 is dropped first, so an eleventh
     * new keyword leaves ten. The whole list is written back to Hawk each call.
     */
    public final void saveRecentSearch(String search_result) {
        boolean islatest = false;
        // Loads lazily when called before showRecentSearches has filled the cache.
        if (recentSearches == null) {
            recentSearches = Hawk.get(historyKey, new ArrayList<String>());
        }
        if (recentSearches.size() != 0) {
            for (int i = 0; i < recentSearches.size(); i++) {
                if (search_result.equals(recentSearches.get(i))) {
                    islatest = true;
                    break;
                }
            }

            if (recentSearches.size() >= 10) {
                recentSearches.remove(0);
            }

            if (!islatest) {
                recentSearches.add(search_result);
            }

        } else {
            recentSearches.add(search_result);
        }

        Hawk.put(historyKey, recentSearches);
    }

    /**
     * Hiding the close button here overrides QueryTextListener's non-empty branch, which has just
     * run through submitSearch's setQuery.
     */
    public final void showSearchResults() {

        showingResults = true;

        tlLayout.setVisibility(View.VISIBLE);
        ivFilter.setVisibility(View.VISIBLE);
        rlClose.setVisibility(View.GONE);

        rl_main_search.setVisibility(View.GONE);
        rl_main_result.setVisibility(View.VISIBLE);
        rlPopularLocationLayout.setVisibility(View.GONE);

        setOfferType("result");
        showError("result");
    }

    /**
     * Recent chips are rebuilt first so a keyword saved by the last search shows up.
     */
    public final void showSearchLayout() {

        showRecentSearches(chipLayoutParams);

        showingResults = false;

        tlLayout.setVisibility(View.GONE);
        ivFilter.setVisibility(View.GONE);
        rlClose.setVisibility(View.VISIBLE);

        rl_main_search.setVisibility(View.VISIBLE);
        rl_main_result.setVisibility(View.GONE);
    }

    /**
     * Reads history from Hawk rather than the cache, and shows it only while the query box is
     * empty.
     */
    public void updateRecentVisibility() {

        ArrayList<String> arrayList = (ArrayList<String>) Hawk.get(historyKey);

        if (arrayList != null && !arrayList.isEmpty() && searchEditText.getText().toString().isEmpty()) {
            rlSearchLayout.setVisibility(View.VISIBLE);
        } else {
            rlSearchLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Null or empty keywords do nothing. The keyword is saved to history, stored with the
     * no-result message in inherited fields, and kept in AppState.offerSearchKeyword, which
     * onStart and onResume read back. setQuery fires onQueryTextChange, so the list is filtered
     * before showSearchResults switches panels.
     */
    public final void submitSearch(ArrayList<OfferDetailItem> items, String keyword, String noOfferMessage) {

        if (keyword != null && keyword.length() > 0) {
            saveRecentSearch(keyword);

            this.noOffersMessage = noOfferMessage;
            this.keyword = keyword;

            AppState.offerSearchKeyword = keyword;
            searchView.setQuery(keyword, false);

            showSearchResults();

        }
    }
    public final void setupSearchView() {
        //SearchView
        searchView.setQueryHint(Html.fromHtml("<font color = #686F7E>" + "search" + "</font>"));
        searchView.setOnQueryTextListener(new QueryTextListener());
        // search_src_text is the id of SearchView's inner text field; holding it lets
        // updateRecentVisibility read the current query.
        searchEditText = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);

        searchEditText.setHintTextColor(getResources().getColor(R.color.black_80));
        searchEditText.setHint(getString(R.string.search_key_world));
        searchEditText.setTextColor(getResources().getColor(R.color.greyishbrowntwo));
        searchEditText.setTextSize(13);
        // Any focus change, gained or lost, switches to the search panel.
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                showSearchLayout();
            }
        });
        chipLayoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, not dp.
        chipLayoutParams.setMargins(20, 20, 20, 20);
    }

    public final void setupResultList() {

        filteredOffers = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchResultAdapter = new SearchResultAdapter(context, filteredOffers);
        rvSearchResult.setLayoutManager(layoutManager);
        rvSearchResult.setAdapter(searchResultAdapter);

        // A tapped result is wrapped in a one-item list and submitted with its own search text;
        // the size check keeps get(pos) off an empty list.
        searchResultAdapter.setListener(new SearchResultAdapter.OnResultClickListener() {
            @Override
            public void onResultClick(int pos, String syntaxSearch) {

                ArrayList<OfferDetailItem> itemTempList = new ArrayList<>();

                if (filteredOffers != null && filteredOffers.size() > 0) {
                    itemTempList.add(filteredOffers.get(pos));
                    submitSearch(itemTempList, syntaxSearch, "");
                }
            }
        });
    }
    public void requestRandomOffers() {

        ApiClient apiClient = ApiClient.getInstance(context);
        apiClient.fetchPopularLocation("RANDOM", false);
    }

    /**
     * Requests hot-search keywords from ApiClient.
     */
    public final void requestPopularLocations() {
        ApiClient apiClient = ApiClient.getInstance(context);
        apiClient.fetchHotSearch();
    }

    /**
     * Matches the query against each title with spaces and punctuation ignored and case folded.
     * Title "Coffee & Tea" compacts to "CoffeeTea"; query "ee t" becomes "eet" and matches.
     * Punctuation is dropped only from titles, so a query containing it finds nothing.
     */
    public final void filterOffers(String newText){

        filteredOffers.clear();

        if (suggestionItems != null) {
            for (int i = 0; i < suggestionItems.size(); i++) {
                String title = suggestionItems.get(i).getTitle();

                String compactTitle = "";

                // Keep only letters and digits of the title
                for (int j = 0; j < title.length(); j++) {
                    char c = title.charAt(j);
                    if (!Character.isSpaceChar(c)) {
                        if (Character.isLetterOrDigit(c)) {
                            compactTitle += title.charAt(j);
                        }
                    }
                }


                // Only ' ' characters are removed from the query; other whitespace stays.
                newText = newText.replace(" ", "");

                if (compactTitle.toLowerCase().contains(newText.toLowerCase())) {
                    filteredOffers.add(suggestionItems.get(i));
                }
            }
        }

        // With no match a placeholder titled with the no-result string is added, so the adapter
        // never gets an empty list.
        if (filteredOffers.size() == 0) {
            OfferDetailItem item = new OfferDetailItem();
            item.setTitle(getString(R.string.search_NoResult));
            filteredOffers.add(item);
        }

        searchResultAdapter.updateItems(filteredOffers);

    }

    /**
     * POSTING runs the handler on the thread that posted the event. Retry and view-all do nothing
     * here. A location tap logs an event with spaces in the name turned into underscores ("Central
     * Park" becomes "Central_Park") and opens ExploreLocationFragment in this fragment's
     * container.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StorePopularLocationResponseEvent event){
        StorePopularLocationState state = HomeSectionFactory.createPopularLocationSection(event.getResponse().data, new PopularLocationListener() {
            @Override
            public void onLocationRetry() {

            }

            @Override
            public void onLocationViewAll() {
            }

            @Override
            public void onLocationClick(StorePopularLocation location) {
                Bundle bundle = new Bundle();
                bundle.putString("eventCategory", "Interaction");
                bundle.putString("eventAction", "ClickLocationIconEvent");
                bundle.putString("eventLabel", location.getName().replace(" ", "_"));
                bundle.putString("location_list", location.getName().replace(" ", "_"));
                bundle.putString(AnalyticsEvents.creativeSlotKey, "offers/search");
                AnalyticsEvents.logEvent(EarnAndRedeemOfferSearchFragment.this.getActivity(), "ClickLocationIconEvent", bundle);

                ExploreLocationFragment fragment = new ExploreLocationFragment();
                fragment.location = location;
                addFragment(fragment, getId());
            }

        });
        showPopularLocations(state);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(HotSearchEvent event) {
        // Success without a response changes nothing; a failure shows the message in a dialog.
        if (event.isSuccess()) {
            if (event.getResponse() != null) {
                showHotSearches(event.getResponse().getData());
            }
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SearchSuggestionEvent event) {
        if (event.isSuccess()) {
            if (event.getResponse() != null) {

                // Old suggestions are replaced only on success with a response, so a failed
                // request leaves the previous list for filterOffers.
                suggestionItems.clear();

                for (int i=0; i < event.getResponse().getData().size(); i++) {
                    OfferDetailItem item = new OfferDetailItem();
                    item.setTitle(event.getResponse().getData().get(i).getKeyword());
                    suggestionItems.add(item);
                }
            }
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    /**
     * At most the first 8 keywords become chips; a null or empty list hides the section.
     */
    public void showHotSearches(final ArrayList<HotSearchResponse.DataBean> hotSearchList) {
        if (hotSearchList != null && !hotSearchList.isEmpty()) {
            rlHotSearchLayout.setVisibility(View.VISIBLE);
            flHotLayout.removeAllViews();
            for (int i = 0; i < hotSearchList.size() && i < 8; i++) {
                CustomSearchTextView chipview = new CustomSearchTextView(context);
                chipview.setText("" + hotSearchList.get(i).getKeyword());
                chipview.setLayoutParams(chipLayoutParams);
                chipview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        AnalyticsEvents.logSearchEvent(getActivity(), AnalyticsEvents.hotSearchEvent, chipview.getText());
                        submitSearch(filteredOffers, chipview.getText(), AnalyticsEvents.hotSearchNoResultEvent);

                    }
                });
                flHotLayout.addView(chipview);
            }

        } else {
            rlHotSearchLayout.setVisibility(View.GONE);
        }

    }

    public void showPopularLocations(StorePopularLocationState state) {
        popularLocationAdapter = null;
        // A new adapter is made for each response, sized to the full location list and given this
        // fragment's container id.
        popularLocationAdapter = new LocationListAdapter(context, state.locations, state.parent, state.locations.size(), getId());

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rvPopularLocation.setLayoutManager(layoutManager);
        rvPopularLocation.setAdapter(popularLocationAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();

        // When cardOpened is set only the offers list is refreshed. Otherwise the list and filter
        // are initialised, suggestions are requested with an empty query, and any keyword kept in
        // AppState is searched again.
        if (cardOpened != true) {
            initOfferList();

            initFilter();

            //GET SUGGESTION

            ApiClient apiClient = ApiClient.getInstance(context);
            apiClient.searchSuggestion("");

            if (!AppState.offerSearchKeyword.equals("")) {
                submitSearch(null, AppState.offerSearchKeyword, "");
            }
        } else {
            updateOffersList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart runs before onResume and has already read cardOpened; resetting it here means
        // only one return counts as coming back from a card.
        if (cardOpened != true) {
            keyword = AppState.offerSearchKeyword;

            showRecentSearches(chipLayoutParams);

            requestPopularLocations();
            requestRandomOffers();

        } else {
            cardOpened = false;
        }
    }
}
