/*
 * Shows the more tab's main menu, which has a list of three fixed shop links plus rows that open
 * video tutorials, about us, settings, the inbox, invite sharing and the store locator, mostly by
 * replacing this fragment in the tab's container. The layout is bound in onCreateView but filled
 * only by reloadContent, which runs when a DoAfterAllAPICalledEvent arrives, and it also clears
 * guest mode and refreshes the inbox count. Other screens steer this tab by posting bus events
 * that the subscriber methods turn into settings, locator, about or product screens. A
 * brand-filtered locator may first request fine location, and the result is handled with the
 * filterBrand and hasFilter stored beforehand.
 */
package com.telvovex.moneyback.fragment.others;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.fragment.ckc.CKC_AboutFragment;
import com.telvovex.moneyback.fragment.ckc.CKC_ProductDetailFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.myAccount.SettingMainFragment;
import com.telvovex.moneyback.fragment.storeLocator.StoreLocatorMapFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.updateEvent.CKC_ProductDetailEvent;
import com.telvovex.moneyback.updateEvent.DoAfterAllAPICalledEvent;
import com.telvovex.moneyback.updateEvent.EarnandRedeemAboutGoToStoreUpdateEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.MyAccountGoToAboutUsUpdateEvent;
import com.telvovex.moneyback.updateEvent.MyMBGoToSettingUpdateEvent;
import com.telvovex.moneyback.updateEvent.OtherBrandListAdapterOnClickEvent;
import com.telvovex.moneyback.updateEvent.OtherGoToInboxUpdateEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToLocatorUpdateEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToSettingUpdateEvent;
import com.telvovex.moneyback.updateEvent.WhatsHotGoToSwitchVersionUpdateEvent;
import com.telvovex.moneyback.view.SettingItemView;

import com.orhanobut.hawk.Hawk;
import app.ui.adapter.OtherBrandListAdapter;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.core.OthersTabContainerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class OthersMainFragment extends OthersTabContainerFragment {
  public OtherBrandListAdapter adapter;
  /**
   * Reloaded from Hawk under the key BRAND_LIST each time reloadContent runs.
   */
  public ArrayList<BrandListItem> brandList;
  public Context context;
  /**
   * Brand passed to the store locator, either "all" from the menu row or the value carried by the
   * filter event, and kept so the permission callback can build the same map fragment.
   */
  public String filterBrand;

  @BindView(R.id.ll_othermain)
  public NestedScrollView ll_othermain;
  public View rootView;

  @BindView(R.id.rv_others)
  public RecyclerView rv_others;
  @BindView(R.id.setting_view_video)
  public SettingItemView setting_view_video;
  /**
   * Holds the same items the adapter shows, so a click position from the adapter indexes it for
   * the analytics name, and it is null until setupViews has run.
   */
  public List<OtherBrandListAdapter.OtherBrandItem> shopItems;
  /**
   * Set true only by the brand-filter event and never reset, so later permission results in this
   * instance also open the map with backToDiscoverTab set.
   */
  public boolean hasFilter = false;

  /**
   * The dialog can't be cancelled. Only its extra button closes it, and that button also clears
   * AppState.isGeneralDialogShowing.
   */
  public void showErrorDialog(String title, String message) {
    final SimpleDialogFragment dialog = new SimpleDialogFragment();
    if (!TextUtils.isEmpty(title)) {
      dialog.setTitle(title);
    }
    dialog.setCancelable(false);
    dialog.setDialogType(1);
    dialog.setMessage(message);
    dialog.setExtraListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        AppState.isGeneralDialogShowing = false;
      }
    });
    dialog.show(getHostFragmentManager(), "");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Logs the "more" screen each time the view is created.
    AnalyticsEvents.logScreenView(getActivity(), "more");
    this.rootView = inflater.inflate(R.layout.fragment_others_main, container, false);
    // Binding fills the @BindView fields and click handlers, but the rows and list stay empty
    // until reloadContent calls setupViews.
    ButterKnife.bind(this, this.rootView);
    this.context = getContext();
    return this.rootView;
  }

  @OnClick(R.id.setting_view_video)
  public void setting_view_video() {
    OthersTabContainerFragment cf = new VideoTutorialMainFragment();
    replaceFragment(cf, getContainerId());
  }

  @OnClick(R.id.setting_view_about_us)
  public void setting_view_about_us() {
    replaceFragment(new AboutUsMainFragment(), getContainerId());
  }

  @OnClick(R.id.setting_view_settings)
  public void setting_view_settings() {
    SettingMainFragment settingMainFragment = new SettingMainFragment();
    // SettingMainFragment reads containerType 5 and the return flags. This menu row leaves
    // returnToPage1 false, while the MyMB and about-us events set it true.
    settingMainFragment.containerType = 5;
    settingMainFragment.returnToPage1 = false;
    replaceFragment(settingMainFragment, getContainerId());
  }

  @OnClick(R.id.setting_view_notification)
  public void setting_view_notification() {
    // A logged-in user is sent to the inbox by posting a pager move to page 1 before the inbox
    // event, and a guest gets the login screen instead.
    if (AppState.isLoggedIn) {
      MainActivityViewPagerAdapterSetSelectedPageEvent pageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
      pageEvent.setPosition(1);
      OtherGoToInboxUpdateEvent inboxEvent = new OtherGoToInboxUpdateEvent();
      MyApplication.getInstance().eventBus.post(pageEvent);
      MyApplication.getInstance().eventBus.post(inboxEvent);
      return;
    }
    Intent intent = new Intent(requireContext(), SimplifiedLoginActivity.class);
    startActivity(intent);
  }

  @OnClick(R.id.setting_view_invite)
  public void setting_view_invite() {
    DebugLog.logError("DEBUG", "showVIPBanner:" + AppState.isProfileLoaded);
    if (AppState.isLoggedIn()) {
      // The shared link is read from the app config under shareWebsiteUrlKey, and a guest is sent
      // to the login screen instead.
      String shareUrl = Utils.getAppConfigValue(AppState.shareWebsiteUrlKey);
      Utils.shareViaChooser(getActivity(), shareUrl, getString(R.string.general_share_subject));
      return;
    }
    Intent intent = new Intent(requireContext(), SimplifiedLoginActivity.class);
    startActivity(intent);
  }

  @OnClick(R.id.setting_view_locator)
  public void setting_view_locator() {
    // The menu row always opens the locator unfiltered and without backToDiscoverTab, and unlike
    // the event path it makes no permission check.
    this.filterBrand = "all";
    StoreLocatorMapFragment locatorMapFragment = StoreLocatorMapFragment.newInstance();
    locatorMapFragment.filterBrand = this.filterBrand;
    replaceFragment(locatorMapFragment, getContainerId());
  }

  public void reloadContent() {
    // The stored value is cast without a type check before being assigned.
    this.brandList = (ArrayList) Hawk.get("BRAND_LIST");
    // setupViews uses the bound fields, so reloadContent must not run before onCreateView has
    // bound the layout.
    setupViews(this.rootView);
    AppState.setGuestMode(false);
    refreshInboxCount();
    showMainBottomBar(true);
  }

  /**
   * Builds the menu content from scratch each call, and the video row is visible only when the
   * language code is "zt". The three shop items are fixed, and each one's numeric second argument
   * is handed unchanged to the adapter.
   */
  public final void setupViews(View rootView) {
    if (AppState.languageCode.equals("zt")) {
      this.setting_view_video.setVisibility(View.VISIBLE);
    } else {
      this.setting_view_video.setVisibility(View.GONE);
    }
    // With nested scrolling off the list scrolls as part of the outer NestedScrollView, not on its
    // own.
    this.rv_others.setNestedScrollingEnabled(false);
    this.rv_others.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    DividerItemDecoration itemDecor = new DividerItemDecoration(this.rv_others.getContext(), LinearLayoutManager.VERTICAL);
    this.rv_others.addItemDecoration(itemDecor);
    this.adapter = new OtherBrandListAdapter(getContext());
    this.shopItems = new ArrayList<>();
    this.shopItems.add(new OtherBrandListAdapter.OtherBrandItem(getString(R.string.others_shop_telvovex), "2131231852", "http://www.shop-one.example/"));
    this.shopItems.add(new OtherBrandListAdapter.OtherBrandItem(getString(R.string.others_shop_watsons), "2131231858", "http://www.shop-two.example"));
    this.shopItems.add(new OtherBrandListAdapter.OtherBrandItem(getString(R.string.others_shop_fortress), "2131231844", "http://www.shop-three.example/"));
    this.adapter.setItems(this.shopItems);
    this.rv_others.setAdapter(this.adapter);
    // Scrolling is posted 100 ms later rather than done at once, so it runs after the list set up
    // above has been laid out.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        OthersMainFragment.this.ll_othermain.scrollTo(0, 0);
      }
    }, 100L);
    // After 500 ms the host's tab index is checked, and if it is 4 the settings screen replaces
    // this menu, while any other index leaves the menu showing.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        int tab = OthersMainFragment.this.getHostTabIndex();
        if (tab == 4) {
          SettingMainFragment settingMainFragment = new SettingMainFragment();
          OthersMainFragment othersMainFragment = OthersMainFragment.this;
          othersMainFragment.replaceFragment(settingMainFragment, othersMainFragment.getContainerId());
        }
      }
    }, 500L);
  }

  @Override
  public void onResume() {
    super.onResume();
    showMainBottomBar(false);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Guests keep the bottom bar as it is when leaving this screen, and everyone else has it
    // hidden.
    if (!AppState.isGuestMode()) {
      showMainBottomBar(false);
    }
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(EarnandRedeemAboutGoToStoreUpdateEvent event) {
    // The filter and hasFilter are stored in fields so onRequestPermissionsResult can rebuild an
    // identical map fragment if permission must be requested first.
    this.filterBrand = event.getFilterBrandString();
    this.hasFilter = true;
    StoreLocatorMapFragment locatorMapFragment = StoreLocatorMapFragment.newInstance();
    locatorMapFragment.filterBrand = this.filterBrand;
    locatorMapFragment.backToDiscoverTab = this.hasFilter;
    // From API level M fine location is checked at run time, and if it is missing the request goes
    // out with code 1001 and navigation waits for the result. On older levels the map opens at
    // once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      int hasAccessFineLocationPermission = ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION");
      List<String> permissions = new ArrayList<>();
      if (hasAccessFineLocationPermission != PackageManager.PERMISSION_GRANTED) {
        permissions.add("android.permission.ACCESS_FINE_LOCATION");
      }
      if (!permissions.isEmpty()) {
        String[] params = permissions.toArray(new String[permissions.size()]);
        requestPermissions(params, 1001);
        return;
      }
      replaceFragment(locatorMapFragment, getContainerId());
      return;
    }
    replaceFragment(locatorMapFragment, getContainerId());
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only request code 1001 is handled. Fine location starts as granted in the map, so only
    // an explicit denial in the results shows the error dialog. Empty grantResults does nothing.
    // The loop assumes grantResults is at least as long as permissions.
    if (requestCode == 1001) {
      Map<String, Integer> perms = new HashMap<>();
      perms.put("android.permission.ACCESS_FINE_LOCATION", PackageManager.PERMISSION_GRANTED);
      if (grantResults.length > 0) {
        for (int i = 0; i < permissions.length; i++) {
          perms.put(permissions[i], Integer.valueOf(grantResults[i]));
        }
        if (perms.get("android.permission.ACCESS_FINE_LOCATION").intValue() == PackageManager.PERMISSION_GRANTED) {
          // A fresh map fragment is built from the stored fields because the one made in the event
          // handler was only a local variable.
          StoreLocatorMapFragment mapFragment = StoreLocatorMapFragment.newInstance();
          mapFragment.filterBrand = this.filterBrand;
          mapFragment.backToDiscoverTab = this.hasFilter;
          replaceFragment(mapFragment, getContainerId());
          return;
        }
        showErrorDialog(getString(R.string.permission_error_title), getString(R.string.permission_error_msg));
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(OtherBrandListAdapterOnClickEvent event) {
    DebugLog.logError("TEST", "dfadgsdfg");
    // The event position indexes shopItems, so position 0 logs "more/" plus the first shop's title
    // plus "-site". If setupViews has not run, logging is skipped but the link still opens.
    if (this.shopItems != null) {
      AnalyticsEvents.logScreenView(getActivity(), "more/" + this.shopItems.get(event.getPosition()).title + "-site");
    }
    // The event's URL opens through an ACTION_VIEW intent, and the system picks the app that
    // handles it.
    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(event.getTargetUrl()));
    startActivity(intent);
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(MyMBGoToSettingUpdateEvent event) {
    SettingMainFragment settingMainFragment = new SettingMainFragment();
    settingMainFragment.containerType = 5;
    // Unlike the menu row, this path sets returnToPage1 true.
    settingMainFragment.returnToPage1 = true;
    replaceFragment(settingMainFragment, getContainerId());
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(WhatsHotGoToSwitchVersionUpdateEvent event) {
    SettingMainFragment settingMainFragment = new SettingMainFragment();
    // The simplifiedPending and returnToPage0 flags are only handed to SettingMainFragment, which
    // acts on them.
    settingMainFragment.simplifiedPending = true;
    settingMainFragment.containerType = 5;
    settingMainFragment.returnToPage0 = true;
    replaceFragment(settingMainFragment, getContainerId());
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(WhatsHotGoToSettingUpdateEvent event) {
    SettingMainFragment settingMainFragment = new SettingMainFragment();
    // The event's flag is copied and then cleared, so a second delivery of the same event object
    // opens settings without faqPending.
    settingMainFragment.faqPending = event.isGoToSetting();
    event.setGoToSetting(false);
    settingMainFragment.containerType = 5;
    settingMainFragment.returnToPage0 = true;
    replaceFragment(settingMainFragment, getContainerId());
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(WhatsHotGoToLocatorUpdateEvent event) {
    // In the CKC app this event opens the about screen. Every other app gets an unfiltered locator
    // flagged to return to the home tab, with no permission check.
    if (AppState.getAppCode().equals("CKC")) {
      CKC_AboutFragment cf = new CKC_AboutFragment();
      cf.openedFromMain = true;
      replaceFragment(cf, getContainerId());
      return;
    }
    StoreLocatorMapFragment locatorMapFragment = StoreLocatorMapFragment.newInstance();
    locatorMapFragment.filterBrand = "all";
    locatorMapFragment.backToHomeTab = true;
    replaceFragment(locatorMapFragment, getContainerId());
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(MyAccountGoToAboutUsUpdateEvent event) {
    SettingMainFragment settingMainFragment = new SettingMainFragment();
    settingMainFragment.containerType = 5;
    settingMainFragment.returnToPage1 = true;
    // aboutPending is handed to SettingMainFragment alongside the same container and return
    // settings as the MyMB event.
    settingMainFragment.aboutPending = true;
    replaceFragment(settingMainFragment, getContainerId());
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(CKC_ProductDetailEvent event) {
    CKC_ProductDetailFragment productFrag = new CKC_ProductDetailFragment();
    productFrag.returnToMainPage = true;
    replaceFragment(productFrag, getContainerId());
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessageEvent(DoAfterAllAPICalledEvent event) {
    // The menu content is built only here, so it stays empty until the event reports that all
    // startup API calls have finished.
    reloadContent();
  }
}
