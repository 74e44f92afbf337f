/*
 * Shows one store's about page (banner, name, address, opening days and hours, phone, email and
 * info text) and turns taps into a map route, an email chooser or the phone dialer. onResume
 * either shows loading and asks ApiClient for the app mode list, or reuses the cached storeData.
 * The answer arrives as an AppModeListResponseEvent on onMessageEvent, which caches the list. Both
 * paths then run applyStoreData, which copies the "CKC" entry into the string fields, and then
 * updateUi, which pushes those fields into the views bound in onCreateView. Analytics screen paths
 * get a "ckc/" prefix only when the app code is "CKC".
 */
package com.telvovex.moneyback.fragment.ckc;

import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.CardAcitivty;
import com.telvovex.moneyback.model.ChangeModeRowRecyclerViewAdapterData;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.event.AppModeListResponseEvent;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.LocaleHelper;
import app.util2.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class CKC_AboutFragment extends BaseFragment implements CustomOnBackPressedListener {

    public View rootView;
    public Context fragmentContext;
    /**
     * Empty means no offer was given; onCreateView replaces an empty value with "ckc" so every
     * analytics path has an offer segment.
     */
    public String offerId = "";
    public String title;
    public String bannerUrl;
    public String storeName;
    public String address;
    public String openWeekday;
    public String openHour;
    public String telNo;
    public String email;
    public String info;
    /**
     * Stays null until a list response has been cached; onResume reads null as "fetch again" and
     * anything else as "reuse".
     */
    public ArrayList<ChangeModeRowRecyclerViewAdapterData> storeData;

    /**
     * When true, onBackPressed also tells the main pager to return to page 0 after popping this
     * fragment.
     */
    public boolean openedFromMain;

    @BindView(R.id.tv_ToolBarTitle)
    public TextView tv_ToolBarTitle;

    @BindView(R.id.btn_left)
    public Button btn_left;

    @BindView(R.id.iv_about_map)
    public ImageView iv_about_map;

    @BindView(R.id.tv_address)
    public TextView tv_address;

    @BindView(R.id.tv_address2)
    public TextView tv_address2;

    @BindView(R.id.rv_address)
    public RelativeLayout rv_address;

    @BindView(R.id.tv_open_hour_day)
    public TextView tv_open_hour_day;

    @BindView(R.id.tv_open_hour_time)
    public TextView tv_open_hour_time;

    @BindView(R.id.tv_item_button)
    public TextView tv_item_button;

    @BindView(R.id.tv_tel)
    public TextView tv_tel;

    @BindView(R.id.tv_email)
    public TextView tv_email;

    @BindView(R.id.tv_tnc)
    public TextView tv_tnc;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        LocaleHelper.refreshLocale(getContext());

        rootView = inflater.inflate(R.layout.ckc_fragment_card_about, container, false);
        // Fills every @BindView field and attaches the @OnClick handlers through
        // CKC_AboutFragment_ViewBinding; updateUi and the click handlers depend on this having
        // run.
        ButterKnife.bind(this, rootView);

        fragmentContext = getContext();
        // Example: with offerId empty in the "CKC" app, the logged screen is
        // "ckc/offers/ckc/about".
        if (TextUtils.isEmpty(offerId)) {
            offerId = "ckc";
        }
        if(AppState.getAppCode().equals("CKC")) {
            AnalyticsEvents.logScreenView(getActivity(), "ckc/offers/"+offerId+"/about");
        }else{
            AnalyticsEvents.logScreenView(getActivity(), "offers/"+offerId+"/about");
        }
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AppModeListResponseEvent event) {
        // Loading is hidden even when the response is null; storeData then stays null, so the next
        // onResume fetches again.
        hideLoading();
        if (event.getResponse() != null) {
            storeData = event.getResponse().getData();

            applyStoreData(storeData);
            updateUi();
        }
    }

    @Override
    public void onBackPressed() {
        // The back stack is popped first, and only then is the page-0 selection posted on the
        // application event bus.
        getFragmentManager().popBackStack();
        if(openedFromMain) {
            BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            event.setPosition(0);
            MyApplication.getInstance().eventBus.post(event);
        }
    }

    /**
     * Scans the whole list, and every entry whose code is "CKC" overwrites all fields, so the last
     * match wins. A null or empty list leaves the earlier values untouched. Both title and
     * storeName come from the entry's title.
     */
    public final void applyStoreData(ArrayList<ChangeModeRowRecyclerViewAdapterData> storeData) {
        if (storeData != null && storeData.size() > 0) {
            for (ChangeModeRowRecyclerViewAdapterData data : storeData) {
                if(data.getCode().equals("CKC")) {
                    this.bannerUrl = data.getBanner();
                    this.storeName = data.getTitle();
                    this.address = data.getAddress();
                    this.openWeekday = data.getOpenWeekday();
                    this.openHour = data.getOpenHour();
                    this.telNo = data.getTelNo();
                    this.email = data.getEmail();
                    this.info = data.getInfo();
                    this.title = data.getTitle();
                }
            }
        }
    }

    /**
     * Writes every cached field into its view with no null checks of its own, so it must run after
     * the views are bound.
     */
    public void updateUi() {
        tv_ToolBarTitle.setText(title);
        Utils.loadImage(bannerUrl, iv_about_map, R.drawable.default_discover);
        tv_address.setText(storeName);
        tv_address2.setText(address);
        tv_open_hour_day.setText(openWeekday);
        tv_open_hour_time.setText(openHour);
        tv_tel.setText(telNo);
        tv_email.setText(email);
        tv_tnc.setText(info);
    }

    /**
     * Bound to btn_left and hands the tap to the host activity's back handling.
     */
    @OnClick
    public void back_btn() {
        if(getActivity() instanceof CardAcitivty) {
            getActivity().onBackPressed();
        }else {
            getActivity().onBackPressed();
        }
    }

    /**
     * Bound to rv_address. It geocodes the stored address, takes the first match, and opens an
     * ACTION_VIEW map link whose destination is that latitude and longitude. If there is no match,
     * get(0) throws, and that error and any geocoder failure are caught and printed, so the tap
     * then opens nothing.
     */
    @OnClick
    public void addressClickEvent(){
        try {
            if(AppState.getAppCode().equals("CKC")) {
                AnalyticsEvents.logScreenView(getActivity(), "ckc/offers/"+offerId+"/about/store-locator");
            }else{
                AnalyticsEvents.logScreenView(getActivity(), "offers/"+offerId+"/about/store-locator");
            }
            Geocoder coder = new Geocoder(getActivity());
            double toLatitude = coder.getFromLocationName(address, 1).get(0).getLatitude();
            double toLongitude = coder.getFromLocationName(address, 1).get(0).getLongitude();
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + toLatitude + "," + toLongitude));
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Bound to tv_email. ACTION_SENDTO with a mailto Uri offers only apps that handle email, with
     * an empty subject and body. Example path in the "CKC" app with offerId "ckc":
     * "ckc/offers/ckc/about/ckc-site".
     */
    @OnClick
    public void emailClickEvent(){
        try {
            if(AppState.getAppCode().equals("CKC")) {
                AnalyticsEvents.logScreenView(getActivity(), "ckc/offers/"+offerId+"/about/" + offerId + "-site");
            }else{
                AnalyticsEvents.logScreenView(getActivity(), "offers/"+offerId+"/about/" + offerId + "-site");
            }
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(emailIntent,"Send email..."));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Bound to tv_item_button. It dials the text currently shown in tv_tel rather than the telNo
     * field. ACTION_DIAL opens the dialer with the number filled in and does not place the call.
     */
    @OnClick
    public void phoneCallEvent(){
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_tel.getText()));
            fragmentContext.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume(){
        super.onResume();

        // The main bottom bar is hidden every time this page resumes, before its data is fetched
        // or reused.
        showMainBottomBar(false);
        if(storeData==null) {
            showLoading();
            ApiClient.getInstance(fragmentContext).fetchAppModeList();
        }else{
            applyStoreData(storeData);
            updateUi();
        }
    }

}
