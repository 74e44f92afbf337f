/*
 * Shows the voucher transfer history as two lists, in and out, with a tab bar switching between
 * them. initViews finds the views, wires the four pull-to-refresh layouts, the tabs and the back
 * button, then calls refreshData. refreshData shows a loading indicator and asks ApiClient to
 * fetch the history, and the result comes back as an MB_DranotoTransactionHistoryEvent delivered
 * to onMessageEvent. That handler stops every spinner, hides the loading indicator, and either
 * fills each side with a TransactionHistoryAdapter or flips that side's ViewSwitcher to its empty
 * page.
 */
package app.dranoto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.asw.moneyback.R;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.event.MB_DranotoTransactionHistoryEvent;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_Transaction_History_response;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.voucher.adapter.TransactionHistoryAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.StatusCodeChecks;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ShareHistoryFragment extends BaseFragment implements CustomOnBackPressedListener {
    public View rootView;
    public TabLayout tabs;
    public ViewSwitcher historySwitcher;
    public RecyclerView inHistoryList;
    public RecyclerView outHistoryList;
    public Button leftButton;
    public RecyclerView.Adapter inAdapter;
    public RecyclerView.Adapter outAdapter;
    public RecyclerView.LayoutManager inLayoutManager;
    public RecyclerView.LayoutManager outLayoutManager;
    public TextView lastUpdateText;
    public TextView outUpdateText;
    /**
     * Child 0 holds the list and child 1 the empty page. showInList and showInEmpty rely on that
     * order, and outSwitcher follows the same order.
     */
    public ViewSwitcher inSwitcher;
    public ViewSwitcher outSwitcher;
    /**
     * There are four refresh layouts, two per side. All of them call refreshData, and
     * onMessageEvent stops all four spinners no matter which one started the refresh.
     */
    public SwipeRefreshLayout inRefresh;
    public SwipeRefreshLayout inNullRefresh;
    public SwipeRefreshLayout outRefresh;
    public SwipeRefreshLayout outNullRefresh;

    public ShareHistoryFragment() {

    }

    /**
     * Both lists come back in one response, so refreshing either side reloads both.
     */
    public void refreshData() {
        showLoading();
        ApiClient.getInstance(getContext()).fetchDranoToTransactionHistory();
    }

    /**
     * Picks the pattern by AppState.languageCode. "zt" puts the markers 時 and 分 after the hour and
     * minute, and any other code uses HH:mm. Both format the current moment using the device's
     * default time zone and locale.
     */
    public String getCurrentTimeText() {
        String datePatternForEngAmPm = "dd/MM/yyyy HH:mm";
        SimpleDateFormat formatForEngAmPm = new SimpleDateFormat(datePatternForEngAmPm);
        String datePatternForZhAmPm = "dd/MM/yyyy HH時mm分";
        SimpleDateFormat formatForZhAmPm = new SimpleDateFormat(datePatternForZhAmPm);
        if (AppState.languageCode.equals("zt")) {
            return formatForZhAmPm.format(new Date());
        } else {
            return formatForEngAmPm.format(new Date());
        }

    }

    @Override
    public void onBackPressed() {
        getFragmentManager().popBackStack();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mb_e_voucher_share_history_fragment, container, false);
        initViews();
        AnalyticsEvents.logScreenView(getActivity(), "my-account/dranoto/voucher-transaction-history");
        return rootView;
    }

    /**
     * POSTING mode runs this handler on whichever thread posted the event, so the view updates
     * here need the event to be posted on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_DranotoTransactionHistoryEvent event) {
        outRefresh.setRefreshing(false);
        inRefresh.setRefreshing(false);
        inNullRefresh.setRefreshing(false);
        outNullRefresh.setRefreshing(false);
        hideLoading();

        // Lists are shown only when the call succeeded and the status code passes
        // isCode1000To1999. A side whose list is null or empty falls back to its empty page.
        if (event.isSuccess() && StatusCodeChecks.isCode1000To1999(event.getEvent())) {
            if (event.getEvent().data.inListVO != null && event.getEvent().data.inListVO.size() > 0) {
                showInList(event.getEvent().data.inListVO);
            } else {
                showInEmpty();
            }

            if (event.getEvent().data.outListVO != null && event.getEvent().data.outListVO.size() > 0) {
                showOutList(event.getEvent().data.outListVO);
            } else {
                showOutEmpty();
            }
        } else {
            showInEmpty();
            showOutEmpty();

            showErrorDialog(event.getEvent().getStatus().getMessage());
        }
    }

    public void showInList(List<MB_dranoTo_Transaction_History_response.ListVOobj> dataList) {

        // Checks for null or empty again even though onMessageEvent already did. Each call builds
        // a new adapter and layout manager, replacing the previous ones instead of updating them.
        if (dataList != null && dataList.size() >= 1) {
            inSwitcher.setDisplayedChild(0);
            lastUpdateText.setText(this.getCurrentTimeText());
            inAdapter = new TransactionHistoryAdapter(getContext(), dataList);
            inLayoutManager = new LinearLayoutManager(getContext());
            inHistoryList.setLayoutManager(inLayoutManager);
            inHistoryList.setAdapter(inAdapter);
        } else {
            showInEmpty();
        }
    }

    /**
     * Mirrors showInList for the out side, using outSwitcher, outUpdateText and outHistoryList.
     */
    public void showOutList(List<MB_dranoTo_Transaction_History_response.ListVOobj> dataList) {

        if (dataList != null && dataList.size() >= 1) {
            outSwitcher.setDisplayedChild(0);
            outUpdateText.setText(this.getCurrentTimeText());
            outAdapter = new TransactionHistoryAdapter(getContext(), dataList);
            outLayoutManager = new LinearLayoutManager(getContext());
            outHistoryList.setLayoutManager(outLayoutManager);
            outHistoryList.setAdapter(outAdapter);
        } else {
            showOutEmpty();
        }
    }

    public void initViews() {

        leftButton = (Button) rootView.findViewById(R.id.btn_left);
        inHistoryList = (RecyclerView) rootView.findViewById(R.id.rv_history);
        historySwitcher = (ViewSwitcher) rootView.findViewById(R.id.vs_history);
        tabs = (TabLayout) rootView.findViewById(R.id.tabs);
        lastUpdateText = (TextView) rootView.findViewById(R.id.tv_last_update);
        outUpdateText = (TextView) rootView.findViewById(R.id.tv_out_update_date);
        outHistoryList = (RecyclerView) rootView.findViewById(R.id.rv_used_history);
        inSwitcher = (ViewSwitcher) rootView.findViewById(R.id.vs_in_inside_history);
        outSwitcher = (ViewSwitcher) rootView.findViewById(R.id.vs_out_inside_history);

        inRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.srlInhistory);
        outRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.srlouthistory);

        inNullRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.srlNull);
        outNullRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.srlOutNull);

        // Each listener stamps its side's label straight away, before the fetch completes.
        // onMessageEvent stamps it again when the results or the empty page are shown.
        inRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lastUpdateText.setText(ShareHistoryFragment.this.getCurrentTimeText());
                refreshData();
            }
        });

        outRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                outUpdateText.setText(ShareHistoryFragment.this.getCurrentTimeText());
                refreshData();
            }
        });

        inNullRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lastUpdateText.setText(ShareHistoryFragment.this.getCurrentTimeText());
                refreshData();
            }
        });

        outNullRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                outUpdateText.setText(ShareHistoryFragment.this.getCurrentTimeText());
                refreshData();
            }
        });

        tabs.addOnTabSelectedListener(new TabSelectedListener());
        leftButton.setOnClickListener(new BackClickListener());

        // Runs last, so every view field the event handler touches is assigned before the fetch is
        // requested.
        refreshData();
    }

    /**
     * Shows the in switcher's empty page and stamps the time. onMessageEvent also calls this when
     * a fetch fails.
     */
    public void showInEmpty() {
        inSwitcher.setDisplayedChild(1);
        lastUpdateText.setText(this.getCurrentTimeText());
    }

    public void showOutEmpty() {
        outSwitcher.setDisplayedChild(1);
        outUpdateText.setText(this.getCurrentTimeText());
    }

    public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Uses the tab's position directly as historySwitcher's child index, so the tab order
            // must match the switcher's child order. Unselecting or reselecting a tab does
            // nothing.
            historySwitcher.setDisplayedChild(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }
}
