/*
 * Shows an about page for the brand held in the static brandItem: a page background colour, a
 * description and contact rows that are made visible when their brand field is non-null. Tapping
 * the app, email and website rows opens an intent, and tapping a phone row opens a confirm dialog.
 * The store locator row starts hidden. onMessageEvent reveals it when the filtered store fetch
 * started in populateAboutItems returns at least one store, and both steps move the pending-call
 * counter kept in EarnAndRedeemListBase. Calling the first phone number may go through a runtime
 * permission request; onRequestPermissionsResult turns its result into the call, using the shared
 * callDialog field.
 */
package com.telvovex.moneyback.fragment.earnAndRedeem;

import android.Manifest;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.rest.event.StoreListResponseEvent;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.EarnandRedeemAboutGoToStoreUpdateEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.view.EarnAndRedeemAboutItemView;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Every method reads the static brandItem, so it must be set before the view is created; a null
 * value fails at the first getName() call in onCreateView.
 */
public class EarnAndRedeemListAbout extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView; these fields are null before that and again after the
     * binding's unbind.
     */
    @BindView(R.id.sv_eanr_and_redeem_about_bg)                    public NestedScrollView       sv_eanr_and_redeem_about_bg;
    @BindView(R.id.item_store_locator)          public EarnAndRedeemAboutItemView item_store_locator;
    @BindView(R.id.item_app)                    public EarnAndRedeemAboutItemView item_app;
    @BindView(R.id.item_phone)                  public EarnAndRedeemAboutItemView item_phone;
    @BindView(R.id.item_phone_2)                public EarnAndRedeemAboutItemView item_phone_2;
    @BindView(R.id.item_fax)                    public EarnAndRedeemAboutItemView item_fax;
    @BindView(R.id.item_email)                  public EarnAndRedeemAboutItemView item_email;
    @BindView(R.id.item_website)                public EarnAndRedeemAboutItemView item_website;
    @BindView(R.id.tv_about)                                               public TextView               tv_about;
    /**
     * Kept as a field rather than a local because onRequestPermissionsResult must dismiss the same
     * dialog after the 1003 request returns; it holds the last first-phone dialog shown.
     */
    public SimpleDialogFragment callDialog;
    /**
     * Static, so every instance shares one brand, and a later assignment changes what an
     * already-open page's click handlers read, since they fetch brandItem at click time.
     */
    public static BrandListItem brandItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The screen path is built from the brand name, e.g. a brand named Foo logs
        // offers/Foo/promo.
        AnalyticsEvents.logScreenView(getActivity(), "offers/" + brandItem.getName() + "/promo");
        View rootView = inflater.inflate(R.layout.fragment_earn_and_redeem_list_about, container, false);
        // Binding must come before populateAboutItems, which dereferences every bound view.
        ButterKnife.bind(this, rootView);

        populateAboutItems(rootView);
        return rootView;
    }

    /**
     * Configures each row from brandItem once per view creation; rows are only ever made visible
     * here, except the store locator, which is explicitly set to GONE.
     */
    public final void populateAboutItems(View rootView) {
        // Filtered Store List
        if (!TextUtils.isEmpty(brandItem.getStoreListBrand()) && !brandItem.getStoreListBrand().equalsIgnoreCase("(no store)")) {
            // This shares a counter with EarnAndRedeemListBase. It is raised here and lowered in
            // onMessageEvent, and isFragmentLoading stays true until the counter returns to 0. An
            // empty brand or "(no store)" skips the fetch, so the store locator row stays hidden.
            EarnAndRedeemListBase.pendingApiCalls++;
            AppState.isFragmentLoading = true;
            // Only the brand filter is passed; the other four filters are empty strings.
            // onMessageEvent, subscribed to StoreListResponseEvent, is where the store count is
            // checked.
            ApiClient.getInstance(getActivity()).fetchStoresFiltered("", "", brandItem.getStoreListBrand(), "", "");
        }

        // The int from AppState.getPageBackgroundColor() is used directly as an ARGB colour.
        sv_eanr_and_redeem_about_bg.setBackgroundColor(AppState.getPageBackgroundColor());

        // Hidden until onMessageEvent sees a non-empty store list; the click listener is attached
        // either way but can only be tapped once the row is shown.
        item_store_locator.setVisibility(View.GONE);
        item_store_locator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsEvents.logScreenView(getActivity(), "offers/" + brandItem.getName() + "/about/store-locator");

                // Page position 4 of the main view pager is selected, and that event is posted
                // before the brand filter event, so the two go out on the application event bus in
                // this order.
                BaseAdapterEvent updateViewPagerSelected = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                updateViewPagerSelected.setPosition(4);

                EarnandRedeemAboutGoToStoreUpdateEvent goToStoreLocator = new EarnandRedeemAboutGoToStoreUpdateEvent();
                goToStoreLocator.setFilterBrandString(brandItem.getStoreListBrand() +"");
                MyApplication.getInstance().eventBus.post(updateViewPagerSelected);
                MyApplication.getInstance().eventBus.post(goToStoreLocator);
            }
        });

        // The row appears only when there is an Android app link; its title falls back to the
        // generic external_app_name string when there is no app prefix.
        if (brandItem.getAppLinkAndroid() != null) {
            item_app.setVisibility(View.VISIBLE);
            if (brandItem.getAppPrefix() != null) {
                item_app.setTitle(brandItem.getAppPrefix());
            }
            else {
                item_app.setTitle(getString(R.string.external_app_name));
            }
            item_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logs e.g. offers/Foo/about/Foo-app for a brand named Foo.
                    AnalyticsEvents.logScreenView(getActivity(), "offers/" + brandItem.getName() + "/about/" + brandItem.getName() + "-app");

                    // Records tab 0 in AppState before leaving for the app link; the email and
                    // dial paths do the same.
                    AppState.setPreviousTab(0);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(brandItem.getAppLinkAndroid()));
                    startActivity(intent);
                }
            });
        }

        // Both prefix and number must be non-null. The row shows them with a space, e.g. prefix
        // +60 and number 123 read +60 123, while the dialog title and the dialed tel: URI join
        // them without one, giving +60123.
        if (brandItem.getPhonePrefix1() != null && brandItem.getPhone1() != null) {
            item_phone.setVisibility(View.VISIBLE);

            item_phone.setTitle(brandItem.getPhonePrefix1() + " " + brandItem.getPhone1());
            item_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap replaces the field with a new dialog, so the permission callback
                    // works with the most recent one.
                    callDialog = new SimpleDialogFragment();
                    callDialog.setDialogType(2);
                    // The %s placeholder in general_call_title is replaced as plain text, not
                    // through String.format.
                    callDialog.setTitle(getString(R.string.general_call_title).replace("%s", brandItem.getPhonePrefix1() + brandItem.getPhone1()));
                    callDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // On Android M and above CALL_PHONE is a runtime permission. If it is
                            // missing, it is requested with code 1003 and the dialog stays open;
                            // onRequestPermissionsResult then dismisses it and dials once the
                            // permission is granted.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                                List<String> permissions = new ArrayList<String>();
                                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                    permissions.add(Manifest.permission.CALL_PHONE);
                                }

                                if (!permissions.isEmpty()) {
                                    String[] permissionStrings = permissions.toArray(new String[(permissions.size())]);
                                    requestPermissions(permissionStrings, 1003);
                                }
                                else {
                                    // Permission already held: dismiss, record tab 0, re-check and
                                    // dial straight away with ACTION_CALL.
                                    callDialog.dismiss();
                                    AppState.setPreviousTab(0);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        int permissionCheckDial = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                                        List<String> permissionsDial = new ArrayList<String>();
                                        if (permissionCheckDial != PackageManager.PERMISSION_GRANTED) {
                                            permissionsDial.add(Manifest.permission.CALL_PHONE);
                                        }

                                        if (!permissionsDial.isEmpty()) {
                                            String[] permissionStringsDial = permissionsDial.toArray(new String[(permissionsDial.size())]);
                                            requestPermissions(permissionStringsDial, 1001);
                                        }
                                        else {
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + brandItem.getPhonePrefix1() + brandItem.getPhone1()));
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                            else {
                                callDialog.dismiss();
                                AppState.setPreviousTab(0);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    int permissionCheckDial = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                                    List<String> permissionsDial = new ArrayList<String>();
                                    if (permissionCheckDial != PackageManager.PERMISSION_GRANTED) {
                                        permissionsDial.add(Manifest.permission.CALL_PHONE);
                                    }

                                    if (!permissionsDial.isEmpty()) {
                                        String[] permissionStringsDial = permissionsDial.toArray(new String[(permissionsDial.size())]);
                                        requestPermissions(permissionStringsDial, 1001);
                                    }
                                    else {
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + brandItem.getPhonePrefix1() + brandItem.getPhone1()));
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    });
                    callDialog.setConfirmTextAlt(getString(R.string.general_call));
                    callDialog.setCancelText(getString(R.string.general_cancel));
                    // Shown through the host fragment manager with an empty tag.
                    callDialog.show(getHostFragmentManager(), "");
                }
            });
        }

        // The second number follows the same display rules as the first but uses its own local
        // dialog instead of the callDialog field.
        if (brandItem.getPhonePrefix2() != null && brandItem.getPhone2() != null) {
            item_phone_2.setVisibility(View.VISIBLE);

            item_phone_2.setTitle(brandItem.getPhonePrefix2() + " " + brandItem.getPhone2());
            item_phone_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final SimpleDialogFragment d = new SimpleDialogFragment();
                    d.setDialogType(2);
                    d.setTitle(getString(R.string.general_call_title).replace("%s", brandItem.getPhonePrefix2() + brandItem.getPhone2()));
                    // Here the dialog is dismissed before the permission check. A missing
                    // permission is requested with code 1001, which onRequestPermissionsResult in
                    // this class does not act on, because it handles only 1003.
                    d.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            d.dismiss();
                            AppState.setPreviousTab(0);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                                List<String> permissions = new ArrayList<String>();
                                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                    permissions.add(Manifest.permission.CALL_PHONE);
                                }

                                if (!permissions.isEmpty()) {
                                    String[] permissionStrings = permissions.toArray(new String[(permissions.size())]);
                                    requestPermissions(permissionStrings, 1001);
                                }
                                else {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + brandItem.getPhonePrefix2() + brandItem.getPhone2()));
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    d.setConfirmTextAlt(getString(R.string.general_call));
                    d.setCancelText(getString(R.string.general_cancel));
                    d.show(getHostFragmentManager(), "");
                }
            });
        }

        // The fax number is only displayed; the row gets no click listener.
        if (brandItem.getFax() != null) {
            item_fax.setVisibility(View.VISIBLE);
            item_fax.setTitle(brandItem.getFax());
        }

        if (brandItem.getEmail() != null) {
            item_email.setVisibility(View.VISIBLE);
            item_email.setTitle(brandItem.getEmail());
            item_email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppState.setPreviousTab(0);
                    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle that
                    // scheme; the chooser is titled Send email.
                    Intent Email = new Intent(Intent.ACTION_SENDTO);
                    Email.setData(Uri.parse("mailto: " + brandItem.getEmail()));
                    startActivity(Intent.createChooser(Email, "Send email"));
                }
            });
        }

        if (brandItem.getWebsiteLink() != null) {
            DebugLog.logError("TEST", "website:" + brandItem.getWebsiteLink());
            item_website.setVisibility(View.VISIBLE);
            // The row shows the fixed external_weblink label rather than the address itself.
            item_website.setTitle(getString(R.string.external_weblink));
            item_website.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsEvents.logScreenView(getActivity(), "offers/" + brandItem.getName() + "/about/" + brandItem.getName() + "-site");

                    Uri webpage;
                    if (!brandItem.getWebsiteLink().startsWith("http://") && !brandItem.getWebsiteLink().startsWith("https://")) {
                        webpage = Uri.parse("http://" + brandItem.getWebsiteLink());
                    }
                    else {
                        webpage = Uri.parse(brandItem.getWebsiteLink());
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(intent);
                }
            });
        }

        // The description is shown as plain text with setText.
        if (brandItem.getDescription() != null) {
            tv_about.setVisibility(View.VISIBLE);
            tv_about.setText(brandItem.getDescription());
        }
    }

    /**
     * POSTING delivers on whichever thread posted the event; this handler touches views, so the
     * event must be posted from the main thread.
     */
    @Subscribe (threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreListResponseEvent event) {
        // Each response hides the loading indicator and releases one pending call, whether it
        // succeeded or failed.
        hideLoading();

        EarnAndRedeemListBase.pendingApiCalls--;

        if (event.isSuccess()) {
            // A successful response with a null or empty data list keeps the store locator hidden;
            // only a non-empty list reveals it.
            if (event.getResponse().getData() != null && event.getResponse().getData().size() != 0) {
                item_store_locator.setVisibility(View.VISIBLE);
            }
        }
        else {
            // A failed fetch shows the event's message in an error dialog and leaves the row
            // hidden.
            showErrorDialog(event.getMessage());
        }

        // Logs the counter after the decrement and before the clamp below.
        DebugLog.logError("apicall", "apicall:" + EarnAndRedeemListBase.pendingApiCalls);

        // The counter is clamped at 0 so extra responses cannot leave it negative. isFragmentLoading
        // is cleared only once no calls are pending.
        if (EarnAndRedeemListBase.pendingApiCalls <= 0) {
            EarnAndRedeemListBase.pendingApiCalls = 0;
            AppState.isFragmentLoading = false;
        }
    }

    // 1003 is asked from the call dialog of the first phone number; once granted, the call goes ahead
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other code, including the 1001 used by the dial checks, fall through
        // without action.
        if (requestCode == 1003) {
            Map<String, Integer> perms = new HashMap<String, Integer>();
            // CALL_PHONE is seeded as granted, so the call path is taken if the results do not
            // mention it; real results overwrite the seed.
            perms.put(Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);
            // An empty grantResults, as when the request is cancelled, does nothing and leaves the
            // dialog open.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; ++i) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    // Returns without dialing if no first-phone dialog has been shown.
                    if (callDialog == null) return;

                    callDialog.dismiss();
                    AppState.setPreviousTab(0);
                    // The permission is checked again before ACTION_CALL; if it is granted, this
                    // dials the first number as prefix plus number.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int permissionCheckDial = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                        List<String> permissionsDial = new ArrayList<String>();
                        if (permissionCheckDial != PackageManager.PERMISSION_GRANTED) {
                            permissionsDial.add(Manifest.permission.CALL_PHONE);
                        }

                        if (!permissionsDial.isEmpty()) {
                            String[] permissionStringsDial = permissionsDial.toArray(new String[(permissionsDial.size())]);
                            requestPermissions(permissionStringsDial, 1001);
                        }
                        else {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + brandItem.getPhonePrefix1() + brandItem.getPhone1()));
                            startActivity(intent);
                        }
                    }
                }
                else {
                    // On denial the dialog is closed and a permission error message is shown
                    // instead of calling.
                    callDialog.dismiss();
                    showGeneralDialog(getString(R.string.permission_error_title), getString(R.string.permission_error_msg));
                }
            }
        }
    }
}
