/*
 * Shows the point-donation list as a two-column grid and sends taps to a charity detail screen or,
 * for the walking campaign tile, to the pedometer flow. Loading is a chain. onResume calls
 * loadData, which either replays the list event cached in AppState or fetches the list. The list
 * handler stores dataList and requests banners, and the banner handler sets
 * AppState.isPollingActive before calling populateList. Tapping a campaign tile while stepping and
 * polling are both on asks the server about terms, and that reply picks the pedometer page.
 * Because the list event is cached in AppState, a later visit skips the fetch.
 */
package com.telvovex.moneyback.fragment.myAccount.pointDonation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.adapter.PointDonationRecyclerViewAdapter;
import com.telvovex.moneyback.fragment.pedometer.MB_Pedometer_Intro_Page_Fragment;
import com.telvovex.moneyback.fragment.pedometer.MB_Pedometer_Loading_Page_Fragment;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.event.MB_PedometerIsGoToTnCResponseEvent;
import com.telvovex.moneyback.rest.event.OfferBannerResponseEvent;
import com.telvovex.moneyback.rest.event.PointDonationListResponseEvent;
import com.telvovex.moneyback.rest.model.response.PointDonationResponse;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.PointDonationRecyclerViewAdapterOnItemClickEvent;

import app.core.AccountTabContainerFragment;
import app.core.ApiClient;
import app.core.BaseActivity;
import app.core.BaseFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class PointDonationMainFragment
        extends AccountTabContainerFragment
        implements CustomOnBackPressedListener
{
    /**
     * When true, going back also calls rlWhatsHotOnClick on MainActivity.
     */
    public boolean fromHome;
    /**
     * Items from the last successful list response. onResume clears it, so nothing is drawn until
     * the list handler refills it.
     */
    public ArrayList<PointDonationResponse.Data> dataList;
    /**
     * Index, as text, of the item to open once the grid is built. An empty string means there is
     * nothing to open.
     */
    public String pendingPosition = "";
    public PointDonationListResponseEvent listResponseEvent;
    /**
     * Id of an item to open automatically. populateList turns it into pendingPosition and resets
     * it to 0 when a matching item is found.
     */
    public int pendingId;
    /**
     * Set to the visible fragment in onResume, so that instance can be reached statically.
     */
    public static PointDonationMainFragment instance;
    public PointDonationRecyclerViewAdapter adapter;
    /**
     * Works together with AppState.isPollingActive to turn on the synthetic walking tile and the
     * pedometer branch of item taps.
     */
    public boolean stepEnabled;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsEvents.logScreenView(getActivity(), "my-account/point-donation");
        View v = inflater.inflate(R.layout.fragment_point_donation_main, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * pos must be inside the adapter's list, or get throws IndexOutOfBoundsException. Does nothing
     * until populateList has built an adapter.
     */
    public final void openDetailFragment (int pos) {
        if (adapter != null && adapter.getItems() != null) {
            PointDonationCommChestFragment fragment = new PointDonationCommChestFragment(adapter.getItems().get(pos));
            openFragment(fragment, getId());
        }
    }
    /**
     * A null or empty list is ignored, and any earlier adapter stays in place. The list is changed
     * in place: a tile may be inserted at the front and campaign items are marked wide, so the
     * cached event's list keeps these changes.
     */
    public void populateList(ArrayList<PointDonationResponse.Data> list) {
        if (list != null && list.size() > 0) {
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            new PointDonationResponse.Data();
            // Checking the first item stops a second synthetic tile from being added when the same
            // cached list is populated again, because the inserted tile is itself a campaign.
            if (stepEnabled && AppState.isPollingActive && !list.get(0).isCampign()) {
                PointDonationResponse.Data data = new PointDonationResponse.Data();
                data.setId(9999999);
                data.setWide(true);
                data.setCampign(true);
                data.setBannerImage("img_walkforcharity");
                data.setName("Step Feature");
                data.setDescription("Step Feature");
                data.setImage("img_walkforcharity");
                list.add(0, data);
            }
            // Worked case: ids 5, 7 and 9 with pendingId 7, plus the walking tile inserted, give
            // positions tile=0, 5=1, 7=2. pendingPosition becomes "2" and pendingId drops to 0.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCampign()) {
                    list.get(i).setWide(true);
                }
                if (list.get(i).getId() == pendingId) {
                    pendingId = 0;
                    pendingPosition = String.valueOf(i);
                }
            }
            adapter = new PointDonationRecyclerViewAdapter(getActivity(), list);
            rvPointDonate.setNestedScrollingEnabled(false);
            rvPointDonate.setHasFixedSize(true);
            rvPointDonate.setLayoutManager(layoutManager);
            rvPointDonate.setAdapter(adapter);
            // Header and wide positions span both columns, so a campaign tile fills a full row
            // while ordinary items sit two to a row.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter.isHeaderPosition(position) || adapter.isWidePosition(position)) {
                        return layoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
            // Cleared after use, so a later rebuild does not reopen the same detail screen.
            if (!TextUtils.isEmpty(pendingPosition)) {
                openDetailFragment(Integer.parseInt(pendingPosition));
                pendingPosition = "";
            }
        }
    }

    @BindView(R.id.rvPointDonate)
    public RecyclerView rvPointDonate;

    /**
     * No id is given here; the binding class attaches this method to the btn_back view.
     */
    @OnClick
    public void btn_back()
    {
        getActivity().onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PointDonationListResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            AppState.pointDonationListEvent = event;
            listResponseEvent = event;
            dataList = event.getResponse().getData();
            for (PointDonationResponse.Data item : dataList) {
                logClassName(item.toString());
            }
            AppState.isOcrTutorialShown = true;
            ApiClient.getInstance(getContext()).fetchLuckyBannerList();
        } else {
            showErrorDialog(event.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Pops this screen first. When the screen was opened from home, it then casts the host to
        // MainActivity, which throws if the host is anything else.
        getFragmentManager().popBackStack();
        if (fromHome) {
            MainActivityViewPagerAdapterSetSelectedPageEvent mainActivityViewPagerAdapterSetSelectedPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            mainActivityViewPagerAdapterSetSelectedPageEvent.setPosition(0);
            ((MainActivity)getActivity()).rlWhatsHotOnClick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before loadData, so the list handler supplies the items again.
        dataList = new ArrayList<>();
        logClassName("haha set bottom visisble point donation");
        this.showMainBottomBar(false);
        instance = this;
        loadData();
    }

    public void loadData() {
        // A cached event skips both the spinner and the network call.
        if (AppState.pointDonationListEvent == null) {
            this.showLoading();
            ApiClient.getInstance(getActivity()).fetchDonationList();
        } else {
            onMessageEvent(AppState.pointDonationListEvent);
        }
    }
    /**
     * An ended game takes priority: ended shows the loading page even when terms are pending.
     * Otherwise pending terms show the intro page, and neither shows the loading page. Exceptions,
     * such as a host that is not a BaseActivity, are printed and swallowed.
     */
    public void showPedometerPage(boolean isGoToTnc, boolean isEndedGame)
    {
        try
        {
            BaseFragment fragment = null;
            if (isEndedGame)
            {
                fragment = new MB_Pedometer_Loading_Page_Fragment();
            }else if (isGoToTnc)
            {
                fragment = new MB_Pedometer_Intro_Page_Fragment();
            }else
            {
                fragment = new MB_Pedometer_Loading_Page_Fragment();
            }
            ((BaseActivity)getActivity()).replaceFragmentWithBackStack(fragment, getContainerId());
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PointDonationRecyclerViewAdapterOnItemClickEvent event) {
        // Only campaign tiles take the pedometer path, and only while stepping and polling are
        // both on. isDisplayingError is set so the terms reply below is allowed to open a page.
        if (stepEnabled && AppState.isPollingActive) {
            if (adapter.getItems().get(event.getPosition()).isCampign()) {
                AppState.isDisplayingError = true;
                ApiClient.getInstance(getContext()).fetchIsGoToTnc();
            } else {
                openDetailFragment(event.getPosition());
            }
        } else {
            openDetailFragment(event.getPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_PedometerIsGoToTnCResponseEvent event)
    {
        try
        {
            // Both flags are stored before the success check, so a reply that carries data is
            // saved even when it failed. A missing body throws and is caught below.
            Hawk.put("pedometer_tnc", event.getEvent().getData().isGoToTAndC());
            Hawk.put("pedometer_ended", event.getEvent().getData().isEndedGame());
            // A page opens only for a successful reply with status 1000, and only after a campaign
            // tap has set isDisplayingError.
            if (event.isSuccess() && event.getEvent().getStatus().getCode() == 1000 && AppState.isDisplayingError)
            {
                showPedometerPage(event.getEvent().getData().isGoToTAndC(), event.getEvent().getData().isEndedGame());
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(OfferBannerResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            if (event.getResponse().getData() != null && event.getResponse().getData().size() > 0) {
                AppState.isPollingActive = true;
                populateList(dataList);
                if (adapter != null) {
                    for (PointDonationResponse.Data data : adapter.getItems()) {
                        if (data.isCampign()) {
                            data.setBannerImage(event.getResponse().getData().get(0).getImage());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                AppState.isPollingActive = false;
                populateList(dataList);
            }
        }
    }
}
