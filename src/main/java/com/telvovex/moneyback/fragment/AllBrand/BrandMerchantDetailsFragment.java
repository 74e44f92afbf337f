/*
 * Shows one brand's details: after the layout is inflated and bound, updateViews fills the logo,
 * description and contact rows from the public brandListItem field and hides rows whose data is
 * absent. Taps on the five rows go through a throttle check to one handler, which opens the store
 * locator activity, a browser, an email chooser, the Android app link, or a call confirmation
 * dialog. brandListItem must be assigned before onCreateView runs, because updateViews returns
 * early when it is null and the click handlers read it directly. The call dialog dials only once
 * the CALL_PHONE runtime permission is granted and otherwise requests it.
 */
package com.telvovex.moneyback.fragment.AllBrand;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.core.BaseFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.LocaleHelper;
import app.util2.DebugLog;
import app.util2.ThrottleGate;
import app.util2.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.gson.Gson;
import com.telvovex.moneyback.activity.StoreLoatorActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.view.SettingItemView;

import java.util.ArrayList;
import java.util.List;

public class BrandMerchantDetailsFragment extends BaseFragment {

    public final String TAG = this.getClass().getSimpleName();
    public Context context;

    public View rootView;

    @BindView(R.id.cvCard)
    public CardView cvCard;

    @BindView(R.id.tv_about_bottom_text)
    public TextView tvAboutDesc;

    @BindView(R.id.llItem)
    public LinearLayout llItem;

    @BindView(R.id.ivBigIcon)
    public ImageView ivBigIcon;
    @BindView(R.id.ivClose)
    public ImageView ivClose;

    @BindView(R.id.siv_Website)
    public SettingItemView sivWebsite;
    @BindView(R.id.siv_Locator)
    public SettingItemView sivLocator;
    @BindView(R.id.siv_Download)
    public SettingItemView sivDownload;
    @BindView(R.id.siv_Email)
    public SettingItemView sivEmail;
    @BindView(R.id.siv_Phone)
    public SettingItemView sivPhone;

    /**
     * Must run after ButterKnife.bind, since every view field it touches is filled by the binding.
     * The email row shows only when an email is present. The phone row needs both a prefix and a
     * number, so a prefix of "+60" and a number of "123" give the title "+60 123".
     */
    public final void updateViews()
    {
        if (brandListItem==null) return;
        Utils.loadImageWithPlaceholder(false, brandListItem.getHorizontalLogoImage(), ivBigIcon);


        tvAboutDesc.setText(brandListItem.getDescription());


        if (brandListItem.getEmail() != null){
            sivEmail.setVisibility(View.VISIBLE);
            sivEmail.setTitle(brandListItem.getEmail());
            sivEmail.refresh();
        }
        else{
            sivEmail.setVisibility(View.GONE);
        }
        if (brandListItem.getPhonePrefix1() != null && brandListItem.getPhone1()!=null){
            sivPhone.setVisibility(View.VISIBLE);
            sivPhone.setTitle(brandListItem.getPhonePrefix1()+" "+brandListItem.getPhone1());
            sivPhone.refresh();
        }
        else{
            sivPhone.setVisibility(View.GONE);
        }

        DebugLog.logError(TAG,"brandListItem StoreListBrand: "+brandListItem.getStoreListBrand());
        DebugLog.logError(TAG,"brandListItem HaveStore: "+brandListItem.isHaveStore());

        // The locator row is hidden only when the brand has no store and its store list is null,
        // empty or "(no store)" in any case. So a brand with isHaveStore true but an empty store
        // list still shows the row.
        if (brandListItem.isHaveStore()==false && (TextUtils.isEmpty(brandListItem.getStoreListBrand())|| brandListItem.getStoreListBrand().equalsIgnoreCase("(no store)"))
                ){
            sivLocator.setVisibility(View.GONE);
        }
        else {
            sivLocator.setVisibility(View.VISIBLE);
        }
        // Titles are set whether or not the row is visible, so a row keeps its text if shown
        // later.
        sivLocator.setTitle(getString(R.string.store_locator_main_title));
        sivWebsite.setTitle(getString(R.string.about_us_website));
        sivDownload.setTitle(getString(R.string.card_download_link_button));

        // This block can only hide the download row, when there is no Android app link. Otherwise
        // the row keeps the visibility it has in the layout.
        try {
            if (brandListItem.getAppLinkAndroid() == null) {
                sivDownload.setVisibility(View.GONE);
            }
        }
        catch (NullPointerException ex){
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LocaleHelper.refreshLocale(getContext());
        rootView = inflater.inflate(R.layout.fragment_merchart_details, container, false);
        context = getContext();
        // Binding has to come before updateViews below, or the view fields would still be null
        // there.
        ButterKnife.bind(this,rootView);

        setMainBottomBarVisible(false);

        updateViews();

        return rootView;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    /**
     * The close icon pops the host activity's back stack, returning to whatever fragment entry was
     * below this one.
     */
    @OnClick(R.id.ivClose)
    public void onViewClicked() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * One handler shared by all five rows, dispatched on the clicked view's id.
     */
    @OnClick({R.id.siv_Locator,R.id.siv_Download, R.id.siv_Website, R.id.siv_Email, R.id.siv_Phone })
    public void onViewClicked(View view) {

        // Ignore clicks that come too quickly after the previous one
        if (ThrottleGate.isTooSoon()) {
            return;
        }
        switch (view.getId()) {

            case R.id.siv_Locator:
                // With a brand named "X" this logs the screen path "offers/X/about/store-locator".
                AnalyticsEvents.logScreenView(getActivity(),"offers/"+brandListItem.getName()+"/about/store-locator");
                AppState.isOpenedFromPush = true;
                Intent intent = new Intent(getContext(), StoreLoatorActivity.class);
                // The whole brand is passed as a Gson JSON string under the extra key "Brand", so
                // the receiving activity has to deserialize it from that key.
                intent.putExtra("Brand", new Gson().toJson(brandListItem));
                startActivity(intent);
                break;
            case R.id.siv_Phone:
                showCallDialog();
                break;
            case R.id.siv_Website:
                DebugLog.logError("====3 ","website:"+brandListItem.getWebsiteLink());
                // With no website link the tap does nothing.
                if (brandListItem.getWebsiteLink() == null)
                    break;
                Uri url = null;
                if (!brandListItem.getWebsiteLink().startsWith("http://") && !brandListItem.getWebsiteLink().startsWith("https://"))
                    url = Uri.parse("http://" + brandListItem.getWebsiteLink());
                else
                    url = Uri.parse(brandListItem.getWebsiteLink());

                Intent callIntent = new Intent(Intent.ACTION_VIEW, url);
                startActivity(callIntent);
                break;
            case R.id.siv_Email:
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto
                // links.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto: "+brandListItem.getEmail()));
                startActivity(Intent.createChooser(emailIntent, "Send email"));
                break;
            case R.id.siv_Download:
                // With a brand named "X" the logged path is "offers/X/about/X-app".
                AnalyticsEvents.logScreenView(getActivity(),"offers/"+brandListItem.getName()+"/about/"+brandListItem.getName()+"-app");

                AppState.setPreviousTab(0);
                // The stored Android app link is opened as-is with ACTION_VIEW, so whichever app
                // handles that URI receives it.
                Intent downloadIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(brandListItem.getAppLinkAndroid()));
                startActivity(downloadIntent);
                break;
            default:
                break;
        }

    }


    /**
     * Set by whoever creates this fragment, and read by updateViews, the click handler and
     * showCallDialog.
     */
    public BrandListItem brandListItem;


    /**
     * Does nothing unless both the phone prefix and the number are present, which is the same rule
     * that makes the phone row visible. The title replaces "%s" in the string resource with
     * "prefix number".
     */
    public void showCallDialog(){
        if (brandListItem.getPhonePrefix1() != null && brandListItem.getPhone1() != null){

            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setDialogType(2);
            dialog.setTitle(getString(R.string.general_call_title).replace("%s", brandListItem.getPhonePrefix1()+" "+brandListItem.getPhone1()));
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // On Android M and later the permission is checked at tap time. If it is
                    // missing, it is requested with code 1003 and the method returns without
                    // dismissing, so the dialog stays open for another tap.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.CALL_PHONE);
                        List<String> listPermissionsNeeded = new ArrayList<>();
                        if ((permissionCheck != PackageManager.PERMISSION_GRANTED)) {
                            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
                        }
                        if (!listPermissionsNeeded.isEmpty()) {
                            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1003);
                            return;
                        } else {
                            // Permission is already granted on this path, so the repeated check
                            // below leads to the call intent.
                            dialog.dismiss();
                            AppState.setPreviousTab(0);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int permissionCheckA = ContextCompat.checkSelfPermission(getActivity(),
                                        Manifest.permission.CALL_PHONE);
                                List<String> listPermissionsNeededA = new ArrayList<>();
                                if ((permissionCheckA != PackageManager.PERMISSION_GRANTED)) {
                                    listPermissionsNeededA.add(Manifest.permission.CALL_PHONE);
                                }
                                if (!listPermissionsNeededA.isEmpty()) {
                                    requestPermissions(listPermissionsNeededA.toArray(new String[listPermissionsNeededA.size()]), 1001);
                                } else {
                                    // The tel URI joins prefix and number with no space, for
                                    // example "+60" and "123" give "tel:+60123". ACTION_CALL dials
                                    // straight away and needs the CALL_PHONE permission checked
                                    // above.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + brandListItem.getPhonePrefix1()+brandListItem.getPhone1()));
                                    startActivity(intent);
                                }
                            }

                        }
                    } else {
                        dialog.dismiss();
                        AppState.setPreviousTab(0);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int permissionCheckA = ContextCompat.checkSelfPermission(getActivity(),
                                    Manifest.permission.CALL_PHONE);
                            List<String> listPermissionsNeededA = new ArrayList<>();
                            if ((permissionCheckA != PackageManager.PERMISSION_GRANTED)) {
                                listPermissionsNeededA.add(Manifest.permission.CALL_PHONE);
                            }
                            if (!listPermissionsNeededA.isEmpty()) {
                                requestPermissions(listPermissionsNeededA.toArray(new String[listPermissionsNeededA.size()]), 1001);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + brandListItem.getPhonePrefix1()+brandListItem.getPhone1()));
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
            dialog.setConfirmTextAlt(getString(R.string.general_call));
            dialog.setCancelText(getString(R.string.general_cancel));
            // Shown on the host fragment manager with an empty tag.
            dialog.show(getHostFragmentManager(), "");

        }


    }


}
