/*
 * Lists point balances with their expiry dates and refetches them from the server on every resume
 * and on pull-to-refresh. refreshData starts the spinner and asks ApiClient for the list. The
 * answer comes back as an ExpiryPointEvent to onMessageEvent, which stops the spinner and either
 * rebuilds the adapter or shows the error message. ButterKnife binds the views in onCreate, so
 * they are ready when onResume wires the listeners and starts the first fetch.
 */
package com.telvovex.moneyback.activity.MyAccount;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.activity.MyAccount.adapter.PointExpiryAdapter;
import com.telvovex.moneyback.model.MoneyBackBalance;
import com.telvovex.moneyback.rest.event.ExpiryPointEvent;

import app.core.ApiClient;
import app.core.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class PointExpiryActivity extends BaseActivity {

    @BindView(R.id.tv_ToolBarTitle)
    public TextView tvToolBarTitle;

    @BindView(R.id.tv_last_update_title)
    public TextView tvLastUpdateTitle;

    @BindView(R.id.tv_last_update)
    public TextView tvLastUpdate;

    @BindView(R.id.tvPointExpiry)
    public TextView tvPointExpiry;

    @BindView(R.id.rvPointExpiry)
    public RecyclerView rvPointExpiry;

    @BindView(R.id.srRefresh)
    public SwipeRefreshLayout srRefresh;

    @BindView(R.id.btn_left)
    public Button btnLeft;

    public PointExpiryAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Stamps the title with the current time as day/month/year and 24-hour hours:minutes, using
     * the default locale and time zone; it runs when a fetch starts and again when one succeeds.
     */
    public void updateLastUpdateText() {
        String DATE_FORMAT_I = "dd/MM/yyyy HH:mm";
        SimpleDateFormat lastUpdateFormat =  new SimpleDateFormat(DATE_FORMAT_I);
        tvLastUpdateTitle.setText(getString(R.string.e_voucher_transaction_history_last_update) + " " + lastUpdateFormat.format(new Date()));
    }

    /**
     * The request is asynchronous; its result arrives only through onMessageEvent, which is what
     * turns the spinner off again.
     */
    public void refreshData() {
        srRefresh.setRefreshing(true);
        ApiClient.getInstance(this).fetchExpiryPointList();
        updateLastUpdateText();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.point_expiry_activity);
        // Must follow setContentView, since binding looks the views up in the layout just set.
        ButterKnife.bind(this);



    }

    /**
     * Runs on the thread that posts the event, so the event must be posted on the main thread for
     * the view updates below.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ExpiryPointEvent event) {
        srRefresh.setRefreshing(false);
        // Each entry's expiring points, expiry date and original expiry date are copied into a
        // fresh ExpireBalance; an empty list yields an empty adapter.
        ArrayList<MoneyBackBalance.ExpireBalance> datas = new ArrayList<>();
        if (event.isSuccess()) {
            for (int i = 0; i < event.getResponse().getData().getExpireBalanceList().size(); i++) {
                MoneyBackBalance.ExpireBalance balance = new MoneyBackBalance.ExpireBalance();
                balance.pointWillExpire = event.getResponse().getData().getExpireBalanceList().get(i).getPointWillExpire();
                balance.expirationDate = event.getResponse().getData().getExpireBalanceList().get(i).getExpirationDate();
                balance.orginalExpirationDate = event.getResponse().getData().getExpireBalanceList().get(i).getOrginalExpirationDate();
                datas.add(balance);
            }

            // A new adapter and layout manager replace the old ones on every successful response
            // instead of updating them in place.
            adapter = new PointExpiryAdapter(this, datas);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvPointExpiry.setLayoutManager(layoutManager);
            rvPointExpiry.setAdapter(adapter);
            updateLastUpdateText();
        } else {
            // On failure the previous list stays on screen and only the message is shown.
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume; the new listener simply replaces the previous one.
        srRefresh.setOnRefreshListener(new RefreshListener());
        // Every return to the screen triggers a new fetch.
        refreshData();

        // Add the divider only once, otherwise every resume stacks another one
        if (rvPointExpiry.getItemDecorationCount() == 0) {
            rvPointExpiry.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }

        btnLeft.setOnClickListener(new BackClickListener());
    }

    /**
     * Pull-to-refresh takes the same path as a resume: spinner on, fetch, timestamp.
     */
    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            refreshData();
        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }
}
