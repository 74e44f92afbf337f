/*
 * Lists DrateTecResponse entries and opens an entry's shop page on a tap. onCreateView shows an
 * empty list; onResume then either shows the list cached in AppPreferences or shows a loading
 * state and asks OfferWalletManager for it, and the DrateTecResponseEvent reply fills and caches
 * the list. An item-click event picks the entry at the tapped position from estamps.
 */
package com.telvovex.moneyback.fragment.myAccount.dratetec;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.OfferWalletManager;
import app.stepper.ToolbarStepperFragment;
import com.telvovex.moneyback.adapter.DrateTecListAdapter;
import com.telvovex.moneyback.rest.event.DrateTecResponseEvent;
import com.telvovex.moneyback.rest.model.response.DrateTecResponse;
import com.telvovex.moneyback.updateEvent.DrateTecViewAdapterOnItemClickEvent;
import com.telvovex.moneyback.utils.AppPreferences;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrateTecMainFragment extends ToolbarStepperFragment {
    /**
     * Entries shown in the list, set from the cache in onResume or from a successful reply; null
     * until one of them runs.
     */
    ArrayList<DrateTecResponse.Data> estamps;
    DrateTecListAdapter listAdapter;
    @BindView(R.id.btn_right)
    public Button btn_right;
    @BindView(R.id.txtInToolBarTitle)
    TextView txtInToolBarTitle;
    @BindView(R.id.rv_dratetec)
    RecyclerView rv_dratetec;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dratetec_main, container, false);
        ButterKnife.bind(this, view);
        setupList();
        return view;
    }
    public void setupList() {
        // Hides the right toolbar button and starts with an empty list until data is set.
        btn_right.setVisibility(View.GONE);
        txtInToolBarTitle.setText(R.string.dratetec_main_title);
        rv_dratetec.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        listAdapter = new DrateTecListAdapter(getContext());
        rv_dratetec.setAdapter(listAdapter);
        ArrayList<DrateTecResponse.Data> emptyList = new ArrayList<>();
        listAdapter.setData(emptyList);
    }
    @OnClick(R.id.btn_back)
    public void btn_back() {
        getActivity().onBackPressed();
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DrateTecResponseEvent e) {
        // Loading ends on every reply, but only a status code from 1000 to 1999 inclusive replaces
        // the list; on failure the list keeps what it showed.
        hideLoading();
        if (e.getResponse() != null && e.getResponse().getStatus().getCode() >= 1000 && e.getResponse().getStatus().getCode() <= 1999) {
            estamps = e.getResponse().getData();
            // Cached so the next onResume shows this list without a request.
            AppPreferences.setDrateTecList(estamps);
            listAdapter.setData(estamps);
            listAdapter.notifyDataSetChanged();
        }
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DrateTecViewAdapterOnItemClickEvent e) {
        DrateTecShopFragment fragment = new DrateTecShopFragment();
        // The tapped position indexes estamps directly, so its order must match the adapter's
        // rows.
        fragment.setDratetec(estamps.get(e.getPosition()));
        replaceFragment(fragment, getContainerId());
    }
    @Override
    public void onResume() {
        super.onResume();

        if (AppPreferences.getDrateTecList() != null) {
            // setupList makes a new adapter, which is then given the cached entries.
            setupList();
            estamps = AppPreferences.getDrateTecList();
            listAdapter.setData(estamps);
            listAdapter.notifyDataSetChanged();
        } else {
            showLoading();
            OfferWalletManager.getInstance(getContext()).requestDrateTecList();
        }
    }
}
