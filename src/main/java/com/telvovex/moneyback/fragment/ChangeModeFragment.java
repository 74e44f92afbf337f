/*
 * Lists the available app modes in a RecyclerView and closes itself when a mode choice is reported
 * over EventBus. onCreateView binds the views and logs the screen view. The list is rebuilt from
 * AppState's mode list on every onResume. On a ChangeModeUpdateEvent the screen is closed through
 * a back press, and unless the same mode was chosen, the saved mode is then restored through
 * AppModeSwitcher.
 */
package com.telvovex.moneyback.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.adapter.ChangeModeRecyclerViewAdapter;
import com.telvovex.moneyback.model.ChangeModeRowRecyclerViewAdapterData;
import com.telvovex.moneyback.updateEvent.ChangeModeUpdateEvent;

import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.banner.AppModeSwitcher;
import app.core.HomeTabContainerFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeModeFragment extends HomeTabContainerFragment {
    @BindView(R.id.rv_change_fragment)
    public RecyclerView rv_change_fragment;

    public ChangeModeRecyclerViewAdapter adapter;
    public Context context;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.change_mode_fragment, container, false);
        ButterKnife.bind(this, rootView);
        AnalyticsEvents.logScreenView(getActivity(), "choose-preference-mode");
        return rootView;
    }

    /**
     * The screen is closed first, and the saved mode is restored only when the selection differs
     * from the current mode.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ChangeModeUpdateEvent event) {
        getActivity().onBackPressed();
        if (!event.isSameModeSelected()) {
            AppModeSwitcher.restoreSavedMode();
        }
    }

    /**
     * The context is captured before setupList because the new adapter is given it.
     */
    @Override
    public void onResume() {
        super.onResume();
        context = getContext();
        setupList();
    }

    /**
     * A fresh adapter and layout manager are installed on each call. Nested scrolling is turned
     * off so the list moves with its scrolling parent.
     */
    public void setupList() {
        ArrayList<ChangeModeRowRecyclerViewAdapterData> appModeListData = AppState.getAppModeList().getData();
        adapter = new ChangeModeRecyclerViewAdapter(context, appModeListData);
        adapter.notifyDataSetChanged();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_change_fragment.setLayoutManager(linearLayoutManager);
        rv_change_fragment.setNestedScrollingEnabled(false);
        rv_change_fragment.setAdapter(adapter);
    }

}
