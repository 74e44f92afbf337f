/*
 * Shows the member's QR code, barcode, points and ID while offline, or a logged-out layout when
 * Hawk holds no ENTIRE_USER_PROFILE. onResume rebuilds the content each time, reusing the QR
 * bitmap cached in AppState and picking background, logo and card images for the "CKC" app code,
 * for VIP users or for everyone else. While offline, back needs two presses within two seconds to
 * exit the app; online it behaves as usual. The retry buttons leave only when a network is
 * connected, going through SplashActivity in simplified mode, and the copy button puts the member
 * ID on the clipboard.
 */
package com.telvovex.moneyback.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.EntireUserProfile;

import com.orhanobut.hawk.Hawk;
import app.util2.Utils;
import app.util2.AppState;
import app.banner.UserProfileUtils;
import app.core.BaseActivity;

public class OfflineModeActivity extends BaseActivity {

  @BindView(R.id.imgQRCode)
  public ImageView imgQRCode;

  @BindView(R.id.imgBarCode)
  public ImageView imgBarCode;

  @BindView(R.id.txtCurrentPts)
  public TextView txtCurrentPts;

  @BindView(R.id.txtExpirePts)
  public TextView txtExpirePts;

  @BindView(R.id.txtMoneybackID)
  public TextView txtMoneybackID;

  @BindView(R.id.tv_totalpoint)
  public TextView tv_totalpoint;

  @BindView(R.id.btnI)
  public ImageView btnI;

  @BindView(R.id.rl_with_login)
  public RelativeLayout rl_with_login;

  @BindView(R.id.rl_without_login)
  public RelativeLayout rl_without_login;

  @BindView(R.id.userIdContainer)
  public LinearLayout userIdContainer;
  @BindView(R.id.img_bg_pattern)
  public ImageView img_bg_pattern;
  @BindView(R.id.iv_mblogo)
  public ImageView iv_mblogo;
  @BindView(R.id.imgVipLogo)
  public ImageView imgVipLogo;
  @BindView(R.id.iv_card)
  public ImageView iv_card;
  @BindView(R.id.btn_copy)
  public TextView btn_copy;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_offline_mode_layout);
    ButterKnife.bind(this);
  }

  /**
   * Set by confirmExit and cleared two seconds later; a back press while it is true and offline
   * ends the whole app.
   */
  public boolean backPressedOnce = false;

  @Override
  public void onBackPressed() {
    if (!Utils.isNetworkConnected(this)){
      if (backPressedOnce){
        // finishAffinity closes every activity in this task, and System.exit then ends the
        // process.
        finishAffinity();
        System.exit(0);
      }else{
        confirmExit();
      }
    }else{
      super.onBackPressed();
    }
  }

  @Override
  public void confirmExit() {
    backPressedOnce = true;
    Toast.makeText(this, getString(R.string.exit_popup_msg), Toast.LENGTH_SHORT).show();
    // The Handler uses the looper of the thread that calls this, the UI thread for back presses,
    // so the reset runs 2000 ms later on the same thread that reads the flag.
    new Handler().postDelayed(() -> resetBackPressed(), 2000);
  }

  private void resetBackPressed(){
    backPressedOnce = false;
  }

  @Override
  public void onResume() {
    super.onResume();

    AppState.lastSplashDate = null;
    // The profile is read from Hawk on every resume, so a login or logout made elsewhere switches
    // the layout when the user returns.
    EntireUserProfile profile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
    if (profile == null) {
      rl_with_login.setVisibility(View.GONE);
      rl_without_login.setVisibility(View.VISIBLE);
    } else {
      rl_with_login.setVisibility(View.VISIBLE);
      rl_without_login.setVisibility(View.GONE);
      // The QR bitmap is cached in AppState.memberQrBitmap and rebuilt only when absent. It can
      // still be null if showQrCode rejects its inputs.
      if (AppState.memberQrBitmap == null) {
        showQrCode(profile.getUserProfile().getMoneyBackId(), profile.getUserProfile().getFullCardNumber());
      }
      imgQRCode.setImageBitmap(AppState.memberQrBitmap);
      // Unlike the cached QR code, the barcode is redrawn from the card number on every resume.
      imgBarCode.setImageBitmap(Utils.createBarcode(profile.getUserProfile().getFullCardNumber(), this));

      // Points are filled in only when the balance string is non-null; otherwise the points views
      // keep their current state.
      if (AppState.getMoneyBackBalance().getPointBalanceByString() != null) {
        tv_totalpoint.setVisibility(View.VISIBLE);
        btnI.setVisibility(View.VISIBLE);
        txtCurrentPts.setText(AppState.getMoneyBackBalance().getPointBalanceByString());
        txtExpirePts.setText(AppState.getMoneyBackBalance().getPointWillExpireByString());

        // This balance comes from the stored profile, not from AppState. Dividing by 50 and
        // rounding gives the figure appended to qr_point_conversion: 120 points gives 2, and 20
        // points gives 0. Both branches show the view, and the else branch writes "0" for results
        // below 1.
        int amount = Math.round(profile.getMoneyBackBalance().getPointBalance() / 50);

        if (amount >= 1) {
          txtExpirePts.setText(getString(R.string.qr_point_conversion) + amount);
          txtExpirePts.setVisibility(View.VISIBLE);
        } else {
          txtExpirePts.setText(getString(R.string.qr_point_conversion) + "0");
          txtExpirePts.setVisibility(View.VISIBLE);
        }
      }
      if (profile.getUserProfile().getMoneyBackId() != null) {
        txtMoneybackID.setText("\uFF03" + profile.getUserProfile().getMoneyBackId());
      }
    }

    // The app-code check comes first, so "CKC" builds use their own images even for VIP users and
    // hide the VIP logo and card image.
    if (AppState.getAppCode().equals("CKC")) {
      img_bg_pattern.setImageDrawable(getResources().getDrawable(R.drawable.ckc_qrcode_bg));
      iv_mblogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.mb_logo_white_small));
      imgVipLogo.setVisibility(View.GONE);
      iv_card.setVisibility(View.GONE);
    }else if (UserProfileUtils.isVipUser()){
      img_bg_pattern.setImageDrawable(getResources().getDrawable(R.drawable.vip_code_bg_gold));
      iv_mblogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.mb_logo_vip_head_gold_small));
      imgVipLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.mb_logo_vip_head_gold_small));
      iv_card.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_vipcardface_big200));
      userIdContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.pale_gold));
      btn_copy.setBackground(getResources().getDrawable(R.drawable.button_ripple_effect_button_gold));
    }else{
      img_bg_pattern.setImageDrawable(getResources().getDrawable(R.drawable.bg_qr));
      iv_mblogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.mb_logo));
      imgVipLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.mb_logo_copy));
      iv_card.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_normalcardface_big200));
      userIdContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.qr_barcode_bg));
      btn_copy.setBackground(getResources().getDrawable(R.drawable.button_ripple_effect_button_green));
    }
  }

  @OnClick(R.id.tv_retry_1)
  public void tv_retry_1() {
    finishToSplash();
  }

  @OnClick(R.id.tv_retry_2)
  public void tv_retry_2() {
    finishToSplash();
  }

  /**
   * Does nothing while offline, so the retry buttons leave this screen only once a connection is
   * back. Outside simplified mode it just finishes, returning to whatever lies underneath.
   */
  public void finishToSplash() {
    if (Utils.isNetworkConnected(this)) {
      if (AppState.isSimplified) {
        Intent simplifiedIntent = new Intent(this, SplashActivity.class);
        startActivity(simplifiedIntent);
        finish();
      } else {
        finish();
      }
    }
  }

  /**
   * Regenerates the QR bitmap from the card number when no QR ID is stored, when no bitmap is
   * cached, or when Utils.getMbid() differs from the stored QR ID, and then saves the passed mbid
   * as the QR ID. If Utils.getMbid(), mbid or cardNumber is empty, nothing happens and both the
   * image and the cache stay as they were.
   */
  public void showQrCode(String mbid, String cardNumber) {
    String qrCodeString = Utils.getQrMbid();
    String _mbid = Utils.getMbid();
    Bitmap bmp = AppState.memberQrBitmap;

    if (!TextUtils.isEmpty(_mbid) && !TextUtils.isEmpty(mbid) && !TextUtils.isEmpty(cardNumber)) {
      if (TextUtils.isEmpty(qrCodeString) || bmp == null || !_mbid.equals(qrCodeString)) {
        Utils.saveQrMbid(mbid);
        bmp = Utils.createQrCode(cardNumber, this);
        AppState.memberQrBitmap = bmp;
      }
      this.imgQRCode.setImageBitmap(bmp);
    }
  }

  @OnClick(R.id.btnI)
  public void btnI() {
    // AppState.isGeneralDialogShowing stops repeated taps from stacking dialogs. The dialog cannot be
    // cancelled, so its dismiss button is the only way to clear the flag.
    if (AppState.isGeneralDialogShowing)
      return;
    AppState.isGeneralDialogShowing = true;
    SimpleDialogFragment dialog = new SimpleDialogFragment();
    dialog.setCancelable(false);
    dialog.setDialogType(1);
    dialog.setMessage(getString(R.string.my_account_main_page_as_of_i_msg));
    dialog.setExtraButtonLabel(getString(R.string.general_dismiss_cap));
    dialog.setExtraListener((v) -> {
      dialog.dismiss();
      AppState.isGeneralDialogShowing = false;
    });
    dialog.show(getSupportFragmentManager(), "");
  }

  @OnClick(R.id.btn_copy)
  public void btn_copy(){
    copyBarcode(btn_copy);
  }

  /**
   * Copies only when a profile exists; the clip holds the member ID under the label "Barcode".
   */
  private void copyBarcode(View view){
    if (UserProfileUtils.getEntireUserProfile() != null) {
      ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData clip = ClipData.newPlainText("Barcode", UserProfileUtils.getEntireUserProfile().userProfile.getMoneyBackId());
      clipboard.setPrimaryClip(clip);
    }
  }
}
