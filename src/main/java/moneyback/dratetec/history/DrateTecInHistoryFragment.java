/*
 * Shows the signed-in user's "in" transaction history. requestTransactionHistory raises a loading
 * indicator and asks ApiClient for the history of drateTecId; the reply arrives as a
 * DratetecTransactionHistoryEvent whose handler hides the indicator and either fills the list or
 * shows the empty layout. Requests go out at view creation and on swipe refresh when logged in,
 * and on every filter-change event. The last-update label first shows only today's date and is
 * replaced with date and time once a reply is handled.
 */
package moneyback.dratetec.history;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.asw.moneyback.R;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecTransactionHistoryEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecTransactionHistoryResponse;
import com.telvovex.moneyback.updateEvent.MB_drateTecTransactionHistoryChangeFilterEvent;

import app.core.ApiClient;
import app.dratetec.DratetecHistoryAdapter;
import app.core.BaseFragment;
import app.util2.AppState;
import app.util2.DebugLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "in" tab. It requests the transaction history for drateTecId and shows the "in" entries of the
 * response.
 */
public class DrateTecInHistoryFragment extends BaseFragment {

    public TextView lastUpdateText;
    public TextView lastUpdateNullText;
    public RecyclerView historyList;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter historyAdapter;

    public RelativeLayout emptyLayout;
    public String drateTecId;
    public final String logTag="MB_Dratetec_History_In_Fragment";
    public SwipeRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mb_dranoto_dratetec_history_in, container, false);

        lastUpdateText = view.findViewById(R.id.tv_last_update);
        lastUpdateNullText = view.findViewById(R.id.tv_last_update_null);
        historyList = view.findViewById(R.id.ry_histroty);
        emptyLayout = view.findViewById(R.id.rl_trasaction_null);
        refreshLayout = view.findViewById(R.id.srl_refresh);

        refreshLayout.setOnRefreshListener(new InRefreshListener());

        // Runs before the login check below; for a logged-in user it also sends the first request.
        updateLastUpdateTime();
        // Check if user is not log in, then show empty layout
        if(!AppState.isLoggedIn()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

        return view;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_drateTecTransactionHistoryChangeFilterEvent event){
        // The new id replaces the old one and a request is sent at once, without checking login
        // state.
        drateTecId=event.geteStampId();
        requestTransactionHistory();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public final void updateLastUpdateTime() {
        long curTime = new Date().getTime();
        // Date only, no time; the reply handler later rewrites the label with hours and minutes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String date = dateFormat.format(curTime);

        lastUpdateText.setText(getString(R.string.e_stamp_history_in_last_update) + " " + date);

        // Logged-out users only get the label, no request.
        if(AppState.isLoggedIn()){
            requestTransactionHistory();
        }
    }

    public class InRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // The spinner is stopped right away, not when the reply arrives; the loading indicator
            // raised by requestTransactionHistory covers the wait.
            refreshData(DrateTecInHistoryFragment.this);
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Static wrapper that takes the fragment explicitly and just refreshes the label and data.
     */
    public static void refreshData(DrateTecInHistoryFragment fragment) {
        fragment.updateLastUpdateTime();
    }

    /**
     * showLoading here is paired with hideLoading in the DratetecTransactionHistoryEvent handler.
     * drateTecId is null until a filter event arrives.
     */
    public void requestTransactionHistory() {
        DebugLog.logError(logTag,"callTransactionHistoryApi");
        showLoading();
        ApiClient.getInstance(getContext()).fetchDrateTecTransactionHistory(drateTecId);
    }

    public void showTransactionHistory(List<DratetecTransactionHistoryResponse.DataBean.InOutBean> datas) {
        // A new layout manager and adapter are built on each reply instead of updating the old
        // ones; true marks this as the in list, where the out tab passes false.
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        historyAdapter = new DratetecHistoryAdapter(getActivity(), datas, true);
        historyList.setLayoutManager(layoutManager);
        historyList.setAdapter(historyAdapter);
    }
    
    
    /**
     * The out tab handles the same event type, so one reply can drive both tabs, each reading its
     * own list.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DratetecTransactionHistoryEvent event) {
        DebugLog.logError(logTag,"callTransactionHistoryApi: in");
        hideLoading();
        // Each level is checked for null before getIn is read; an empty in list is treated the
        // same as no data.
        if (event.isSuccess() && event.getEvent() != null && event.getEvent().getData() != null && event.getEvent().getData().getIn()!=null&& event.getEvent().getData().getIn().size() > 0) {
            showTransactionHistory(event.getEvent().getData().getIn());

            SimpleDateFormat simpleDateFormatBE = new SimpleDateFormat("MM/dd/yyyy HH:mm");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            SimpleDateFormat simpleDateFormatTC = new SimpleDateFormat("dd/MM/yyyy HH時mm分");

            String formattedDate = "";
            long currentTimeMillis = System.currentTimeMillis();
            // Language code "zt" picks the pattern with 時 and 分 around the minutes, e.g. 14:05
            // becomes "14時05分"; languageCode must be non-null.
            if(AppState.languageCode.equals("zt")) {
                formattedDate = simpleDateFormatTC.format(currentTimeMillis);
            } else {
                formattedDate = simpleDateFormat.format(currentTimeMillis);
            }


            // Success writes lastUpdateText, while the else branch writes lastUpdateNullText
            // instead.
            lastUpdateText.setText(getString(R.string.e_stamp_history_in_last_update) + " " + formattedDate);
            emptyLayout.setVisibility(View.GONE);
        } else {
            // Show Generic Error Dialog
            if (!event.isSuccess() && event.getMessage() != null && !TextUtils.isEmpty(event.getMessage())) {
                showGeneralDialogWithButton(getString(R.string.general_oops), event.getMessage(), getString(R.string.general_dismiss_cap));
            }
            emptyLayout.setVisibility(View.VISIBLE);

            Date currentTime = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            SimpleDateFormat simpleDateFormatTC = new SimpleDateFormat("dd/MM/yyyy HH時mm分");
            String formattedDate="";
            if(AppState.languageCode.equals("zt")){
                formattedDate = simpleDateFormatTC .format(currentTime);
            }else{
                formattedDate = simpleDateFormat.format(currentTime);
            }
            lastUpdateNullText.setText(getString(R.string.e_stamp_history_in_last_update)+ " " + formattedDate);
        }
    }
}
