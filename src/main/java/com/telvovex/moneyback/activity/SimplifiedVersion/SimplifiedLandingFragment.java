/*
 * Builds the simplified home screen. It shows the member card from the stored profile and balance,
 * then requests the simplified quick links, which arrive as a QuickLinkAtWhatsHotResponseEvent and
 * fill a two-column grid. Tapping a link maps its key through page to a simplified screen and
 * places that screen in the same container with a back stack entry. The static page method is also
 * used outside this screen to turn a key into its screen.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.adapter.SimplifiedLandingAdapter;
import com.telvovex.moneyback.fragment.myAccount.linkCard.LinkCardMainFragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.QuickLinkAtWhatsHotResponseEvent;
import com.telvovex.moneyback.rest.model.response.QuickLinkItem;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.rest.callback.QuickLinkAtWhatsHotCallback;
import com.orhanobut.hawk.Hawk;
import app.ui.home.listener.QuickLinkListener;
import app.util2.AppState;
import app.util2.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Simplified home: the member's QR code, MoneyBack ID (with copy) and points, and the simplified
 * quick links (type HOMEPAGE_SIMPLIFIED), each opening its simplified screen in the same container.
 */
public class SimplifiedLandingFragment extends BaseFragment implements QuickLinkListener {

    /**
     * These fields are bound from fragment_simplified_landing in onCreateView.
     */
    @BindView(R.id.toolbar) public RelativeLayout toolbar;
    @BindView(R.id.btnBack) public ImageView btnBack;
    @BindView(R.id.tvTitle) public TextView tvTitle;
    @BindView(R.id.rlRoot) public RelativeLayout rlRoot;
    @BindView(R.id.sv_root) public NestedScrollView sv_root;
    @BindView(R.id.rvMainContent) public RecyclerView rvMainContent;
    @BindView(R.id.tvBgSpacing) public TextView tvBgSpacing;
    @BindView(R.id.ivMemberInfoBg) public ImageView ivMemberInfoBg;
    @BindView(R.id.imgVipLogo) public ImageView imgVipLogo;
    @BindView(R.id.imgQRCode) public ImageView imgQRCode;
    @BindView(R.id.rlMoneybackID) public RelativeLayout rlMoneybackID;
    @BindView(R.id.txtMoneybackID) public TextView txtMoneybackID;
    @BindView(R.id.btnCopy) public TextView btnCopy;
    @BindView(R.id.tvTotalPoints) public TextView tvTotalPoints;
    @BindView(R.id.tvEquivalent) public TextView tvEquivalent;
    @BindView(R.id.llExpirePts) public LinearLayout llExpirePts;
    @BindView(R.id.txtExpirePts) public TextView txtExpirePts;
    @BindView(R.id.txtPtsExpireDate) public TextView txtPtsExpireDate;
    @BindView(R.id.tvVipExpiry) public TextView tvVipExpiry;

    /**
     * The adapter is created empty and filled only when the quick-link event arrives.
     */
    public SimplifiedLandingAdapter adapter;
    /**
     * The profile is kept from showMemberCard so the copy button can read the ID later.
     */
    public EntireUserProfile profile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simplified_landing, container, false);
        ButterKnife.bind(this, view);
        // The back button is hidden because this is the simplified mode's root screen.
        btnBack.setVisibility(View.GONE);
        adapter = new SimplifiedLandingAdapter(getContext(), new ArrayList<>(), this);
        rvMainContent.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvMainContent.setAdapter(adapter);
        // The card is drawn from stored data straight away, before the quick-link request goes
        // out.
        showMemberCard();
        // The request asks for the HOMEPAGE_SIMPLIFIED link type with a fixed version string. The
        // callback posts the answer as an event and does not return it here.
        ApiClient.getInstance(getContext()).getMainApi()
                .getQuickLinks(AppState.languageCode, "3.8.0", "HOMEPAGE_SIMPLIFIED", AppState.getAppCode())
                .enqueue(new QuickLinkAtWhatsHotCallback());
        return view;
    }

    public void showMemberCard() {
        // The profile is read from the "ENTIRE_USER_PROFILE" Hawk entry. It is only as fresh as
        // the last login saved it.
        profile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        // Without a stored user profile, only the ID row is hidden, and the QR image and points
        // keep their layout defaults.
        if (profile == null || profile.getUserProfile() == null) {
            rlMoneybackID.setVisibility(View.GONE);
            return;
        }
        imgQRCode.setImageBitmap(Utils.createQrCode(profile.getUserProfile().getFullCardNumber(), getContext()));
        // A full-width number sign is put before the ID, so an ID of 123 shows as "＃123".
        txtMoneybackID.setText("\uFF03" + profile.getUserProfile().getMoneyBackId());
        // With no stored balance, the points, expiring points and expiry date keep their layout
        // text.
        if (AppState.getMoneyBackBalance() != null) {
            tvTotalPoints.setText(AppState.getMoneyBackBalance().getPointBalanceByString());
            txtExpirePts.setText(AppState.getMoneyBackBalance().getPointWillExpireByString());
            txtPtsExpireDate.setText(AppState.getMoneyBackBalance().getExpirationDateByFormat());
        }
    }

    @OnClick(R.id.btnCopy)
    public void onBtnCopyClicked() {
        // The copied text is the bare ID, without the prefix shown on screen.
        if (profile != null) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("Barcode", profile.getUserProfile().getMoneyBackId()));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(QuickLinkAtWhatsHotResponseEvent event) {
        // the normal home's quick links come as the same event; the callback has just set the
        // simplified mode from the request's URL, so only this home's own list is taken
        if (event.isSuccess() && AppState.isSimplifiedMode() && event.getResponse().getData() != null) {
            // The items are copied into a new list before they go to the adapter.
            adapter.setItems(new ArrayList<QuickLinkItem>(event.getResponse().getData()));
        }
    }

    @Override
    public void onQuickLinkClick(QuickLinkItem item) {
        // An unknown key gives null, so the tap does nothing.
        Fragment next = page(item.getKey());
        if (next != null) {
            replaceFragmentWithBackStack(next, R.id.flEelderlyModeContainer);
        }
    }

    /** The simplified screen that a quick-link key (or a GoToSimplifiedPageEvent's target) names, or null. */
    public static Fragment page(String key) {
        // Each call builds a new fragment instance, so going back and tapping again never reuses a
        // screen.
        switch (key) {
            case "DRATETEC":
                return new SimplifiedDratetecLandingFragment();
            case "TRANSACTION_HISTORY":
                return new SimplifiedTransactionHistoryFragment();
            case "ECOUPON":
                return new SimplifiedECouponLandingFragment();
            case "DRANOTO":
                return new SimplifiedDranotoLandingFragment();
            case "LINK_CARDS":
                return new LinkCardMainFragment();
            case "NEED_HELP":
                return new SimplifiedNeedHelpFragment();
            case "SETTINGS":
                return new SimplifiedSettingFragment();
            case "CHANGE_TO_NORMAL":
                return new SimplifiedModeChangeFragment();
        }
        return null;
    }

    /**
     * Editing is not offered on this screen, so this listener method does nothing.
     */
    @Override
    public void onQuickLinkEdit(QuickLinkItem item) {
    }
}
