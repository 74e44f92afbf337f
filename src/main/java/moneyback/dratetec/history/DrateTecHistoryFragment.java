/*
 * Builds the history screen: a two-tab pager for "in" and "out" history plus a brand filter
 * overlay. onCreateView binds every view first, then setupFilterList builds the filter list and
 * setupTabs wires the tabs, pager, back button and overlay clicks. The chosen brand is tracked by
 * selectedIndex; its id goes to the pager adapter once when the pager is built, and a
 * filter-change event later moves selectedIndex, updates the label and closes the overlay. Overlay
 * state also shows in filterIcon's rotation, 180 degrees when open and 360 (same as 0) when
 * closed.
 */
package moneyback.dratetec.history;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.rest.model.response.Dratetec.Dratetec_list_response;
import com.telvovex.moneyback.updateEvent.MB_drateTecTransactionHistoryChangeFilterEvent;
import com.telvovex.moneyback.view.NoScrollViewPager;

import app.core.BaseFragment;
import app.dratetec.StampFilterAdapter;
import app.dratetec.StampPagerAdapter;
import app.util2.AnalyticsEvents;
import app.util2.DebugLog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrateTecHistoryFragment extends BaseFragment {

    public NoScrollViewPager viewPager;
    public TabLayout tabLayout;
    public ViewSwitcher historySwitcher;
    public Button backButton;
    public StampPagerAdapter pagerAdapter;
    public ViewSwitcher inSwitcher;
    public ViewSwitcher outSwitcher;
    public RelativeLayout filterButton;
    public TextView filterNameText;
    public ImageView filterIcon;
    public RelativeLayout filterOverlay;


    public RecyclerView filterContent;
    public RecyclerView.LayoutManager filterLayoutManager;
    public RecyclerView.Adapter filterAdapter;
    public List<Dratetec_list_response.DataBean> brands;

    public final String logTag= "MB_Dratetec_History_Fragment";
    public boolean filterOpen=false;
    /**
     * Index into brands for the current brand; starts at the first entry.
     */
    public int selectedIndex=0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mb_dranoto_dratetec_history, container, false);

        viewPager = view.findViewById(R.id.vp_pager);
        tabLayout = view.findViewById(R.id.tab_layout);
        historySwitcher = view.findViewById(R.id.vs_history);
        backButton = view.findViewById(R.id.btn_left);
        inSwitcher = view.findViewById(R.id.vs_in_inside_history);
        outSwitcher = view.findViewById(R.id.vs_in_inside_history);

        filterButton = view.findViewById(R.id.rlFilterClick);
        filterOverlay = view.findViewById(R.id.rlFilterOverlay);
        filterNameText = view.findViewById(R.id.tvFilterName);
        filterIcon = view.findViewById(R.id.ivFilterIcon);
        filterContent = view.findViewById(R.id.rvFilterContent);

        // Both setup methods dereference the view fields, so they must run after the findViewById
        // calls above.
        setupFilterList();
        setupTabs();

        // A failing analytics call is only logged, so the view is still returned.
        try {
            AnalyticsEvents.logScreenView(getActivity(), "my-account/dratetec/history");
        }catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_drateTecTransactionHistoryChangeFilterEvent event){
        // Compares the event id with each brand id as text, ignoring case; the last match wins and
        // no match leaves selectedIndex as it was. Example: brands with ids 5 and 7 and event id
        // "7" give selectedIndex 1. brands must be non-null here.
        for (int i = 0; i < brands.size(); i++) {
            if (event.geteStampId().equalsIgnoreCase(""+brands.get(i).getId())){
                selectedIndex = i;
            }
        }

        filterNameText.setText(brands.get(selectedIndex).getBrand());
        // Resets the arrow to the closed angle used by the overlay click handler.
        filterIcon.setRotation(0f + 360f);
        filterOpen = false;
        filterOverlay.setVisibility(View.GONE);

        // Redraws the filter rows so they reflect the new selection.
        filterAdapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logError(logTag,"onResume");
    }

    public final void setupTabs() {

        TextView inText = new TextView(getContext());
        TextView outText = new TextView(getContext());

        inText.setText(getContext().getString(R.string.e_stamp_history_in));
        outText.setText(getContext().getString(R.string.e_stamp_history_Out));

        inText.setGravity(Gravity.CENTER);
        outText.setGravity(Gravity.CENTER);


        // Tabs are added in then out, giving positions 0 and 1 that the pager pages follow;
        // getTabCount below is 2.
        tabLayout.addTab(tabLayout.newTab().setCustomView(inText));
        tabLayout.addTab(tabLayout.newTab().setCustomView(outText));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });


        // This listener moves the tab indicator when the page changes; the tab listener below
        // moves the page when a tab is picked, keeping both in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Swiping is off, so pages change only through tab taps.
        viewPager.setNoScroll(true);


        // With no brands the id is an empty string and the label shows "N/A".
        String drateTecId="";
        if (brands != null && brands.size() != 0){
            drateTecId= ""+ brands.get(selectedIndex).getId();
        }else{
            drateTecId="";
        }
        if (brands != null && brands.size() != 0){
            filterNameText.setText(brands.get(selectedIndex).getBrand());
        }else{
            filterNameText.setText("N/A");
        }

        // The id is fixed at construction; later brand changes reach the tab pages through the
        // filter-change event they subscribe to, not through this adapter.
        pagerAdapter = new StampPagerAdapter(
                getChildFragmentManager(),
                tabLayout.getTabCount(),
                ""+ drateTecId
        );

        viewPager.setAdapter(pagerAdapter);
        // Starts on the "in" page.
        viewPager.setCurrentItem(0);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



        // Opening shows the overlay and turns the arrow to 180 degrees.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterOpen = true;
                filterOverlay.setVisibility(View.VISIBLE);
                filterIcon.setRotation(0f + 180f);
            }

        });

        // A tap on the overlay closes it and turns the arrow back to 360 degrees, the same state
        // the filter-change event leaves.
        filterOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterOpen = false;
                filterOverlay.setVisibility(View.GONE);
                filterIcon.setRotation(0f + 360f);
            }

        });

    }

    public final void setupFilterList() {
        filterLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        String drateTecId="";
        // The first brand is flagged selected whatever selectedIndex is; the id is read only when
        // selectedIndex is in range, otherwise it stays empty.
        if (brands != null && brands.size() >= 1){
            brands.get(0).setSelected(true);

            if (selectedIndex < brands.size()) {
                drateTecId=""+ brands.get(selectedIndex).getId();
            }
        }

        // The adapter receives the same list object, which may be null, along with the current
        // brand id.
        filterAdapter = new StampFilterAdapter(getActivity(), brands, drateTecId);
        filterContent.setLayoutManager(filterLayoutManager);
        filterContent.setAdapter(filterAdapter);
    }
}
