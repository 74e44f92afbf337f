/*
 * Shows the user's point transaction history. onCreateView binds the views, sets up the toolbar,
 * attaches an adapter over an empty list, and calls fetchTransactionHistory with the loading state
 * on. The reply arrives as a TransactionHistoryResponseEvent. A non-empty list goes to the adapter
 * with a last-updated time; empty data shows the empty-record panel, and a failure shows that
 * panel plus an error dialog. The info button opens a dialog that explains the screen.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.rest.event.TransactionHistoryResponseEvent;
import com.telvovex.moneyback.rest.model.response.TransactionHistoryResponse;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.ui.adapter.TransactionHistoryAdapter;
import app.util2.AnalyticsEvents;
import app.util2.DebugLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Point transaction history. The list starts empty, and rows arrive through
 * TransactionHistoryResponseEvent after fetchTransactionHistory.
 */
public class SimplifiedTransactionHistoryFragment extends BaseFragment {

    @BindView(R.id.rvMainContent)
    public RecyclerView rvMainContent;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.btnInfo)
    public ImageView btnInfo;
    @BindView(R.id.toolbar)
    public RelativeLayout toolbar;
    @BindView(R.id.tvLastUpdate)
    public TextView tvLastUpdate;
    @BindView(R.id.sv_root)
    public NestedScrollView sv_root;
    @BindView(R.id.llEmptyRecord)
    public LinearLayout llEmptyRecord;

    public final String logTag = getClass().getSimpleName();

    public View rootView;
    public Context context;
    public TransactionHistoryAdapter transactionAdapter;
    /**
     * Handed to the adapter at setup; later rows reach the adapter through updateData.
     */
    public ArrayList<TransactionHistoryResponse.Data> transactions = new ArrayList<>();

    @OnClick
    public void onBtnBackClicked() {
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @OnClick
    public void onBtnInfoClicked() {
        // The dialog is built with an empty title, the info text as its content, and a close label
        // on its extra button.
        SimplifiedDialogFragment infoDialog = new SimplifiedDialogFragment();
        infoDialog.setTitle("");
        infoDialog.setContent(getString(R.string.transaction_history_info));
        infoDialog.setExtraButtonLabel(getString(R.string.luckydraw_btn_close));
        infoDialog.setTncMode(false);
        infoDialog.show(getFragmentManager(), "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_simplified_transaction_history, container, false);
        ButterKnife.bind(this, rootView);
        context = getContext();

        AnalyticsEvents.logScreenView(getActivity(), "my-account/point-transaction-history");
        AnalyticsEvents.logViewTxnHistory(getActivity());

        setupToolbar();
        setupRecyclerView();
        // Called after setupRecyclerView, so the adapter exists before any response event reaches
        // onMessageEvent.
        loadTransactions();
        return rootView;
    }

    private void scrollToTop() {
        sv_root.scrollTo(0, 0);
    }

    /**
     * Loading is shown first; onMessageEvent calls hideLoading at its start, whichever way the
     * reply goes.
     */
    public void loadTransactions() {
        showLoading();
        ApiClient.getInstance(getActivity()).fetchTransactionHistory();
    }

    public void setupRecyclerView() {
        transactionAdapter = new TransactionHistoryAdapter(context, transactions);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMainContent.setLayoutManager(mLayoutManager);
        rvMainContent.setAdapter(transactionAdapter);
    }

    /**
     * Runs on the posting thread and updates views, so it relies on the event being posted on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TransactionHistoryResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            // Null data and a zero-size list are both treated as no records.
            if (event.getResponse().getData() != null && event.getResponse().getData().size() != 0) {
                llEmptyRecord.setVisibility(View.GONE);
                sv_root.setVisibility(View.VISIBLE);
                // The time shown is the moment the reply was handled, formatted as two-digit day,
                // two-digit month and four-digit year with 24-hour time. It replaces the literal
                // %s in the label.
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                tvLastUpdate.setText(getActivity().getString(R.string.transaction_history_last_updated).replace("%s", format.format(new Date())));

                transactionAdapter.updateData(event.getResponse().getData(), context);
            } else {
                llEmptyRecord.setVisibility(View.VISIBLE);
                sv_root.setVisibility(View.GONE);
            }
        } else {
            llEmptyRecord.setVisibility(View.VISIBLE);
            sv_root.setVisibility(View.GONE);
            // On failure the list area is hidden and a general error dialog is shown; the adapter
            // keeps whatever rows it already had.
            showGeneralDialog(getString(R.string.general_oops), getString(R.string.siebel_common_error));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logError(logTag, "onResume");

        // Posted to the view's queue so the scroll runs after work already queued, such as layout,
        // rather than immediately.
        sv_root.post(() -> scrollToTop());
    }

    public void setupToolbar() {
        tvTitle.setText(getString(R.string.simplified_title_transactionHistory));
        btnInfo.setVisibility(View.VISIBLE);
    }

}
