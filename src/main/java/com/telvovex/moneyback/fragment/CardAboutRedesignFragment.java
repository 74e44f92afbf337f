/*
 * Shows the "about" page for one brand. It has rows for the store locator, the app, the web shop,
 * offers, email, two phone numbers and fax, plus a description text. Each row is shown or hidden
 * based on the matching field of `brand`. onCreateView inflates and binds the views, and every
 * onResume calls setupAll to rebuild all rows. The locator row stays hidden until the store-list
 * request started in setupLocatorItem comes back non-empty through onMessageEvent. Calling the
 * first number may need a runtime CALL_PHONE request; its answer arrives in
 * onRequestPermissionsResult, which works on the shared callDialog field.
 */
package com.telvovex.moneyback.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.StoreLoatorActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.earnAndRedeem.EarnAndRedeemDetailVersionTwo;
import com.telvovex.moneyback.fragment.earnAndRedeem.EarnAndRedeemDetailVersionTwoBase;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.rest.event.StoreListResponseEvent;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.EarnandRedeemAboutGoToStoreUpdateEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.view.SettingItemView;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.LocaleHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class CardAboutRedesignFragment extends BaseFragment {
    /**
     * ButterKnife fills these view fields in onCreateView. They are usable only between that bind
     * and the matching unbind, so setup methods must not run before the view exists.
     */
    @BindView(R.id.tv_about_bottom_text)
    public TextView tv_about_bottom_text;
    @BindView(R.id.siv_Locator)
    public SettingItemView siv_Locator;
    @BindView(R.id.siv_App)
    public SettingItemView siv_App;
    @BindView(R.id.siv_eShop)
    public SettingItemView siv_eShop;
    @BindView(R.id.siv_Offers)
    public SettingItemView siv_Offers;
    @BindView(R.id.siv_Mail)
    public SettingItemView siv_Mail;
    @BindView(R.id.siv_Phone)
    public SettingItemView siv_Phone;
    @BindView(R.id.siv_Phone2)
    public SettingItemView siv_Phone2;
    @BindView(R.id.siv_Fax)
    public SettingItemView siv_Fax;
    /**
     * Inside MainActivity this hands off to the activity's own back handling; in any other host it
     * pops the fragment manager's back stack. The offers row also calls this method when
     * standalone is true.
     */
    @OnClick(R.id.back_btn)
    public void back_btn(){
        if(getActivity() instanceof MainActivity){
            ((MainActivity) getActivity()).onBackPressed();
        }else{
            getFragmentManager().popBackStack();
        }
    }
    /**
     * Counts store-list requests started by setupLocatorItem that have not been answered yet;
     * onMessageEvent decrements it. setupAll runs on every onResume, so each resume of a brand
     * that has a store list adds one more request.
     */
    public int pendingRequestCount;
    public View rootView;
    /**
     * When true, tapping the offers row just goes back, instead of opening an offers page.
     */
    public boolean standalone;
    /**
     * The brand whose details are shown. Every setup method reads it without a null check, so the
     * caller must assign it before the fragment resumes.
     */
    public BrandListItem brand;
    /**
     * Captured in onCreateView and used to look up row title strings.
     */
    public Context fragmentContext;

    /**
     * Confirmation dialog for the first phone number. It is a field, not a local, so that
     * onRequestPermissionsResult can dismiss it once the permission answer arrives. A new dialog
     * replaces it on each tap.
     */
    public SimpleDialogFragment callDialog;

    /**
     * onBeforeSetup runs before any row is configured, so an override can adjust brand or flags
     * first. The rest run in a fixed order; each configures its own rows independently.
     */
    public void setupAll(){
        onBeforeSetup();
        setupLocatorItem();
        setupAppItem();
        setupEshopItem();
        setupOffersItem();
        setupMailItem();
        setupPhoneItems();
        setupBottomText();
    }
    /**
     * The row appears only when the Android app link is non-null. An empty link still shows the
     * row, because only null is checked. The title is the brand name, a space, and the app label.
     */
    public void setupAppItem(){
        if(brand.getAppLinkAndroid() !=null ){
            siv_App.setVisibility(View.VISIBLE);
            siv_App.setTitle(brand.getName()+" "+fragmentContext.getString(R.string.card_about_app));
            siv_App.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Screen path example: brand name "Abc" logs "offers/Abc/about/Abc-app".
                    AnalyticsEvents.logScreenView(getActivity(),"offers/" + brand.getName() +"/about/"+ brand.getName()+ "-app");
                    AppState.setPreviousTab(0);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(brand.getAppLinkAndroid()));
                    startActivity(intent);
                }
            });
        }else{
            siv_App.setVisibility(View.GONE);
        }
    }
    /**
     * Empty hook that subclasses can override; setupAll calls it first.
     */
    public void onBeforeSetup(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The locale is refreshed before inflating, so strings resolved in the layout use the
        // current language.
        LocaleHelper.refreshLocale(getContext());
        rootView = inflater.inflate(R.layout.fragment_card_about_redesign, container, false);
        // Only binds the views here; rows are filled later, in onResume.
        ButterKnife.bind(this, rootView);
        fragmentContext = getContext();
        return rootView;
    }
    /**
     * POSTING mode runs this on the thread that posted the event. hideLoading runs on every
     * response. On success with at least one store, the locator row is shown. An empty or null
     * list leaves the row hidden, as setupLocatorItem set it. On failure, the event's message is
     * shown in an error dialog.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreListResponseEvent event) {
        hideLoading();
        pendingRequestCount--;
        if (event.isSuccess()) {
            if(event.getResponse().getData() != null && event.getResponse().getData().size() != 0){
                siv_Locator.setVisibility(View.VISIBLE);
            }
        } else {
            showErrorDialog(event.getMessage());
        }
        DebugLog.logError("apicall","apicall:"+pendingRequestCount);
        // A response arriving without a matching request would leave the count negative, so it is
        // reset to 0. AppState.isFragmentLoading was set to true when the request started and is
        // cleared only here.
        if (pendingRequestCount <= 0) {
            pendingRequestCount = 0;
            AppState.isFragmentLoading = false;
        }

    }
    /**
     * Only request code 1003 is handled here. The map is first filled with CALL_PHONE as granted
     * and then overwritten by the real results. Example: permissions ["CALL_PHONE"] with
     * grantResults [PERMISSION_DENIED] stores DENIED, so the dialog is dismissed and the error
     * dialog shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Result of the CALL_PHONE request made from the first phone's call dialog
        if (requestCode == 1003) {
            Map<String, Integer> perms = new HashMap<>();
            perms.put( Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);
            // Fill with results
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    // Without a dialog on record, no call is placed.
                    if(callDialog==null) return;
                    callDialog.dismiss();
                    AppState.setPreviousTab(0);
                    // The permission is checked again after the grant. Normally it is now held, so
                    // the call to prefix1 followed by phone1, joined with no space, is placed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int call = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                        List<String> listPermissionsNeeded = new ArrayList<>();
                        if(call!= PackageManager.PERMISSION_GRANTED){
                            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
                        }
                        if (!listPermissionsNeeded.isEmpty()) {
                            // 動態取得權限，Android 6.0 新增的功能
                            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1001);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + brand.getPhonePrefix1() + brand.getPhone1()));
                            startActivity(intent);
                        }
                    }
                } else {
                    if(callDialog!=null) callDialog.dismiss();
                    showGeneralDialog(getString(R.string.permission_error_title),getString(R.string.permission_error_msg));
                }
            }
        }
    }
    /**
     * The main bottom bar is hidden only when hosted in MainActivity. Rebuilding all rows on each
     * resume shows any change made to brand while the fragment was paused.
     */
    @Override
    public void onResume(){
        super.onResume();
        if(getActivity() instanceof MainActivity){
            showMainBottomBar(false);
        }
        setupAll();
    }
    /**
     * There is no else branch: with a null description the text view keeps the visibility set in
     * the layout.
     */
    public void setupBottomText(){
        if(brand.getDescription()!=null){
            tv_about_bottom_text.setVisibility(View.VISIBLE);
            tv_about_bottom_text.setText(brand.getDescription());
        }
    }
    public void setupEshopItem(){
        if(brand.getWebsiteLink()!=null){
            DebugLog.logError("TEST","website:"+brand.getWebsiteLink());
            siv_eShop.setVisibility(View.VISIBLE);
            siv_eShop.setTitle(brand.getName()+" "+fragmentContext.getString(R.string.card_about_estore));
            siv_eShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsEvents.logScreenView(getActivity(),"offers/" + brand.getName() +"/about/"+ brand.getName()+ "-site");
                    Uri uri;
                    if (!brand.getWebsiteLink().startsWith("http://") && ! brand.getWebsiteLink().startsWith("https://"))
                    {
                        uri = Uri.parse("http://" + brand.getWebsiteLink());
                    }
                    else{
                        uri = Uri.parse(brand.getWebsiteLink());
                    }
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                }
            });
        }else{
            siv_eShop.setVisibility(View.GONE);
        }
    }
    /**
     * A store request is sent only when the store-list brand is non-empty and is not "(no store)",
     * compared case-insensitively. Only the brand filter is passed; the other four arguments are
     * empty strings.
     */
    public void setupLocatorItem(){
        if (!TextUtils.isEmpty(brand.getStoreListBrand()) && !brand.getStoreListBrand().equalsIgnoreCase("(no store)")) {
            pendingRequestCount++;
            AppState.isFragmentLoading = true;
            ApiClient.getInstance(getActivity()).fetchStoresFiltered("","", brand.getStoreListBrand(), "", "");
        }
        // The row is always hidden here, even when a request was sent; only a non-empty response
        // in onMessageEvent makes it visible.
        siv_Locator.setVisibility(View.GONE);
        siv_Locator.setTitle(getString(R.string.store_locator_main_title));
        siv_Locator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsEvents.logScreenView(getActivity(),"offers/" + brand.getName() +"/about/"+ "store-locator");
                // In MainActivity, two events are posted in order: first a page switch to position
                // 4, then the store filter carrying the brand's store-list name. Any other host
                // opens StoreLoatorActivity instead, with isStoreLocatorFromPromo cleared.
                if(getActivity() instanceof MainActivity){
                    BaseAdapterEvent na = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                    na.setPosition(4);
                    EarnandRedeemAboutGoToStoreUpdateEvent naa = new EarnandRedeemAboutGoToStoreUpdateEvent();
                    naa.setFilterBrandString(""+brand.getStoreListBrand());
                    MyApplication.getInstance().eventBus.post(na);
                    MyApplication.getInstance().eventBus.post(naa);
                }else{
                    AppState.isStoreLocatorFromPromo = false;
                    Intent intent = new Intent(getContext(), StoreLoatorActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Shows the email as the row title and, on tap, offers mail apps through a chooser using a
     * mailto URI. There is no else branch, so a null email leaves the row with its previous
     * visibility.
     */
    public void setupMailItem(){
        if(brand.getEmail() !=null ){
            siv_Mail.setVisibility(View.VISIBLE);
            siv_Mail.setTitle(brand.getEmail());
            siv_Mail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppState.setPreviousTab(0);
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto: " + brand.getEmail()));
                    startActivity(Intent.createChooser(intent, "Send email"));
                }
            });
        }
    }
    /**
     * The row is hidden when the app code equals "CKC", but its title and listener are still set.
     * getAppCode must not return null, since equals is called on it.
     */
    public void setupOffersItem(){
        if(AppState.getAppCode().equals("CKC")){
            siv_Offers.setVisibility(View.GONE);
        }
        else {
            siv_Offers.setVisibility(View.VISIBLE);
        }
        siv_Offers.setTitle(getString(R.string.card_about_offers));
        siv_Offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three paths. Standalone goes back. MainActivity selects page 3 and puts
                // EarnAndRedeemDetailVersionTwo into lvFragmentContainer4. Any other host replaces
                // this fragment's own container, found through getId(), with the base detail
                // fragment.
                if(standalone){
                    back_btn();
                }
                else if (getActivity() instanceof MainActivity) {
                    BaseAdapterEvent na = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                    na.setPosition(3);
                    MyApplication.getInstance().eventBus.post(na);
                    EarnAndRedeemDetailVersionTwo fragment = new EarnAndRedeemDetailVersionTwo();
                    fragment.brand = brand;
                    replaceFragment(fragment, R.id.lvFragmentContainer4);
                } else {
                    EarnAndRedeemDetailVersionTwoBase fragment = new EarnAndRedeemDetailVersionTwoBase();
                    fragment.brand = brand;
                    replaceFragment(fragment, getId());
                }
            }
        });
    }
    /**
     * Handles both phone rows and the fax row. Titles put a space between prefix and number, but
     * the dialed URI joins them: prefix "852" with phone "12345678" shows "852 12345678" and dials
     * "tel:85212345678". A number row appears only when both its prefix and number are non-null.
     */
    public void setupPhoneItems(){
        if(brand.getPhonePrefix1()!=null && brand.getPhone1()!=null){
            siv_Phone.setVisibility(View.VISIBLE);
            siv_Phone.setTitle(brand.getPhonePrefix1() + " " + brand.getPhone1());
            siv_Phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callDialog = new SimpleDialogFragment();
                    callDialog.setDialogType(2);
                    // The "%s" in the call-title string is replaced by the joined prefix and
                    // number.
                    callDialog.setTitle(getString(R.string.general_call_title).replace("%s", brand.getPhonePrefix1() + brand.getPhone1() + ""));
                    callDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // If CALL_PHONE is missing, the request goes out with code 1003 and
                            // the dialog stays open until onRequestPermissionsResult handles the
                            // answer. If the permission is already held, the dialog is dismissed
                            // and the inner check finds it granted, so the call is placed right
                            // away.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int call = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                                List<String> listPermissionsNeeded = new ArrayList<>();
                                if(call!= PackageManager.PERMISSION_GRANTED){
                                    listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
                                }
                                if (!listPermissionsNeeded.isEmpty()) {
                                    // 動態取得權限，Android 6.0 新增的功能
                                    requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1003);
                                } else {
                                    callDialog.dismiss();
                                    AppState.setPreviousTab(0);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        int calla = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                                        List<String> listPermissionsNeededa = new ArrayList<>();
                                        if(calla!= PackageManager.PERMISSION_GRANTED){
                                            listPermissionsNeededa.add(Manifest.permission.CALL_PHONE);
                                        }
                                        if (!listPermissionsNeededa.isEmpty()) {
                                            // 動態取得權限，Android 6.0 新增的功能
                                            requestPermissions(listPermissionsNeededa.toArray(new String[listPermissionsNeededa.size()]), 1001);
                                        } else {
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + brand.getPhonePrefix1() + brand.getPhone1()));
                                            startActivity(intent);
                                        }
                                    }
                                }
                            } else {
                                callDialog.dismiss();
                                AppState.setPreviousTab(0);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    int call = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                                    List<String> listPermissionsNeeded = new ArrayList<>();
                                    if(call!= PackageManager.PERMISSION_GRANTED){
                                        listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
                                    }
                                    if (!listPermissionsNeeded.isEmpty()) {
                                        // 動態取得權限，Android 6.0 新增的功能
                                        requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1001);
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + brand.getPhonePrefix1() + brand.getPhone1()));
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    });
                    callDialog.setConfirmTextAlt(getString(R.string.general_call));
                    callDialog.setCancelText(getString(R.string.general_cancel));
                    // Shown on the host fragment manager with an empty tag.
                    callDialog.show(getHostFragmentManager(), "");
                }
            });
        }else{
            siv_Phone.setVisibility(View.GONE);
        }
        if(brand.getPhonePrefix2()!=null && brand.getPhone2()!=null){
            siv_Phone2.setVisibility(View.VISIBLE);
            siv_Phone2.setTitle(brand.getPhonePrefix2()+" "+brand.getPhone2());
            siv_Phone2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A local final dialog is used here, not callDialog, so this flow never
                    // touches the state that onRequestPermissionsResult relies on.
                    final SimpleDialogFragment dialog = new SimpleDialogFragment();
                    dialog.setDialogType(2);
                    dialog.setTitle(getString(R.string.general_call_title).replace("%s", brand.getPhonePrefix2() + brand.getPhone2() + ""));
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is dismissed before the permission check, so if a request
                            // is needed the user sees the system prompt with no call dialog behind
                            // it.
                            dialog.dismiss();
                            AppState.setPreviousTab(0);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int call = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                                List<String> listPermissionsNeeded = new ArrayList<>();
                                if(call!= PackageManager.PERMISSION_GRANTED){
                                    listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
                                }
                                if (!listPermissionsNeeded.isEmpty()) {
                                    // 動態取得權限，Android 6.0 新增的功能
                                    requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1001);
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + brand.getPhonePrefix2() + brand.getPhone2()));
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    dialog.setConfirmTextAlt(getString(R.string.general_call));
                    dialog.setCancelText(getString(R.string.general_cancel));
                    dialog.show(getHostFragmentManager(), "");

                }
            });
        }else{
            siv_Phone2.setVisibility(View.GONE);
        }

        // Fax is only displayed; its row has no click listener.
        if(brand.getFax()!=null){
            siv_Fax.setVisibility(View.VISIBLE);
            siv_Fax.setTitle(brand.getFax());
        }else{
            siv_Fax.setVisibility(View.GONE);
        }
    }
}
