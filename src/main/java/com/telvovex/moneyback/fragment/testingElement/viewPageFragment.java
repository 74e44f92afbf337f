/*
 * Shows a tab strip above a view pager whose pages come from OfferPagerAdapter. onCreateView
 * inflates the layout, binds tlTab and vpCoffee, and then calls setupAdapter. Each page-select
 * event received through EventBus calls setupAdapter again, which refreshes the pages.
 * pagerAdapter outlives any single view, so a recreated pager is given the same adapter rather
 * than a new one.
 */
package com.telvovex.moneyback.fragment.testingElement;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.updateEvent.BaseActivityViewPagerAdapterOnPageSelectEvent;

import app.core.BaseFragment;
import app.ui.adapter.OfferPagerAdapter;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class viewPageFragment extends BaseFragment {
    @BindView(R.id.tlTab)
    public TabLayout tlTab;
    @BindView(R.id.vpCoffee)
    public ViewPager vpCoffee;

    public OfferPagerAdapter pagerAdapter;

    public Handler handler = new Handler();

    /**
     * The first call creates the adapter and links the tabs to the pager; later calls refresh
     * the pages and give a recreated pager the adapter and tabs. It reads tlTab and vpCoffee,
     * so it must not run before ButterKnife.bind.
     */
    public void setupAdapter() {
        if (pagerAdapter != null) {
            if (vpCoffee.getAdapter() != pagerAdapter) {
                vpCoffee.setAdapter(pagerAdapter);
                tlTab.setupWithViewPager(vpCoffee);
            }
            pagerAdapter.notifyDataSetChanged();
        } else {
            // The child fragment manager is used because the pages are fragments nested inside
            // this fragment.
            pagerAdapter = new OfferPagerAdapter(getChildFragmentManager(),getActivity());

            vpCoffee.setAdapter(pagerAdapter);
            tlTab.setupWithViewPager(vpCoffee);


        }
    }

    @Override
    public View onCreateView (LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        View root = inflate.inflate(R.layout.fragment_viewpager, container, false);
        ButterKnife.bind(this, root);

        // This must come after ButterKnife.bind because setupAdapter dereferences the bound views.
        setupAdapter();

        return decorateView(root);
    }


    /**
     * POSTING delivers the event on whichever thread posted it; because setupAdapter changes
     * views, the event must be posted from the main thread.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.POSTING)   // the same thread
    public void onMessageEvent(final BaseActivityViewPagerAdapterOnPageSelectEvent event) {
        String logString = "";
        logString += "onMessageEvent2:" + event.getPosition() + ", ";
        setupAdapter();
    }

    /**
     * Returns the view unchanged; a subclass can override it to wrap or change the root before it
     * is returned from onCreateView.
     */
    public View decorateView(View view) {
        return view;
    }

}
