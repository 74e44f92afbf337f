/*
 * Shows the e-vouchers of one store in a plain vertical list and opens a voucher's QR card when it
 * is used. The caller sets storeName and category before the view is built. Building the view
 * starts the voucher list request, and the answer comes back as an MB_dranoToListEvent. Only the
 * entry whose store name and evbu code both match those two fields fills the adapter.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.moneyback.rest.event.MB_dranoToListEvent;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response;

import java.util.ArrayList;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.dranoto.DranoToItemFragment;
import app.dranoto.DranoToQrController;
import app.ui.adapter.DranotoListAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The simplified mode's list of the e-vouchers of one store (storeName, with its evbu code as
 * category), picked on SimplifiedDranotoLandingFragment. "Use" opens the voucher's QR card.
 */
public class SimplifiedDranotoListFragment extends BaseFragment implements DranotoListAdapter.OnDranotoUseListener {
    public String storeName;
    public String category;
    public DranotoListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is built in code rather than inflated, so the fragment has no layout of its
        // own.
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DranotoListAdapter(getContext(), new ArrayList<>(), this);
        list.setAdapter(adapter);
        // The spinner shown here is hidden in onMessageEvent on every answer, whether it succeeds
        // or fails.
        showLoading();
        ApiClient.getInstance(getContext()).fetchDranoToList();
        return list;
    }

    /**
     * POSTING runs this handler on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_dranoToListEvent event) {
        hideLoading();
        if (!event.isSuccess()) {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
            return;
        }
        // When several entries match, each call replaces the adapter's items, so the last match
        // wins. When none matches, the list stays empty.
        for (MB_dranoTo_list_response.NormalList store : event.getEvent().data.normalList) {
            if (TextUtils.equals(store.storeName, storeName) && TextUtils.equals(store.evbu, category)) {
                adapter.setEvouchers(store.dranotoList);
            }
        }
    }

    @Override
    public void onDranotoUse(MB_dranoTo_list_response.Dranoto dranoto) {
        // The QR card replaces this fragment in the same container, and Back returns to the list.
        replaceFragmentWithBackStack(DranoToItemFragment.newInstance(new DranoToQrController(dranoto, 0)), getId());
    }
}
