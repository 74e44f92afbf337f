/*
 * Shows the "out" half of the transaction history, reusing the in tab's layout and list adapter.
 * View creation and swipe refresh only rewrite the date label, and a filter-change event only
 * stores the new id. When a history reply arrives the handler hides the loading indicator and
 * either lists the out entries with a date-and-time label or shows the empty layout. Unlike the in
 * tab it shows no error dialog for a failed reply.
 */
package moneyback.dratetec.history;

import android.os.Bundle;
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

import app.core.BaseFragment;
import app.dratetec.DratetecHistoryAdapter;
import app.util2.AppState;
import app.util2.DebugLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "out" tab. It never sends a request itself, and its list changes only when an
 * DratetecTransactionHistoryEvent is posted.
 */
public class DrateTecOutHistoryFragment extends BaseFragment {

    public TextView lastUpdateText;
    public RecyclerView historyList;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter historyAdapter;

    public RelativeLayout emptyLayout;
    public TextView lastUpdateNullText;
    public String drateTecId;
    public final String logTag= "MB_Dratetec_History_Out_Fragment";
    public SwipeRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mb_dranoto_dratetec_history_in, container, false);

        lastUpdateText = view.findViewById(R.id.tv_last_update);
        historyList = view.findViewById(R.id.ry_histroty);
        emptyLayout = view.findViewById(R.id.rl_trasaction_null);
        lastUpdateNullText = view.findViewById(R.id.tv_last_update_null);
        refreshLayout = view.findViewById(R.id.srl_refresh);

        refreshLayout.setOnRefreshListener(new OutRefreshListener());
        updateLastUpdateTime();

        // Logged-out users see the empty layout; for logged-in users it stays hidden until a reply
        // decides.
        if(!AppState.isLoggedIn()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

        return view;
    }
    public class OutRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Refresh only redraws the date label, fetches nothing, and stops the spinner at once.
            refreshData(DrateTecOutHistoryFragment.this);
            refreshLayout.setRefreshing(false);
        }

    }

    public static void refreshData(DrateTecOutHistoryFragment fragment) {
        fragment.updateLastUpdateTime();
    }

    /**
     * Unlike the in tab's version, this sends no request and only writes the day's date.
     */
    public final void updateLastUpdateTime() {
        long curTime = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String date = dateFormat.format(curTime);
        lastUpdateText.setText(getString(R.string.e_stamp_history_in_last_update) + " " + date);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_drateTecTransactionHistoryChangeFilterEvent event){
        // Only stores the id; no request follows.
        drateTecId=event.geteStampId();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    public void showTransactionHistory(List<DratetecTransactionHistoryResponse.DataBean.InOutBean> datas) {
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // false marks this as the out list, where the in tab passes true.
        historyAdapter = new DratetecHistoryAdapter(getActivity(), datas, false);
        historyList.setLayoutManager(layoutManager);
        historyList.setAdapter(historyAdapter);
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DratetecTransactionHistoryEvent event) {

        DebugLog.logError(logTag,"callTransactionHistoryApi: out");
        // This tab never calls showLoading itself; hideLoading here matches the indicator raised
        // by the in tab's request.
        hideLoading();
        // Same null chain as the in tab but ending in getOut; an empty out list is treated as no
        // data.
        if (event.isSuccess() && event.getEvent() != null && event.getEvent().getData()!= null && event.getEvent().getData().getOut()!= null && event.getEvent().getData().getOut().size() > 0) {
            showTransactionHistory(event.getEvent().getData().getOut());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            SimpleDateFormat simpleDateFormatTC = new SimpleDateFormat("dd/MM/yyyy HH時mm分");

            String formattedDate = "";
            long currentTimeMillis = System.currentTimeMillis();
            // Language code "zt" picks the pattern with 時 and 分, e.g. 14:05 becomes "14時05分".
            if(AppState.languageCode.equals("zt")) {
                formattedDate = simpleDateFormatTC.format(currentTimeMillis);
            } else {
                formattedDate = simpleDateFormat.format(currentTimeMillis);
            }

            lastUpdateText.setText(getString(R.string.e_stamp_history_in_last_update) + " " + formattedDate);
            emptyLayout.setVisibility(View.GONE);
        } else {
            // No dialog on failure here; the empty layout is shown and the time goes to
            // lastUpdateNullText.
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
