/*
 * Shows the Asia Miles landing page in the account tab and routes the member into the conversion
 * flow. Each resume requests the Asia Miles init data. It also requests a fresh user profile when
 * the cached profile has no Asia Miles link-card value. The event handlers then fill in the image,
 * HTML description, card number, minimum point step and detail text. btnConvert opens a web page
 * in the member's language, and a result string left in AppState.currentAppVersion is parsed on a
 * later resume and passed, with the stored init data, to PointConversionAsiaMilesConvertFragment.
 * The delink flow asks the member to confirm, calls the API and reports the outcome in a dialog.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.others.WebViewFragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.AsiaMilesinitResponseEvent;
import com.telvovex.moneyback.rest.event.DelinkResponseEvent;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.rest.model.response.AsiaMilesWebResponse;
import com.telvovex.moneyback.rest.model.response.asiaMilesinitResponse;
import com.telvovex.moneyback.updateEvent.UpdateBottomBarLayoutEvent;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.core.AccountTabContainerFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PointConversionAsiaMilesMainFragment extends AccountTabContainerFragment {

    @BindView(R.id.btn_right)
    public Button btn_right;
    @BindView(R.id.ivIcon)
    public ImageView ivIcon;
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    @BindView(R.id.txtMBNo)
    public TextView txtMBNo;
    @BindView(R.id.txtAsiaMilesNo)
    public TextView txtAsiaMilesNo;
    @BindView(R.id.tvDesc)
    public WebView tvDesc;

    @BindView(R.id.txtDelink)
    public TextView txtDelink;

    /**
     * Taken from the init response and passed to the convert screen, which shows it and forwards
     * it as the memo.
     */
    public String detailDesc;
    public int minPoint;

    @BindView(R.id.rlEmpty)
    public RelativeLayout rlEmpty;

    /**
     * Holds the last init response. The convert screen needs it to be non-null because its
     * updateView reads the minimum point from it.
     */
    public asiaMilesinitResponse asiaMilesInitResponse;

    /**
     * Captured in onCreateView and used for the Glide and ApiClient calls made from the handlers
     * and onResume.
     */
    public Context fragmentContext;

    public boolean isLoaded = false;

    @OnClick(R.id.btnConvertAMtoMB)
    public void btnConvertAMtoMB() {
    }

    @OnClick(R.id.btnConvert)
    public void btnConvert() {
        String link = "https://www.asiamiles.com/am/";
        // Any language code other than en gets the zh path segment.
        if (AppState.languageCode.equals("en")) {
            link += "en";
        } else {
            link += "zh";
        }
        link += "/homepage";

        PointConversionAsiaMilesWebFragment f = new PointConversionAsiaMilesWebFragment();
        f.url = link;
        showFragment(f);
    }


    @OnClick(R.id.btn_back)
    public void btn_back() {
        getActivity().onBackPressed();
    }

    public PointConversionAsiaMilesMainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsEvents.logScreenView(getActivity(), "my-account/point-conversion/asia-miles");

        View v = inflater.inflate(R.layout.fragment_point_conversion_asia_miles_main, container, false);
        ButterKnife.bind(this, v);

        fragmentContext = getContext();

        return v;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event) {
        hideLoading();

        // Status codes from 1000 to 1999 count as success; the profile is then saved and its card
        // number shown.
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            Utils.saveUserProfile(event.getResponse().getEntireUserProfile(), true);

            DebugLog.logError("robin", "processLoginLog 11,vip:" + AppState.isVip);

            // A card number of "-" is shown as an empty field.
            if (!event.getResponse().getEntireUserProfile().getUserProfile().getAsiaMileCardNo().equals("-")) {
                txtAsiaMilesNo.setText(event.getResponse().getEntireUserProfile().getUserProfile().getAsiaMileCardNo());
            } else {
                txtAsiaMilesNo.setText("");
            }
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }

        // Hidden after every profile reply, whether it succeeded or not.
        txtDelink.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(AsiaMilesinitResponseEvent event) {
        if (event.isSuccess()) {

            // A successful reply with no data is shown the same way as a failure, by making the
            // empty layout visible.
            if (event.getResponse().getData() != null) {
                applyInitResponse(event);

                // The server can ask for a one-button popup with its own message, shown after the
                // content is applied.
                if (event.getResponse().getData().isShowPopup()) {
                    SimpleDialogFragment dialog = new SimpleDialogFragment();
                    dialog.setDialogType(1);
                    dialog.setExtraButtonLabel(getString(R.string.general_ok));
                    dialog.setMessage(event.getResponse().getData().getPopupMessage());
                    dialog.show(getHostFragmentManager(), "");
                }

            } else {
                rlEmpty.setVisibility(View.VISIBLE);
            }
        }else {
            rlEmpty.setVisibility(View.VISIBLE);
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    /**
     * Stores the whole response for the convert screen. It then loads the landing image into
     * ivIcon with Glide and the landing HTML into tvDesc, and keeps minPoint and detailDesc.
     */
    public final void applyInitResponse(AsiaMilesinitResponseEvent event) {
        asiaMilesInitResponse = event.getResponse();
        Glide.with(fragmentContext).load(event.getResponse().getData().getLandingImageApp()).into(ivIcon);
        tvDesc.loadData(event.getResponse().getData().getLandingDesc(), "text/html", Utils.encoding);

        minPoint = event.getResponse().getData().getAmMinPoint();
        detailDesc = event.getResponse().getData().getDetailDesc();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DelinkResponseEvent event) {
        hideLoading();
        // A one-button dialog is shown in both cases; on failure it adds a title and shows the
        // server message.
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(getString(R.string.general_ok));

        if (event.isSuccess()) {
            dialog.setMessage(getString(R.string.delink_success_string));
        } else {
            dialog.setTitle(getString(R.string.delink_fail_string));
            dialog.setMessage(event.getMessage());
        }

        dialog.show(getHostFragmentManager(), "");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateBottomBarLayoutEvent event) {
        // Sets the shared flag before popping the back stack of MainActivity's
        // defaultFragmentManager immediately.
        AppState.bottomBarLayoutUpdated = true;
        ((MainActivity) getActivity()).defaultFragmentManager.popBackStackImmediate();
    }

    @OnClick(R.id.txtDelink)
    public void txtDelink() {
        // Two-button confirmation. Only Yes dismisses it and starts the delink call, whose reply
        // goes to the DelinkResponseEvent subscriber, which hides the loading indicator.
        final SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setMessage(getString(R.string.delink_string));
        dialog.setDialogType(2);
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showLoading();
                ApiClient.getInstance(fragmentContext).delinkAsiaMiles();
            }
        });

        dialog.setConfirmTextAlt(getString(R.string.general_yes));
        dialog.setCancelText(getString(R.string.general_no));
        dialog.show(getHostFragmentManager(), "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The init reply arrives later through the AsiaMilesinitResponseEvent subscriber. The
        // convert hand-off below therefore uses init data stored from an earlier reply.
        ApiClient.getInstance(fragmentContext).fetchAsiaMilesInit();

        updateView();

        showMainBottomBar(false);

        // Result handed back from the Asia Miles web page: strip the outer quotes and escapes, then open the convert page
        if (!TextUtils.isEmpty(AppState.currentAppVersion)) {
            DebugLog.logError("amweb", "backtomain 1:" + AppState.currentAppVersion);

            String allMyString = AppState.currentAppVersion;
            // Assumes at least two characters. Example: the wrapped text "{\"id\":1}" loses its
            // outer quotes to become {\"id\":1}, then loses its backslashes to become {"id":1}.
            String stringWithoutFirstAndLastCharacters = allMyString.substring(1, allMyString.length() - 1);
            DebugLog.logError("amweb", "backtomain 2:" + stringWithoutFirstAndLastCharacters);
            stringWithoutFirstAndLastCharacters = stringWithoutFirstAndLastCharacters.replace("\\", "");

            DebugLog.logError("amweb", "backtomain3:" + stringWithoutFirstAndLastCharacters);
            try {
                AsiaMilesWebResponse webResponse = new Gson().fromJson(stringWithoutFirstAndLastCharacters, AsiaMilesWebResponse.class);

                // Cleared only after a successful parse, so one result opens the convert screen
                // once. A string that fails to parse stays set and is tried again on the next
                // resume.
                AppState.currentAppVersion = null;

                // The convert screen needs initResponse before its view is created, so it is set
                // here together with the parsed web result and detailDesc.
                PointConversionAsiaMilesConvertFragment f = new PointConversionAsiaMilesConvertFragment();
                f.webResponse = webResponse;
                f.detailDesc = detailDesc;
                f.initResponse = asiaMilesInitResponse;
                showFragment(f);

            } catch (Exception e) {

            }
        }
    }

    public void updateView() {
        btn_right.setVisibility(View.GONE);
        txtInToolBarTitle.setText(R.string.point_conversion_asia_miles_main_page_asia_miles_title);

        // JavaScript is enabled for the landing HTML, and link taps go through the client below.
        tvDesc.getSettings().setJavaScriptEnabled(true);

        tvDesc.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView v, String url) {
                logClassName("shouldOverrideUrlLoading old = " + url);

                if (url.startsWith("http://")) {
                    if (!url.startsWith("https://")) {
                        WebViewFragment f = new WebViewFragment();
                        f.title = getString(R.string.point_conversion_asia_miles_main_page_asia_miles_title);
                        f.url = url;
                        addFragment(f, getContainerId());

                        return true;
                    }
                }

                return false;
            }
        });

        // Loading stays visible only while the profile is being fetched; the
        // UserProfileResponseEvent handler hides it.
        showLoading();

        EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        // The profile is fetched again only when a cached profile exists and its link-card value
        // is null. Otherwise nothing is requested, and that includes the case with no cached
        // profile.
        if (null != entireUserProfile && entireUserProfile.getUserProfile().getAsiaMileLinkCard() == null) {
            DebugLog.logError("robin", "getEntireUserProfile 1");
            ApiClient.getInstance(getContext()).fetchUserProfile(AppState.languageCode, entireUserProfile.getUserProfile().getMoneyBackId().toString(), entireUserProfile.getLoginToken().getLoginToken().toString());
        } else {
            hideLoading();
        }
    }
}
