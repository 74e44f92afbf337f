/*
 * Shows the member card in a landscape screen: a QR code and a barcode built from the cached full
 * card number, the MoneyBack ID, the point balance, a conversion count and an expiry line, all
 * styled by app code and VIP flag. onCreate reads the isStartUp extra, picks a phone or tablet
 * layout, binds the views and calls refreshCardView, which reads the profile cached in Hawk under
 * ENTIRE_USER_PROFILE and calls loadQrCode. When system settings are writable, onResume saves the
 * brightness mode and level and raises this window to full brightness; onPause and onDestroy write
 * the saved values back. Two @Subscribe handlers refresh the points: a push event starts a profile
 * fetch, and a profile response updates the point texts.
 */
package com.telvovex.moneyback.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.updateEvent.UpdatePointAfterRecievedPushEvent;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.core.BaseActivity;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class LandscapeModeActivity extends BaseActivity {
    @BindView(R.id.rl_main)
    public RotateLayout mainLayout;

    @BindView(R.id.imgQRCode)
    public ImageView imgQRCode;

    @BindView(R.id.imgBarCode)
    public ImageView imgBarCode;

    @BindView(R.id.txtCurrentPts)
    public TextView txtCurrentPts;

    @BindView(R.id.txtAsOfDate)
    public TextView txtAsOfDate;

    @BindView(R.id.txtPtsExpireDate)
    public TextView txtPtsExpireDate;

    @BindView(R.id.txtExpirePts)
    public TextView txtExpirePts;


    @BindView(R.id.txtMoneybackID)
    public TextView txtMoneybackID;

    @BindView(R.id.tv_totalpoint)
    public TextView tv_totalpoint;

    @BindView(R.id.btnI)
    public ImageView btnI;

    @BindView(R.id.img_bg_pattern)
    public ImageView img_bg_pattern;

    @BindView(R.id.btnDone)
    public ImageView btnDone;

    @BindView(R.id.rl_bottom_switch)
    public RelativeLayout rl_bottom_switch;

    @BindView(R.id.tvQrCodeHintText)
    public TextView tvQrCodeHintText;

    @BindView(R.id.sw_bottom_switch)
    public Switch sw_bottom_switch;

    @BindView(R.id.imgVipLogo)
    public ImageView imgVipLogo;

    @BindView(R.id.iv_card)
    public ImageView iv_card;

    @BindView(R.id.tv_top_title)
    public TextView tv_top_title;



    /**
     * Set from the isStartUp intent extra. It decides which AppState flag btnI sets, whether the
     * switch row is shown, and whether finish() saves the switch state.
     */
    public boolean isStartUp;


    /**
     * Brightness mode read in onResume before this screen forces manual mode. onPause and
     * onDestroy restore automatic or manual from it.
     */
    public int brightnessMode;
    /**
     * -1 means no level has been read yet, and the restore code skips while it is -1.
     * brightnessChanged is set before the reads, so if reading the mode throws
     * SettingNotFoundException on the first resume, this stays -1 and nothing is restored.
     */
    public int originalBrightness=-1;
    public ContentResolver contentResolver;
    public Window window;
    /**
     * True only after onResume found WRITE_SETTINGS granted. It is not cleared after a restore, so
     * onDestroy repeats the writes that onPause already made.
     */
    public boolean brightnessChanged=false;

    @OnClick(R.id.btnDone)
    public void btnDone() {
        // Saving the switch and the close animation both happen in the finish() override, so every
        // close path goes through them.
        finish();
    }

    @OnClick(R.id.btnI)
    public void btnI() {
        // Sets isHomeLoaded for a startup launch and isOfferSynced otherwise, then closes. Neither
        // flag is read in this activity.
        if (isStartUp) {
            AppState.isHomeLoaded = true;
        } else {
            AppState.isOfferSynced = true;
        }
        finish();
    }

    /**
     * Persists the switch under showQrWhenStartupKey only for startup launches whose switch row is
     * visible. The close animation is applied after super.finish().
     */
    @Override
    public void finish() {
        super.finish();
        String showQrLog = "xx show qr = " + String.valueOf((Object) Hawk.get(AppState.showQrWhenStartupKey));

        if (isStartUp && sw_bottom_switch.getVisibility() == View.VISIBLE) {
            boolean showQr = sw_bottom_switch.isChecked();
            Hawk.put(AppState.showQrWhenStartupKey, showQr);
            String savedQrLog = "xx show qr = " + String.valueOf((Object) Hawk.get(AppState.showQrWhenStartupKey));
            try {
                // Logged on every such save, whether the switch is on or off.
                AnalyticsEvents.logEvent(this, "TurnOffQRCodeNextTimeEvent", null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        overridePendingTransition(R.anim.close_slideout_landscapemode, R.anim.close_slidein_landscapemode);
    }

    /**
     * Generates the QR bitmap from the full card number and shows it. Nothing is generated unless
     * the stored mbid, moneyBackId and cardNumber are all non-empty. In that case
     * AppState.memberQrBitmap keeps whatever it held before.
     */
    public void loadQrCode(String mbId, String fullCardNum) {
        String qrMbid = Utils.getQrMbid();
        String mbid = Utils.getMbid();
        Bitmap bitmap = AppState.memberQrBitmap;
        String moneyBackId = mbId;
        String cardNumber = fullCardNum;

        logDebug("hahaha");
        // The profile is dereferenced here directly. refreshCardView returns early when the cached
        // profile is null, so this call only comes after that check.
        EntireUserProfile entireUserProfile = Hawk.get("ENTIRE_USER_PROFILE");
        logDebug("xxx = " + entireUserProfile.getUserProfile().toString());

        if (!TextUtils.isEmpty(mbid)) {
            if (!TextUtils.isEmpty(moneyBackId)) {
                if (!TextUtils.isEmpty(cardNumber)) {
                        String colorCode="#004B98";
                        // Picks the color from the IS_VIP value stored in Hawk, while
                        // refreshCardView styles the page from AppState.isVip. The two can differ.
                        if((Boolean) Hawk.get("IS_VIP"))
                            colorCode="#603b07";
                        // The QR content is the full card number; only the MoneyBack ID is stored
                        // as the QR mbid. The last two arguments are the size values passed to the
                        // generator.
                        Utils.saveQrMbid(moneyBackId);
                        AppState.memberQrBitmap = Utils.createColoredQrCode(cardNumber, this,colorCode, 163.0F, 154.0F);

                            imgQRCode.setImageBitmap(AppState.memberQrBitmap);
                }
            }
        }
    }

    /**
     * Every bound view is touched here, so it needs ButterKnife.bind first. The steps run in
     * order: styling, then QR and barcode, then the ID, then the point texts unless fromOffline is
     * "1", then the startup switch row.
     */
    public void refreshCardView() {
        btnI.setImageDrawable(getDrawable(R.drawable.info_white));
        // The CKC app code always gets the plain dark background with its own pattern, and hides
        // the VIP logo and card image whatever the VIP flag is.
        if(AppState.getAppCode().equals("CKC")) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            img_bg_pattern.setVisibility(View.VISIBLE);
            tv_top_title.setVisibility(View.INVISIBLE);
            img_bg_pattern.setImageDrawable(getResources().getDrawable(R.drawable.ckc_qrcode_bg));
            imgVipLogo.setVisibility(View.GONE);
            iv_card.setVisibility(View.GONE);
        }else {
            // isVip selects the gold VIP styling on this page.
            if (AppState.isVip) {
                mainLayout.setBackgroundResource(R.drawable.vip_code_bg_gold);
                img_bg_pattern.setVisibility(View.GONE);
                imgVipLogo.setVisibility(View.VISIBLE);
                imgVipLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.mb_logo_vip_head_gold_small));
                iv_card.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_vipcardface_big200));
            } else {
                mainLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                img_bg_pattern.setVisibility(View.VISIBLE);
                tv_top_title.setVisibility(View.INVISIBLE);
                img_bg_pattern.setImageDrawable(getResources().getDrawable(R.drawable.bg_qr));
                imgVipLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.mb_logo_copy));
                iv_card.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_normalcardface_big200));
            }
        }

        EntireUserProfile entireUserProfile = Hawk.get("ENTIRE_USER_PROFILE");
        DebugLog.logError("entireUserProfileentireUserProfile","entireUserProfileentireUserProfile:"+(entireUserProfile==null)+", "+(!AppState.isLoggedIn));
        // Returning here skips the QR, barcode, ID, points and switch setup, so those views keep
        // their layout defaults.
        if(entireUserProfile==null)
            return;

        loadQrCode(entireUserProfile.getUserProfile().getMoneyBackId(), entireUserProfile.getUserProfile().getFullCardNumber());

        // Shows AppState.memberQrBitmap even when loadQrCode skipped generation, so an earlier
        // bitmap or null can appear.
        imgQRCode.setImageBitmap(AppState.memberQrBitmap);

        // The barcode is regenerated from the full card number on each refresh, unlike the QR,
        // which goes through the AppState cache.
        Bitmap barcodeBitmap = Utils.createBarcode(entireUserProfile.getUserProfile().getFullCardNumber(), this);
        imgBarCode.setImageBitmap(barcodeBitmap);


        if (entireUserProfile.getUserProfile().getMoneyBackId() != null) {
            txtMoneybackID.setText("＃" + entireUserProfile.getUserProfile().getMoneyBackId());
        }

        // Expects the launching intent to carry extras. fromOffline "1" hides current points, the
        // as-of date and the expiry date, but leaves txtExpirePts as the layout set it.
        if (getIntent().getExtras().get("fromOffline") != null && getIntent().getExtras().get("fromOffline").equals("1")) {
            DebugLog.logError("fromoffline", "fromoffline");
            txtCurrentPts.setVisibility(View.INVISIBLE);
            txtAsOfDate.setVisibility(View.INVISIBLE);
            txtPtsExpireDate.setVisibility(View.INVISIBLE);

            txtPtsExpireDate.setVisibility(View.GONE);
        } else {
            txtExpirePts.setVisibility(View.VISIBLE);

            // The balance text comes from AppState, while the conversion count below is computed
            // from the cached profile's balance.
            if (AppState.getMoneyBackBalance().getPointBalanceByString() != null) {
                tv_totalpoint.setVisibility(View.VISIBLE);
                btnI.setVisibility(View.VISIBLE);
                txtCurrentPts.setText(AppState.getMoneyBackBalance().getPointBalanceByString());
                // Every 50 points count as one unit of conversion
                int ex = Math.round(entireUserProfile.getMoneyBackBalance().getPointBalance() / 50);
                // For 120 points, ex is 2 and the label ends in 2. For 30 points, ex is 0, so the
                // "0" branch runs.
                if (ex >= 1) {
                    txtExpirePts.setText(getString(R.string.qr_point_conversion) + ex);
                } else {
                    txtExpirePts.setText(getString(R.string.qr_point_conversion) + "0");
                }
            } else {
                txtExpirePts.setText(getString(R.string.qr_point_conversion) + "0");
            }

            if (AppState.getMoneyBackBalance().getExpirationDate() != null) {
                // The as-of date is today's date, formatted for the locale. It is shown only when
                // the balance has an expiration date.
                Calendar cal = Calendar.getInstance();
                String asOfDate = Utils.formatLocalizedDate(this, cal.getTime());
                txtAsOfDate.setText(getString(R.string.rotate_card_page_as_of).replace("xxx", asOfDate));
            }
            // Both branches leave txtPtsExpireDate GONE. The first still fills its text from the
            // formatted expiry and falls back to an empty date if that throws.
            if (AppState.getMoneyBackBalance().getExpirationDateByFormat() != null) {
                txtPtsExpireDate.setVisibility(View.VISIBLE);
                txtPtsExpireDate.setVisibility(View.GONE);
                try {
                    txtPtsExpireDate.setText(getString(R.string.rotate_card_page_point_expire).replace("xxx", AppState.getMoneyBackBalance().getExpirationDateByFormat()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    txtPtsExpireDate.setText(getString(R.string.rotate_card_page_point_expire).replace("xxx", ""));
                }
            } else {
                txtPtsExpireDate.setVisibility(View.INVISIBLE);
                txtPtsExpireDate.setVisibility(View.GONE);
            }
            // A formatted expiry that is empty or "0" also hides the expiry line.
            if (TextUtils.isEmpty(AppState.getMoneyBackBalance().getExpirationDateByFormat()) || AppState.getMoneyBackBalance().getExpirationDateByFormat().equals("0") || AppState.getMoneyBackBalance().getExpirationDateByFormat() == null) {
                txtPtsExpireDate.setVisibility(View.INVISIBLE);
                txtPtsExpireDate.setVisibility(View.GONE);
            }

        }


        // The switch row appears, pre-checked, only for startup launches. finish() later reads its
        // checked state.
        if (!isStartUp) {
            rl_bottom_switch.setVisibility(View.GONE);
            sw_bottom_switch.setChecked(false);
        } else {
            rl_bottom_switch.setVisibility(View.VISIBLE);
            sw_bottom_switch.setChecked(true);
        }

    }




    /**
     * The layout is set and bound before refreshCardView runs. contentResolver and window are kept
     * here for the brightness code in onResume, onPause and onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!AppState.getAppCode().equals("CKC")) {
            // Screen-view analytics are sent only when the app code is not CKC.
            AnalyticsEvents.logScreenView(this, "my-account/scan-qr-code");
        }

        isStartUp = getIntent().getBooleanExtra("isStartUp", false);
        overridePendingTransition(R.anim.open_slidein_landscapemode, R.anim.open_slideout_landscapemode);
        if (Utils.isTablet(this))
            setContentView(R.layout.activity_landscapemode_layout_card_face2);
        else setContentView(R.layout.activity_landscapemode_layout_card_face);
        ButterKnife.bind(this);

        contentResolver = getContentResolver();
        window = getWindow();

        tvQrCodeHintText.setText(getString(R.string.setting_qr_switch));
        // Any exception from refreshCardView is printed and the screen stays open with whatever
        // was filled in before it.
        try {
            refreshCardView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same restore as onPause: the mode first, then the level, then the window brightness set to
     * level/255. A saved level of 128 gives about 0.5.
     */
    @Override
    public void onDestroy()
    {
        // Restore the brightness settings saved in onResume
        if (brightnessChanged&&originalBrightness!=-1) {
            if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                DebugLog.logError("Rowan", "mode set A2");
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            } else {
                DebugLog.logError("Rowan", "mode set B2");
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, originalBrightness);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.screenBrightness = (float) originalBrightness / 255;
            window.setAttributes(layoutParams);
        }
        super.onDestroy();
    }

    // Show WRITE_SETTINGS dialog.
    public void showWriteSettingsDialog() {
        final SimpleDialogFragment dialog = new SimpleDialogFragment();
        final String packageName = getPackageName();
        dialog.setDialogType(2);
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + packageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setTitle(getString(R.string.brightness_setting_title));
        dialog.setConfirmTextAlt(getString(R.string.brightness_setting_yes));
        dialog.setCancelText(getString(R.string.brightness_setting_no));
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Unregisters from MyApplication, pairing with the register call in onResume. The brightness
     * restore runs only when onResume granted access and read a level.
     */
    @Override
    public void onPause() {
        super.onPause();
        MyApplication.getInstance().unregister(this);
        MyApplication.clearBackground();
        if (brightnessChanged&&originalBrightness!=-1) {
            if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                DebugLog.logError("Rowan", "mode set A");
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            } else {
                DebugLog.logError("Rowan", "mode set B");
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, originalBrightness);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.screenBrightness = (float) originalBrightness / 255;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onResume() {
        // On API 23+ without write access, the permission dialog is shown on every resume,
        // including after coming back from the settings screen if access is still not granted.
        super.onResume();
        MyApplication.getInstance().register(this);
        MyApplication.setBackground();
        AppState.isWebViewOpen = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(getApplicationContext())) {
                DebugLog.logError("brightness", "1");
                // Save the current brightness settings and show the window at full brightness
                try {
                    brightnessChanged=true;
                    // The mode is read before manual mode is forced, so the restore can return to
                    // automatic.
                    brightnessMode = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
                    Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    originalBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
                    DebugLog.logError("Rowan", "mode:" + brightnessMode);
                    // The system level is written back unchanged. Only this window is raised,
                    // since screenBrightness 255/255 is 1.0f.
                    Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, originalBrightness);
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.screenBrightness = (float) 255 / 255;
                    window.setAttributes(layoutParams);
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                DebugLog.logError("brightness", "2");
                showWriteSettingsDialog();
                brightnessChanged=false;
            }

        } else {
            DebugLog.logError("brightness", "3");
        }

    }



    /**
     * Status codes 1000 through 1999 count as success. The response profile is saved, then read
     * back from Hawk to update the texts. POSTING runs on the poster's thread, and these view
     * updates assume that is the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event) {

        if (event.isSuccess()) {
            if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
                Utils.saveUserProfile(event.getResponse().getEntireUserProfile(), true);
                DebugLog.logError("rowan", "processLoginLog 26,vip:"+AppState.isVip);

                EntireUserProfile entireUserProfile = Hawk.get("ENTIRE_USER_PROFILE");
                if(entireUserProfile!=null){
                    txtCurrentPts.setText(entireUserProfile.getMoneyBackBalance().getPointBalanceByString());
                    // This raw balance text is overwritten at once by the conversion label. For
                    // 250 points the label ends in 5.
                    txtExpirePts.setText(entireUserProfile.getMoneyBackBalance().getPointBalanceByString());
                    int ex = Math.round(entireUserProfile.getMoneyBackBalance().getPointBalance() / 50);
                    if (ex >= 1) {
                        txtExpirePts.setText(getString(R.string.qr_point_conversion) + ex);
                        txtExpirePts.setVisibility(View.VISIBLE);
                    } else {
                        txtExpirePts.setText(getString(R.string.qr_point_conversion) + "0");
                        txtExpirePts.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            // A failed event shows the generic oops title with the event's message.
            showErrorDialog(getString(R.string.general_oops), event.getMessage());
        }
    }


    /**
     * Fetches a fresh profile using the cached MoneyBack ID and login token. Points change on
     * screen only when the UserProfileResponseEvent handler above receives a response.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdatePointAfterRecievedPushEvent event)
    {

        EntireUserProfile entireUserProfile = Hawk.get("ENTIRE_USER_PROFILE");
        if(entireUserProfile==null)
            return;

        DebugLog.logError("rowan","getEntireUserProfile 2");
        String mbid= entireUserProfile.getUserProfile().getMoneyBackId().toString();
        String loginToken=entireUserProfile.getLoginToken().getLoginToken().toString();

        ApiClient.getInstance(this).fetchUserProfile(AppState.languageCode,mbid,loginToken);

    }
}
