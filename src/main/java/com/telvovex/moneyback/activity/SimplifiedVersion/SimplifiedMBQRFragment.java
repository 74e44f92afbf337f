/*
 * Shows the member's QR code and Moneyback ID on a full-screen panel, styled for regular or VIP
 * members. onCreateView inflates and binds the layout, then refreshQrView fills it from shared
 * state: the VIP flag and cached QR bitmap in AppState, and the user profile stored in Hawk.
 * onResume reapplies the toolbar styling each time so that only a white close icon shows. Close
 * pops the back stack, and Done also posts a SimplifiedQRBackEvent on the application event bus.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.core.BaseFragment;
import app.util2.AppState;
import app.util2.DebugLog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.SimplifiedVersion.SimplifiedQRBackEvent;

import com.orhanobut.hawk.Hawk;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

/**
 * A simple {@link Fragment} subclass.
 */
public class SimplifiedMBQRFragment extends BaseFragment {

    public final String logTag = getClass().getSimpleName();
    public Context fragmentContext;
    public View rootView;
    @BindView(R.id.toolbar)
    public RelativeLayout toolbar;
    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.btnClose)
    public ImageView btnClose;

    @BindView(R.id.tvQRTitle)
    public TextView tvQRTitle;
    @BindView(R.id.imgQRCode)
    public RatioImageView imgQRCode;
    @BindView(R.id.txtMoneybackID)
    public TextView txtMoneybackID;
    public EntireUserProfile userProfile;
    @BindView(R.id.ll_qr_code_bg) public LinearLayout ll_qr_code_bg;
    @BindView(R.id.rl_main) public RelativeLayout rl_main;
    @BindView(R.id.imgLogo) public ImageView imgLogo;

    public SimplifiedMBQRFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_simplified_mb_qr, container, false);
        // Binding must come before refreshQrView, which writes to the bound views.
        ButterKnife.bind(this, rootView);

        // Kept for onResume, which needs a Context for its color lookups.
        fragmentContext = getContext();
        refreshQrView();

        return rootView;
    }

    public void refreshQrView() {
        // Regular style when the flag is off, VIP style otherwise
        if(!AppState.isVip){
            rl_main.setBackgroundResource(R.drawable.simplified_qr_bg);
            imgLogo.setImageResource(R.drawable.mb_logo_copy);
            ll_qr_code_bg.setBackgroundColor(getResources().getColor(R.color.qr_barcode_bg));
        }else{
            rl_main.setBackgroundResource(R.drawable.simplified_qr_bg_vip);
            imgLogo.setImageResource(R.drawable.mb_logo_vip_head_gold_small);
            ll_qr_code_bg.setBackgroundColor(getResources().getColor(R.color.simplified_vip_member_number_bg_20));
        }
        // Without a cached bitmap, the QR view keeps whatever image the layout gives it.
        if (AppState.qrBitmap!=null) {
            imgQRCode.setImageBitmap(AppState.qrBitmap);
        }
        // The profile is read again from Hawk on each refresh. If nothing is stored, the ID text
        // is left as it was.
        userProfile =(EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        if(userProfile!=null){
            // The ID gets a full-width number sign in front, so an ID of 12345 shows as "＃12345".
            txtMoneybackID.setText("＃"+userProfile.getUserProfile().getMoneyBackId());
        }
    }

    /**
     * Bound to btnClose despite its name. It pops this fragment off the back stack at once.
     */
    @OnClick(R.id.btnClose)
    public void onBtnBackClicked() {
        getActivity().getSupportFragmentManager().popBackStackImmediate();

    }

    @OnClick(R.id.tvDone)
    public void onBtnDoneClicked() {
        // The fragment is popped before the event is posted, so subscribers to
        // SimplifiedQRBackEvent see a back stack without this screen.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
        MyApplication.getInstance().eventBus.post(new SimplifiedQRBackEvent());
    }

    @Override
    public void onResume() {
        super.onResume();

        DebugLog.logError(logTag, "onResume");

        // Toolbar styling is reapplied on every resume. fragmentContext comes from onCreateView, so this
        // relies on the view having been created.
        toolbar.setBackgroundColor(ContextCompat.getColor(fragmentContext, android.R.color.transparent));
        // The back arrow is hidden and the close button shown in its place, tinted white.
        btnBack.setVisibility(View.GONE);
        btnClose.setVisibility(View.VISIBLE);
        btnClose.setImageResource(R.drawable.close_blue);
        btnClose.setColorFilter(ContextCompat.getColor(fragmentContext, R.color.white));
        tvQRTitle.setText(getString(R.string.simplified_title_scanQRcode));

    }
}
