/*
 * Shows a brand's "about" screen and fills each row from `brand`: banner art, store locator, app
 * link, website, offers, mail, phones, fax and description. onCreateView inflates and binds the
 * views, and onResume runs setupViews every time, so `brand` must be set before the fragment
 * resumes. The store locator row starts hidden. It appears only when the StoreListResponseEvent
 * for the brand's store list brand carries data, and apiCallCount together with
 * AppState.isFragmentLoading tracks the requests still pending. Phone rows open a confirm dialog
 * and place a call once CALL_PHONE is granted. The first phone's grant comes back through
 * onRequestPermissionsResult and the shared dialogFragment field. Store and offers navigation
 * posts event bus events when the host is MainActivity; otherwise it starts an activity or
 * replaces this fragment.
 */
package com.telvovex.moneyback.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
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

public class CardAboutFragment extends BaseFragment {

    /**
     * Brand being described. Every setup method reads it, so it must be assigned before onResume
     * calls setupViews.
     */
    public BrandListItem brand;
    /**
     * Confirm dialog for the first phone number only. It is kept as a field so
     * onRequestPermissionsResult can dismiss it after the 1003 grant arrives; the second phone
     * uses a local dialog instead.
     */
    public SimpleDialogFragment dialogFragment;
    /**
     * Captured in onCreateView; setupApp and setupEShop use it to look up row title strings.
     */
    public Context context;

    public View rootView;
    /**
     * When true, the Offers row goes back with back_btn instead of opening a new offers detail
     * fragment.
     */
    public boolean quitFromDetail = false;

    @BindView(R.id.iv_top_banner_bg)
    public ImageView iv_top_banner_bg;
    @BindView(R.id.iv_top_banner)
    public ImageView iv_top_banner;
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

    /*
    - no storelist -> dont show
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshes the locale before inflating so the layout's strings resolve in the current
        // language.
        LocaleHelper.refreshLocale(getContext());
        rootView = inflater.inflate(R.layout.fragment_card_about, container, false);
        // Must run before any setup method, since setupViews in onResume writes to these bound
        // fields.
        ButterKnife.bind(this, rootView);
        context = this.getContext();
        return rootView;
    }

    // Number of store list requests still waiting for a response
    public int apiCallCount = 0;

    /**
     * Handles the store list response for this brand. A response is only counted if it reaches the
     * decrement. A maintenance response returns early, so it skips the zero check and leaves
     * `AppState.isFragmentLoading` as it was.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreListResponseEvent event) {
        // Runs for every response, success or failure, so each request started in
        // setupStoreLocator pairs with one hideLoading.
        hideLoading();
        apiCallCount--;

        if (event.isSuccess()) {
            if (event.getResponse().isMaintenance()) {
                return;
            }

            // This only ever turns the row on. A null or empty list leaves it GONE, as
            // setupStoreLocator set it.
            if (event.getResponse().getData() != null && event.getResponse().getData().size() != 0) {
                siv_Locator.setVisibility(View.VISIBLE);
            }

        } else {
            // A failed response still reaches the count check below, so the loading flag is
            // cleared even on errors.
            showErrorDialog(event.getMessage());
        }

        DebugLog.logError("apicall", "apicall:" + apiCallCount);
        // Clamps at zero so surplus responses cannot push the count negative. For example, one
        // request gives a count of 1, its response brings it to 0, and isFragmentLoading is
        // cleared; a stray second response would give -1, which is reset to 0.
        if (apiCallCount <= 0) {
            apiCallCount = 0;
            AppState.isFragmentLoading = false;
        }
    }

    /**
     * Acts only on request code 1003. Requests made with code 1001 elsewhere in this class reach
     * this method but take no action here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Result of the CALL_PHONE request made from the first phone number's dialog
        if (requestCode == 1003) {

            // CALL_PHONE defaults to PackageManager.PERMISSION_GRANTED. Results
            // are copied in only when grantResults is non-empty. An empty result leaves the dialog
            // open and does nothing.
            Map<String, Integer> perms = new HashMap<String, Integer>();
            perms.put(Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);
            if (grantResults.length > 0) {
                // Pairs each permission with its result by index, relying on the two arrays having
                // the same length.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Granted: dismiss the first phone's dialog, check the permission again, and dial
                // phone 1.
                if (perms.get(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    // With no dialog stored, the grant is ignored and no call is placed.
                    if (dialogFragment == null) {
                        return;
                    }
                    dialogFragment.dismiss();
                    AppState.setPreviousTab(0);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        // Re-checks the live permission state. If it is still missing, the request
                        // goes out under 1001, which this method does not act on.
                        int permissionCheck = ContextCompat.checkSelfPermission(this.getActivity(),
                                Manifest.permission.CALL_PHONE);
                        List<String> permissionsNotGranted = new ArrayList<>();
                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            permissionsNotGranted.add(Manifest.permission.CALL_PHONE);
                        }
                        if (!permissionsNotGranted.isEmpty()) {
                            requestPermissions(permissionsNotGranted.toArray(new String[permissionsNotGranted.size()]), 1001);
                        } else {
                            // Prefix and number are joined with no separator: prefix "852" and
                            // phone "12345678" give "tel:85212345678".
                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + brand.getPhonePrefix1() + brand.getPhone1()));
                            startActivity(callIntent);
                        }
                    }
                } else {
                    // Permission denied: show an error dialog
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                    // Denied: the dialog closes and a general permission error dialog explains why
                    // no call happens.
                    showGeneralDialog(getString(R.string.permission_error_title), getString(R.string.permission_error_msg));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides MainActivity's bottom bar while this screen is showing.
        if (getActivity() instanceof MainActivity)
            showMainBottomBar(false);
        // Rebuilds every row on each resume. Each resume also sends a new store list request when
        // the brand has one, which raises apiCallCount again.
        setupViews();
    }

    @OnClick(R.id.back_btn)
    public void back_btn() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onBackPressed();
        } else {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Each setup method reads `brand` and sets visibility, title and click handling for its own
     * row. Only setupStoreLocator starts network work.
     */
    public void setupViews() {

        setupBanner();

        setupStoreLocator();

        setupApp();

        setupEShop();

        setupOffers();

        setupMail();

        setupPhones();

        setupDescription();
    }

    public void setupApp() {
        // Only null hides the row, so an empty link still shows it.
        if (brand.getAppLinkAndroid() != null) {
            siv_App.setVisibility(View.VISIBLE);
            siv_App.setTitle(brand.getName() + " " + context.getString(R.string.card_about_app));
            siv_App.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Screen path example: brand "Foo" logs "offers/Foo/about/Foo-app".
                    AnalyticsEvents.logScreenView(getActivity(), "offers/" + brand.getName() + "/about/" + brand.getName() + "-app");
                    AppState.setPreviousTab(0);
                    Intent viewIntent =
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse(brand.getAppLinkAndroid()));
                    startActivity(viewIntent);
                }
            });
        } else {
            siv_App.setVisibility(View.GONE);
        }
    }

    public void setupDescription() {
        // No else branch: with a null description the text view keeps whatever visibility the
        // layout gives it.
        if (brand.getDescription() != null) {
            tv_about_bottom_text.setVisibility(View.VISIBLE);
            tv_about_bottom_text.setText(brand.getDescription());
        }
    }

    public void setupEShop() {
        if (brand.getWebsiteLink() != null) {
            DebugLog.logError("TEST", "website:" + brand.getWebsiteLink());
            siv_eShop.setVisibility(View.VISIBLE);
            siv_eShop.setTitle(brand.getName() + " " + context.getString(R.string.card_about_estore));
            siv_eShop.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AnalyticsEvents.logScreenView(getActivity(), "offers/" + brand.getName() + "/about/" + brand.getName() + "-site");

                    Uri uri;
                    if (brand.getWebsiteLink().startsWith("http://") || brand.getWebsiteLink().startsWith("https://")) {
                        uri = Uri.parse(brand.getWebsiteLink());
                    } else {
                        uri = Uri.parse("http://" + brand.getWebsiteLink());
                    }

                    Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                    startActivity(viewIntent);

                }
            });

        } else {
            siv_eShop.setVisibility(View.GONE);
        }
    }

    public void setupStoreLocator() {
        // Skips the request for an empty store list brand or for "(no store)" in any letter case;
        // in those cases the row never becomes visible.
        if (!TextUtils.isEmpty(brand.getStoreListBrand()) && !brand.getStoreListBrand().toLowerCase().equals("(no store)")) {
            // The count is raised before the request so the decrement in onMessageEvent balances
            // it.
            apiCallCount++;
            AppState.isFragmentLoading = true;
            showLoading();
            ApiClient.getInstance(getActivity()).fetchStoresFiltered("", "", brand.getStoreListBrand(), "", "");
        }
        // Hidden unconditionally here; only a non-empty StoreListResponseEvent in onMessageEvent
        // reveals it.
        siv_Locator.setVisibility(View.GONE);
        siv_Locator.setTitle(getString(R.string.store_locator_main_title));
        siv_Locator.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AnalyticsEvents.logScreenView(getActivity(), "offers/" + brand.getName() + "/about/store-locator");

                // Inside MainActivity, the pager is switched to page 4 first, then a filter event
                // carries the store list brand to the store screen.
                if (getActivity() instanceof MainActivity) {
                    BaseAdapterEvent mainActivityViewPagerAdapterSetSelectedPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                    mainActivityViewPagerAdapterSetSelectedPageEvent.setPosition(4);
                    EarnandRedeemAboutGoToStoreUpdateEvent earnandRedeemAboutGoToStoreUpdateEvent = new EarnandRedeemAboutGoToStoreUpdateEvent();
                    earnandRedeemAboutGoToStoreUpdateEvent.setFilterBrandString(brand.getStoreListBrand() + "");
                    MyApplication.getInstance().eventBus.post(mainActivityViewPagerAdapterSetSelectedPageEvent);
                    MyApplication.getInstance().eventBus.post(earnandRedeemAboutGoToStoreUpdateEvent);
                } else {
                    // Outside MainActivity, the flag is cleared and the store locator activity
                    // opens without a brand filter.
                    AppState.isStoreLocatorFromPromo = false;
                    Intent intent = new Intent(getContext(), StoreLoatorActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    public void setupMail() {
        // No else branch: a null email leaves the row at its layout visibility, without a title or
        // listener.
        if (brand.getEmail() != null) {
            siv_Mail.setVisibility(View.VISIBLE);
            siv_Mail.setTitle(brand.getEmail());
            siv_Mail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppState.setPreviousTab(0);
                    Intent emailIintent = new Intent(Intent.ACTION_SENDTO);
                    emailIintent.setData(Uri.parse("mailto: " + brand.getEmail()));

                    // A chooser lets the user pick which mail app handles the SENDTO intent.
                    startActivity(Intent.createChooser(emailIintent, "Send email"));
                }
            });
        }
    }

    public void setupOffers() {
        // App code "CKC" hides the row, but its title and listener are still set below.
        if (AppState.getAppCode().equals("CKC")) {
            siv_Offers.setVisibility(View.GONE);
        } else {
            siv_Offers.setVisibility(View.VISIBLE);
        }

        siv_Offers.setTitle(getString(R.string.card_about_offers));
        siv_Offers.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Set when this screen was opened from the offers detail, so going back returns
                // there instead of stacking another detail.
                if (quitFromDetail) {
                    back_btn();
                } else {
                    // MainActivity: select pager page 3, then put a new detail fragment for the
                    // same brand into that page's container.
                    if (getActivity() instanceof MainActivity) {
                        BaseAdapterEvent mainActivityViewPagerAdapterSetSelectedPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                        mainActivityViewPagerAdapterSetSelectedPageEvent.setPosition(3);
                        MyApplication.getInstance().eventBus.post(mainActivityViewPagerAdapterSetSelectedPageEvent);
                        EarnAndRedeemDetailVersionTwo earnAndRedeemDetailVersionTwo = new EarnAndRedeemDetailVersionTwo();
                        earnAndRedeemDetailVersionTwo.brand = brand;
                        replaceFragment(earnAndRedeemDetailVersionTwo, R.id.lvFragmentContainer4);
                    } else {
                        // Other hosts get the base detail variant, which replaces this fragment
                        // inside its own container id.
                        EarnAndRedeemDetailVersionTwoBase earnAndRedeemDetailVersionTwoBase = new EarnAndRedeemDetailVersionTwoBase();
                        earnAndRedeemDetailVersionTwoBase.brand = brand;
                        replaceFragment(earnAndRedeemDetailVersionTwoBase, getId());
                    }
                }
            }
        });
    }

    public void setupPhones() {
        // The row needs both prefix and number; if either is null it is hidden.
        if (brand.getPhonePrefix1() != null && brand.getPhone1() != null) {
            siv_Phone.setVisibility(View.VISIBLE);
            siv_Phone.setTitle(brand.getPhonePrefix1() + " " + brand.getPhone1());
            siv_Phone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogFragment = new SimpleDialogFragment();
                    dialogFragment.setDialogType(2);
                    // The title's "%s" is replaced by prefix plus number with no space, unlike the
                    // row title, which puts a space between them.
                    dialogFragment.setTitle(getString(R.string.general_call_title).replace("%s", brand.getPhonePrefix1() + brand.getPhone1()));
                    dialogFragment.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On M and above, a missing CALL_PHONE grant triggers a 1003 request
                            // and leaves the dialog open; onRequestPermissionsResult finishes the
                            // call.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                                        Manifest.permission.CALL_PHONE);
                                List<String> permissionsNotGranted = new ArrayList<>();
                                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                    permissionsNotGranted.add(Manifest.permission.CALL_PHONE);
                                }

                                if (!permissionsNotGranted.isEmpty()) {
                                    requestPermissions(permissionsNotGranted.toArray(new String[permissionsNotGranted.size()]), 1003);
                                } else {
                                    // Already granted: close the dialog, then dial phone 1
                                    // directly.
                                    dialogFragment.dismiss();
                                    AppState.setPreviousTab(0);
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                        int callPermissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                                                Manifest.permission.CALL_PHONE);
                                        List<String> missingCallPermissions = new ArrayList<>();
                                        if (callPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                                            missingCallPermissions.add(Manifest.permission.CALL_PHONE);
                                        }
                                        if (!missingCallPermissions.isEmpty()) {
                                            requestPermissions(missingCallPermissions.toArray(new String[missingCallPermissions.size()]), 1001);
                                        } else {
                                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + brand.getPhonePrefix1() + brand.getPhone1()));
                                            startActivity(callIntent);
                                        }
                                    }
                                }
                            } else {
                                dialogFragment.dismiss();
                                AppState.setPreviousTab(0);
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                    int callPermissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                                            Manifest.permission.CALL_PHONE);
                                    List<String> missingCallPermissions = new ArrayList<>();
                                    if (callPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                                        missingCallPermissions.add(Manifest.permission.CALL_PHONE);
                                    }
                                    if (!missingCallPermissions.isEmpty()) {
                                        requestPermissions(missingCallPermissions.toArray(new String[missingCallPermissions.size()]), 1001);
                                    } else {
                                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + brand.getPhonePrefix1() + brand.getPhone1()));
                                        startActivity(callIntent);
                                    }
                                }
                            }
                        }
                    });
                    dialogFragment.setConfirmTextAlt(getString(R.string.general_call));
                    dialogFragment.setCancelText(getString(R.string.general_cancel));
                    // Shown through the host's fragment manager, not this fragment's child
                    // manager.
                    dialogFragment.show(getHostFragmentManager(), "");
                }
            });
        } else {
            siv_Phone.setVisibility(View.GONE);
        }

        if (brand.getPhonePrefix2() != null && brand.getPhone2() != null) {
            siv_Phone2.setVisibility(View.VISIBLE);
            siv_Phone2.setTitle(brand.getPhonePrefix2() + " " + brand.getPhone2());
            siv_Phone2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A local dialog, so onRequestPermissionsResult cannot reach it; phone 2
                    // therefore asks for permission with code 1001 only.
                    final SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
                    dialogFragment.setDialogType(2);
                    dialogFragment.setTitle(getString(R.string.general_call_title).replace("%s", brand.getPhonePrefix2() + brand.getPhone2()));
                    dialogFragment.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes before the permission check, so a missing grant
                            // leaves no dialog open while the system prompt shows.
                            dialogFragment.dismiss();
                            AppState.setPreviousTab(0);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                int callPermissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                                        Manifest.permission.CALL_PHONE);
                                List<String> missingCallPermissions = new ArrayList<>();
                                if (callPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                                    missingCallPermissions.add(Manifest.permission.CALL_PHONE);
                                }
                                if (!missingCallPermissions.isEmpty()) {
                                    requestPermissions(missingCallPermissions.toArray(new String[missingCallPermissions.size()]), 1001);
                                } else {
                                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + brand.getPhonePrefix2() + brand.getPhone2()));
                                    startActivity(callIntent);
                                }
                            }
                        }
                    });
                    dialogFragment.setConfirmTextAlt(getString(R.string.general_call));
                    dialogFragment.setCancelText(getString(R.string.general_cancel));
                    dialogFragment.show(getHostFragmentManager(), "");

                }
            });
        } else {
            siv_Phone2.setVisibility(View.GONE);
        }
        // Fax is displayed as text only; no click listener is attached.
        if (brand.getFax() != null) {
            siv_Fax.setVisibility(View.VISIBLE);
            siv_Fax.setTitle(brand.getFax());
        } else {
            siv_Fax.setVisibility(View.GONE);
        }
    }

    /**
     * The store list brand is upper-cased before matching, so "watsons" and "Watsons" both pick
     * the Watsons art. An empty or unknown code falls back to the TELVOVEX background.
     */
    public void setupBanner() {
        String brandCode = "";

        if (brand != null && !TextUtils.isEmpty(brand.getStoreListBrand()))
            brandCode = brand.getStoreListBrand().toUpperCase();

        // brandCode starts as "" and is never null, so the switch on a string cannot throw; ""
        // takes the default branch.
        switch (brandCode) {
            case "TELVOVEX":
                iv_top_banner_bg.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_pns));
                break;
            case "FORTRESS":
                iv_top_banner_bg.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_fortress));
                break;
            case "WATSONS":
                iv_top_banner_bg.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_wstsons));
                break;
            case "WATSONSWATER":
                iv_top_banner_bg.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_wstsons_water));
                break;
            default:
                iv_top_banner_bg.setImageDrawable(getResources().getDrawable(R.drawable.landing_details_pns));
                break;
        }

        // Glide loads the banner image over the background art; with a null banner image,
        // iv_top_banner keeps its current content.
        if (brand.getBannerImage() != null) {
            Glide.with(getContext())
                    .load(brand.getBannerImage())
                    .into(iv_top_banner);
        }
    }
}
