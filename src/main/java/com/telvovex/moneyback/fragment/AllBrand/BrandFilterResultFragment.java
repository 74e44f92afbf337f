/*
 * Shows a three-column grid of brands sorted and filtered from the sort models the host puts in
 * `sortModels` before the view is created. `setupViews` takes the selected sort value and filter
 * values from those models and calls `filterBrands`. `filterBrands` asks `BrandFilter` for
 * matching brands, refills the grid, updates the count text and scrolls back to the top. The
 * filter icon opens a `BrandFilterFragment`, whose apply callback runs `filterBrands` again.
 * Tapping a brand finds it by id among the latest brands and opens its detail screen.
 */
package com.telvovex.moneyback.fragment.AllBrand;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvovex.moneyback.activity.Frient3Party.FriendsOfViewAllActivity;
import com.telvovex.moneyback.adapter.EarnAndRedeemBrandRecyclerViewAdapter;
import com.telvovex.moneyback.fragment.HKeStamp.DratetecPromotionActivity;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.EarnAndRedeemGridViewItem;
import com.telvovex.moneyback.model.SortItem;
import com.telvovex.moneyback.model.SortModel;
import com.telvovex.moneyback.view.FilterImageView;

import app.core.BaseFragment;
import app.earn.offer.listener.BrandActionListener;
import app.util2.AppState;
import app.util2.BrandFilter;
import app.util2.GlobalDataStore;
import app.util2.LocaleHelper;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.List;

public class BrandFilterResultFragment extends BaseFragment {

    @BindView(R.id.back_btn)
    public ImageView backBtn;
    @BindView(R.id.tvTopBrandNum)
    public TextView tvTopBrandNum;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.ivFilter)
    public FilterImageView ivFilter;
    @BindView(R.id.rvFeature)
    public RecyclerView rvFeature;
    @BindView(R.id.fbButton2)
    public FloatingActionButton fbButton2;
    @BindView(R.id.nvMain)
    public NestedScrollView nvMain;
    /**
     * Root of the inflated layout, kept so that `onCreateView` can return it after binding and
     * setup.
     */
    public View rootView;
    public EarnAndRedeemBrandRecyclerViewAdapter brandAdapter;
    /**
     * The grid's rows; `setBrandItems` refills this same list in place rather than replacing it.
     */
    public List<EarnAndRedeemGridViewItem> gridItems;
    /**
     * Created on the first filter tap and reused afterwards, so its state carries over between
     * openings.
     */
    public BrandFilterFragment filterFragment;
    /**
     * Stays empty until `setupViews` finds sort models; `filterBrands` compares the chosen sort
     * against it.
     */
    public String defaultValue = "";
    public String selectedValue;
    public ArrayList<String> selectedFilters;
    /**
     * Must be set before `onCreateView`; when it is null, no filtering runs and the filter icon
     * does nothing.
     */
    public ArrayList<SortModel> sortModels;
    public boolean filterEnabled;
    public Context context;
    /**
     * Tracks whether the scroll-to-top button is shown, so visibility changes only when it crosses
     * the threshold.
     */
    public boolean fabVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        LocaleHelper.refreshLocale(getContext());
        rootView = inflater.inflate(R.layout.fragment_brand_filter_result, container, false);
        // Binding has to come before `setupViews`, which reads every bound view.
        ButterKnife.bind(this, rootView);
        // Cached for the adapter, `BrandFilter`, the theme colours and the string lookups that
        // follow.
        context = getContext();
        setupViews();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.ivFilter)
    public void onFilter() {
        if (sortModels != null) {
            // `filterEnabled` and the sort models are copied in only when the fragment is first
            // created; later taps show it with whatever state it kept.
            if (filterFragment == null) {
                filterFragment = new BrandFilterFragment();
                filterFragment.enabled = filterEnabled;
                // The filter screen gets this fragment's model objects by contents, not this list
                // itself.
                filterFragment.sortModels.clear();
                filterFragment.sortModels.addAll(sortModels);
                filterFragment.setCallback(new BrandFilterFragment.FilterCallback() {
                    @Override
                    public void onClose() {
                        // Other host activities leave the filter screen's models unchanged; unlike
                        // `onReset`, this fragment's own `sortModels` is not touched.
                        if (getActivity() instanceof FriendsOfViewAllActivity) {
                            filterFragment.sortModels = ((FriendsOfViewAllActivity) getActivity()).buildSortModels();
                        } else if (getActivity() instanceof DratetecPromotionActivity) {
                            filterFragment.sortModels = ((DratetecPromotionActivity) getActivity()).buildSortModels();
                        }
                        filterFragment.refreshAdapter();
                    }

                    @Override
                    public void onReset() {
                        // Rebuild the filter screen's models from the host, then copy the freshly
                        // built (cleared) models, so this list holds the same objects again.
                        if (getActivity() instanceof FriendsOfViewAllActivity) {
                            filterFragment.sortModels = ((FriendsOfViewAllActivity) getActivity()).buildSortModels();
                        } else if (getActivity() instanceof DratetecPromotionActivity) {
                            filterFragment.sortModels = ((DratetecPromotionActivity) getActivity()).buildSortModels();
                        }
                        sortModels.clear();
                        sortModels.addAll(filterFragment.sortModels);
                        filterFragment.refreshAdapter();
                    }

                    @Override
                    public void onApply(String sortValue, ArrayList<String> filters) {
                        // The filter screen's choice replaces the current result.
                        filterBrands(sortValue, filters);
                    }

                    @Override
                    public void updateSorts(ArrayList<SortModel> sortModels) {
                    }
                });
            }
            // This fragment's id is passed as the container for the replacement.
            replaceFragment(filterFragment, getId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        getActivity().onBackPressed();
    }

    /**
     * Hands the detail screen both the tapped grid cell and the full brand record found for it.
     */
    public final void openBrandDetail(EarnAndRedeemGridViewItem item, BrandListItem brandListItem) {
        BrandItemDetailFragment fragment = new BrandItemDetailFragment();
        fragment.gridItem = item;
        fragment.brandItem = brandListItem;
        showFragmentIfNotAdded(fragment, getId());
    }

    //RECYCLERVIEW GRIDLAYOUTMANAGER
    public final void setupRecyclerView() {
        gridItems = new ArrayList<>();
        brandAdapter = new EarnAndRedeemBrandRecyclerViewAdapter(context, (ArrayList<EarnAndRedeemGridViewItem>) gridItems);
        // Three columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        // Result counts change with every filter, so the list's size is not fixed.
        rvFeature.setHasFixedSize(false);
        rvFeature.setLayoutManager(gridLayoutManager);
        rvFeature.setAdapter(brandAdapter);
    }

    public final void setupViews() {
        setupRecyclerView();
        selectedFilters = new ArrayList<>();
        // `get(1)` below assumes at least two models whenever the list is non-empty.
        if (sortModels != null && sortModels.size() > 0) {
            // The first sort model holds the sort order, the second one the filters
            defaultValue = sortModels.get(0).getSortItems().get(0).getValue();
            // If several sort items are selected, the last one wins; with none selected the first
            // (default) sort applies, as the filter screen's own apply does.
            selectedValue = defaultValue;
            // Example: with sort items [A, B selected, C selected], `selectedValue` becomes C's
            // value.
            for (int i = 0; i < sortModels.get(0).getSortItems().size(); i++) {
                if (sortModels.get(0).getSortItems().get(i).isSelect()) {
                    selectedValue = sortModels.get(0).getSortItems().get(i).getValue();
                }
            }
            // Every selected filter value is collected in list order; with none selected, the list
            // stays empty.
            for (int i = 0; i < sortModels.get(1).getSortItems().size(); i++) {
                if (sortModels.get(1).getSortItems().get(i).isSelect()) {
                    selectedFilters.add(sortModels.get(1).getSortItems().get(i).getValue());
                }
            }
            filterBrands(selectedValue, selectedFilters);
        }

        tvTitle.setTextColor(Utils.getThemeColor(context));
        tvTopBrandNum.setTextColor(Utils.getThemeColor(context));

        // VIP users get gold icons; all others get blue.
        backBtn.setImageResource(AppState.isVip ? R.drawable.back_gold : R.drawable.back_blue);
        fbButton2.setImageDrawable(AppState.isVip ? context.getDrawable(R.drawable.arrow_up_gold) : context.getDrawable(R.drawable.arrow_up_blue));
        fbButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outer scroll view holds the grid, so scrolling it to the top is what moves
                // the page up.
                nvMain.scrollTo(0, 0);
            }
        });

        // Show the scroll-to-top button only once the list is scrolled down
        nvMain.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView onScroll, int varh, int varv, int oldVarh, int oldVarv) {
                // Example: a vertical scroll of 5 px hides the button and 11 px shows it.
                if (varv <= 10) {
                    if (fabVisible) {
                        fabVisible = false;
                        fbButton2.setVisibility(View.GONE);
                    }
                } else {
                    if (!fabVisible) {
                        fabVisible = true;
                        fbButton2.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Requires a non-null `mSelectedValue`, because `equals` is called on it. Example: default
     * sort with no filters clears the bubble, and default sort with one filter sets it.
     */
    public void filterBrands(String mSelectedValue, ArrayList<String> mSelectedFilters) {
        // Mark the filter icon when a non-default sort or any filter is active
        if (!mSelectedValue.equals(defaultValue) && mSelectedFilters.size() == 0)
            ivFilter.setFilterBubble(true);
        else if (mSelectedFilters.size() > 0)
            ivFilter.setFilterBubble(true);
        else
            ivFilter.setFilterBubble(false);

        ArrayList<BrandListItem> brands = BrandFilter.filterBrands(context, mSelectedValue, mSelectedFilters, "");
        setBrandItems(brands);
        updateBrandCount(brands);
        // Each new result starts from the top of the list.
        rvFeature.scrollTo(0, 0);
    }

    public final void updateBrandCount(ArrayList<BrandListItem> brands) {
        // Every "%s" in the string is replaced by the result size; for example, 12 brands turns
        // "%s" into "12".
        tvTopBrandNum.setText(context.getString(R.string.all_brand_brand_num).replace("%s", "" + brands.size()));
    }

    public void setBrandItems(ArrayList<BrandListItem> brands) {
        // Grid cells are rebuilt one per brand, in result order, with the numeric id turned into a
        // string so clicks can match on it.
        gridItems.clear();
        for (BrandListItem item : brands) {
            gridItems.add(new EarnAndRedeemGridViewItem(item.getName(), "" + item.getId(), item.getUnreadCount(), item.getHorizontalLogoImage()));
        }
        brandAdapter.setBrands(brands);
        brandAdapter.notifyDataSetChanged();
        // A fresh listener is set on each refill.
        brandAdapter.setListener(new BrandActionListener() {
            @Override
            public void onBrandClick(EarnAndRedeemGridViewItem item) {
                // The first brand whose id matches opens its detail screen; if no brand matches,
                // the tap does nothing.
                ArrayList<BrandListItem> brandArray = GlobalDataStore.getLatestBrands();
                for (int i = 0; i < brandArray.size(); i++) {
                    if (item.getBrandId().equals(String.valueOf(brandArray.get(i).getId()))) {
                        openBrandDetail(item, brandArray.get(i));
                        break;
                    }
                }
            }
        });
    }
}
