/*
 * Builds and runs a full-screen dialog that shows the signed-in member's QR code, barcode, id and
 * point balance over a background chosen by app code, VIP status, a remote config flag, language
 * and screen size. The constructor inflates the layout, wires the buttons and calls
 * updateCardView, which reads the stored profile from Hawk and the balance from AppState;
 * refreshQrCode renders the QR bitmap and caches it in AppState.memberQrBitmap. show registers two
 * broadcast receivers and posts LightEvent(true), and dismiss undoes both, so dismiss must come
 * after show. Broadcasts switch between forced and optional update layouts, while EventBus
 * handlers refetch the profile after a push and refresh the points when the reply arrives.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.EcouponLanding.EcouponLandingActivity;
import com.telvovex.moneyback.activity.SimplifiedVersion.ExperienceSplashQRActivity;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedSplashQRActivity;
import com.telvovex.moneyback.activity.SplashActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.AppConfigResponseEvent;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.rest.event.onclosehistoryEvent;
import com.telvovex.moneyback.rest.model.response.AppConfigResponse;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.LightEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;
import com.telvovex.moneyback.updateEvent.UpdatePointAfterRecievedPushEvent;
import com.telvovex.moneyback.view.GeneralButton;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.core.BaseActivity;
import app.util2.Utils;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.banner.AppModeSwitcher;
import app.banner.UserProfileUtils;
import app.util2.DebugLog;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Wraps a platform Dialog rather than extending one, and exposes every view as a public field so
 * callers can change them after construction.
 */
public class QrCodeDialog {
    public Dialog dialog;
    public Context context;
    /**
     * Invoked after the close button or the info icon has already dismissed the dialog; when it is
     * null nothing extra runs.
     */
    public OnCloseListener closeListener;
    /**
     * Invoked only from the info icon, and always before closeListener.
     */
    public OnQrClickListener clickListener;
    /**
     * Read once in the constructor from AppState.isSimplifiedMode(); when true, the switch button
     * opens ExperienceSplashQRActivity, otherwise SimplifiedSplashQRActivity.
     */
    public Boolean experienceVersion = false;
    public RotateLayout rlmain;
    public ImageView imgQRCode, imgBarCode, ivClose, ivBg, ivInformation, mbLogoImage, cardFaceImage, liteModeArrowImage;
    public TextView txtCurrentPts, txtAsOfDate, txtPtsExpireDate, txtMoneyBackID, txtExpirePts, btn_copy, tv_totalpoint, tvBgSpacing, liteModeText, topTitleText;;
    public GeneralButton btn_update;
    /**
     * Cached at construction for the colours and the QR colour, while updateCardView asks
     * UserProfileUtils again, so the two can disagree if VIP status changes while the dialog
     * exists.
     */
    public boolean isVip = false;

    public View userIdContainer, btn_switchMode;

    /**
     * When true, updateCardView keeps the mode-switch button gone even if the simplified version
     * is enabled.
     */
    public boolean hideSwitchMode = false;

    /**
     * ctx must be a BaseActivity, because updateCardView casts it; the dialog is fully built here
     * but only appears once show is called.
     */
    public QrCodeDialog(Context ctx, boolean hideSwitchMode) {
        this.context = ctx;
        this.hideSwitchMode = hideSwitchMode;

        isVip = UserProfileUtils.isVipUser();

        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.activity_landscapemode_layout_card_face_splash, null);
        // The translucent, title-less theme lets the inflated layout cover the activity behind it.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.windowAnimations = R.style.DialogAnimation;
        dialog.setContentView(layout);
        ivClose = (ImageView) layout.findViewById(R.id.ivClose);
        ivInformation = (ImageView) layout.findViewById(R.id.ivInformation);
        txtCurrentPts = (TextView) layout.findViewById(R.id.txtCurrentPts);
        imgQRCode = (ImageView) layout.findViewById(R.id.imgQRCode) ;
        imgBarCode = (ImageView) layout.findViewById(R.id.imgBarCode);
        txtAsOfDate = (TextView) layout.findViewById(R.id.txtAsOfDate);
        txtPtsExpireDate = (TextView) layout.findViewById(R.id.txtPtsExpireDate);
        txtMoneyBackID =  (TextView) layout.findViewById(R.id.txtMoneybackID);
        rlmain = (RotateLayout) layout.findViewById(R.id.rl_main);
        txtExpirePts = (TextView)layout.findViewById(R.id.txtExpirePts);
        ivBg = (ImageView) layout.findViewById(R.id.ivBgWithPattern);
        tv_totalpoint = (TextView)layout.findViewById(R.id.tv_totalpoint);
        tvBgSpacing = layout.findViewById(R.id.tvBgSpacing);
        mbLogoImage = layout.findViewById(R.id.ivMbLogo);
        cardFaceImage = layout.findViewById(R.id.iv_card);
        btn_update = (GeneralButton) layout.findViewById(R.id.btn_update);
        userIdContainer = layout.findViewById(R.id.userIdContainer);
        btn_copy = (TextView) layout.findViewById(R.id.btn_copy);
        btn_switchMode = layout.findViewById(R.id.btn_switchMode);
        liteModeText = (TextView) layout.findViewById(R.id.tvLiteMode);
        liteModeArrowImage = layout.findViewById(R.id.iv_liteModeArrow);

        // VIP users get the yellow, brown and gold variants for the id strip, the lite-mode label,
        // the arrow animation and the copy button; everyone else gets the default colours.
        userIdContainer.setBackgroundColor(ContextCompat.getColor(context,
                isVip ? R.color.vip_bg_light_yellow : R.color.qr_barcode_bg));
        liteModeText.setTextColor(ContextCompat.getColor(context,
                isVip ? R.color.vip_medium_brown : R.color.mgm_green));
        Glide.with(context).load(isVip ? R.drawable.animate_vip_arrow_right : R.drawable.animate_arrow_right)
                .into(liteModeArrowImage);

        experienceVersion = AppState.isSimplifiedMode();
        // The label picks the string resource that matches the activity openSwitchVersionScreen
        // will start for the same flag.
        if(experienceVersion){
            liteModeText.setText(context.getString(R.string.setting_title_switch_experience_version));
        }
        else{
            liteModeText.setText(context.getString(R.string.setting_title_switch_simplified_version));
        }

        if (isVip) btn_copy.setBackground(ContextCompat.getDrawable(context, R.drawable.button_ripple_effect_button_gold));

        btn_copy.setText(context.getString(R.string.redemption_copy));
        topTitleText = (TextView) layout.findViewById(R.id.tv_top_title);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs first, so the receivers are unregistered and LightEvent(false) is
                // posted before the "qrClose" broadcast and the close callback.
                dismiss();
                Intent intent = new Intent("qrClose");
                context.sendBroadcast(intent);
                if (closeListener != null){
                    closeListener.onClose(v);
                }
            }
        });
        // Copies the member id from the current profile as plain text under the clip label
        // "Barcode"; does nothing when no profile is stored.
        btn_copy.setOnClickListener(view -> {
            if (UserProfileUtils.getEntireUserProfile() != null) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Barcode", UserProfileUtils.getEntireUserProfile().userProfile.getMoneyBackId());
                clipboard.setPrimaryClip(clip);
            }
        });
        // Opens the app's page in the store app; if no activity handles the market scheme, it
        // falls back to the store's web page for the same package name.
        btn_update.setOnClickListener(view -> {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
        });
        ivInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // Both branches hand page position 1 to the main pager event through
                // eventBus.post.
                if (((context instanceof SplashActivity)|| context instanceof MainActivity)){


                    // For the splash or main screen the history-close event is posted before the
                    // page-select event, so subscribers see them in that order.
                    MyApplication.getInstance().eventBus.post(new onclosehistoryEvent());
                    BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                    event.setPosition(1);
                    MyApplication.getInstance().eventBus.post(event);
                }else if (context instanceof EcouponLandingActivity) {
                    // For the e-coupon landing screen, the activity is finished right away and the
                    // page-select event is posted 500 ms later on a handler for the click thread,
                    // so it reaches the pager after the finish has been requested. Any other
                    // context posts no pager event and only the listeners run.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BaseAdapterEvent event = new MainActivityViewPagerAdapterSetSelectedPageEvent();
                            event.setPosition(1);
                            MyApplication.getInstance().eventBus.post(event);
                        }
                    }, 500);
                    ((EcouponLandingActivity) context).finish();
                }
                // Both listeners run whatever the context type, the click listener first.
                if (clickListener != null){
                    clickListener.onClick(v);
                }
                if (closeListener != null) {
                    closeListener.onClose(v);
                }
            }
        });
        btn_switchMode.setOnClickListener( view -> openSwitchVersionScreen(context,view));
        updateCardView();
    }

    /**
     * Starts the other mode's activity without finishing the current activity or dismissing this
     * dialog.
     */
    private void openSwitchVersionScreen(Context context, View v) {
        if(!experienceVersion){
            context.startActivity(new Intent(context, SimplifiedSplashQRActivity.class));
        }
        else{
            context.startActivity(new Intent(context,ExperienceSplashQRActivity.class));
        }
    }

    /**
     * Must follow show, because unregisterReceiver throws for a receiver that is not registered; a
     * second call, or a call without show, fails before the dialog is closed. The
     * LightEvent(false) pairs with the LightEvent(true) posted by show.
     */
    public void dismiss() {
        context.unregisterReceiver(focusUpdateReceiver);
        context.unregisterReceiver(softUpdateReceiver);
        dialog.dismiss();
        MyApplication.getInstance().eventBus.post(new LightEvent(false));
    }

    /**
     * Renders a new QR only when the stored mbid and both arguments are non-empty. The code
     * encodes the card number, while moneyBackID is only saved through Utils.saveQrMbid; otherwise
     * the image view and AppState.memberQrBitmap are left as they were.
     */
    public void refreshQrCode(String moneyBackID,String moneyBackCardNumber)
    {
        Utils.getQrMbid();
        String mbId = Utils.getMbid();
        Bitmap qrBitmap = AppState.memberQrBitmap;
        EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");

        if(!TextUtils.isEmpty(mbId) && !TextUtils.isEmpty(moneyBackID) && !TextUtils.isEmpty(moneyBackCardNumber)) {
            // VIP members get the brown code colour instead of the blue default, and the size
            // passed in is 200 by 200.
            String colour = "#004B98";
            if(isVip) {
                colour = "#603b07";
            }
            Utils.saveQrMbid(moneyBackID);
            qrBitmap = Utils.createColoredQrCode(moneyBackCardNumber, context, colour, 200f, 200f);
            // Cached in AppState so that updateCardView, and any later dialog, can show it without
            // rendering it again.
            AppState.memberQrBitmap = qrBitmap;
            imgQRCode.setImageBitmap(qrBitmap);
        }
    }

    /**
     * Both size helpers cast context to Activity and read the default display's metrics in pixels,
     * so they need an Activity context.
     */
    public final float getScreenHeightPx(){
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels;
    }

    public final float getDisplayWidthPx(){
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    // Picks the background variant whose size is closest to the screen
    public final int getScreenSizeBucket() {
        // Only the three non-VIP English drawables are loaded, for their intrinsic sizes, but the
        // bucket they yield also picks among the VIP and language variants in updateCardView.
        Drawable H = context.getResources().getDrawable(R.drawable.qr_code_non_vip_en_1125x2001);
        Drawable I = context.getResources().getDrawable(R.drawable.qr_code_non_vip_en_1125x2436);
        Drawable J = context.getResources().getDrawable(R.drawable.qr_code_non_vip_en_1170x2532);

        // Width decides first: if the display width is closer to H's width than to J's, height
        // then chooses 1 (closer to H) or 2 (closer to I); otherwise the result is 3. For example,
        // if the drawables reported widths of 1125 and 1170, a 1080 px wide display gives 45 < 90
        // and goes on to the height test. Equal distances fall to the else branch.
        if(Math.abs(getDisplayWidthPx() - H.getIntrinsicWidth()) < Math.abs(getDisplayWidthPx() - J.getIntrinsicWidth())) {
            if(Math.abs(getScreenHeightPx() - H.getIntrinsicHeight()) < Math.abs(getScreenHeightPx() - I.getIntrinsicHeight()))
                return 1;
            else
                return 2;
        } else
            return 3;
    }


    /**
     * Reads the cached app-config event from Hawk and returns true only if some entry has the QR
     * background key with a value of exactly "true". A missing event, a null response or no
     * matching entry gives false.
     */
    public final boolean isHsbcQrBgEnabled() {
        AppConfigResponseEvent appConfigresponseEvent = (AppConfigResponseEvent) Hawk.get("APP_CONFIG_EVENT");
        if(appConfigresponseEvent != null && appConfigresponseEvent.getResponse() != null) {
            ArrayList<AppConfigResponse.Data> appConfigData = appConfigresponseEvent.getResponse().getData();
            for (int i = 0; i < appConfigData.size(); i++){
                String key = appConfigData.get(i).getKey();
                if (key.equals("APP_QRCODE_BG_VOP_HSBC")){
                    if (appConfigData.get(i).getValue().equals("true"))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Can be called again to redraw: each branch sets the background, logo and card face it needs,
     * and then the profile and balance fields are filled in. The screen-view path that gets logged
     * depends on AppModeSwitcher's mode.
     */
    public void updateCardView() {
        if (AppModeSwitcher.isMbMode()) {
            AnalyticsEvents.logScreenView((BaseActivity) context,"my-account/scan-qr-code");

        } else {
            AnalyticsEvents.logScreenView((BaseActivity) context,"ckc/my-account/scan-qr-code");
        }

        ivInformation.setImageDrawable(context.getDrawable(R.drawable.info_white));

        // The switch button needs both the simplified version enabled in AppState and
        // hideSwitchMode false.
        if (AppState.getSimplifiedVersionEnable() && !hideSwitchMode){
            btn_switchMode.setVisibility(View.VISIBLE);
        } else {
            btn_switchMode.setVisibility(View.GONE);
        }

        boolean isHsbcQrBgEnabled = isHsbcQrBgEnabled();

        // The app code checked here overrides VIP status and the config flag, giving a fixed dark
        // background and image with no title, logo or card face.
        if (AppState.getAppCode().equals("CKC")) {
            rlmain.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            ivBg.setVisibility(View.VISIBLE);
            topTitleText.setVisibility(View.INVISIBLE);
            ivBg.setImageDrawable(context.getResources().getDrawable(R.drawable.ckc_qrcode_bg));
            mbLogoImage.setVisibility(View.GONE);
            cardFaceImage.setVisibility(View.GONE);
        }else{
            if(UserProfileUtils.isVipUser()) {
                //VIP
                int screenSizeBucket = getScreenSizeBucket();

                // With the config flag on, language "en" gets the en set and every other language
                // code gets the tc set, each chosen by bucket; bucket 3 also covers any value
                // other than 1 and 2.
                if (isHsbcQrBgEnabled) {
                    //H,I,J
                    if(AppState.languageCode.equals("en")){
                        tvBgSpacing.setVisibility(View.VISIBLE);

                        if(screenSizeBucket == 1)
                            rlmain.setBackgroundResource(R.drawable.qr_code_vip_en_1125x2001);
                        else if(screenSizeBucket == 2)
                            rlmain.setBackgroundResource(R.drawable.qr_code_vip_en_1125x2436);
                        else
                            rlmain.setBackgroundResource(R.drawable.qr_code_vip_en_1170x2532);
                    }
                    else{
                        tvBgSpacing.setVisibility(View.VISIBLE);

                        if(screenSizeBucket == 1)
                            rlmain.setBackgroundResource(R.drawable.qr_code_vip_tc_1125x2001);
                        else if(screenSizeBucket == 2)
                            rlmain.setBackgroundResource(R.drawable.qr_code_vip_tc_1125x2436);
                        else
                            rlmain.setBackgroundResource(R.drawable.qr_code_vip_tc_1170x2532);

                    }
                } else {
                    //Gold
                    tvBgSpacing.setVisibility(View.GONE);
                    // With the flag off, VIP members get a single gold background and the spacing
                    // view is gone.
                    rlmain.setBackgroundResource(R.drawable.vip_code_bg_gold);
                }

                // VIP draws its variant as the root background and hides ivBg, whereas non-VIP
                // puts its variant into ivBg over a dark root colour.
                ivBg.setVisibility(View.GONE);
                mbLogoImage.setVisibility(View.VISIBLE);
                mbLogoImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.mb_logo_vip_head_gold_small));
                cardFaceImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_vipcardface_big200));
            }
            else {
                //Non-VIP
                int screenSizeBucket = getScreenSizeBucket();

                if (isHsbcQrBgEnabled) {
                    //H,I,J
                    if (AppState.languageCode.equals("en")) {
                        tvBgSpacing.setVisibility(View.VISIBLE);

                        if (screenSizeBucket == 1)
                            ivBg.setImageDrawable(context.getResources().getDrawable(R.drawable.qr_code_non_vip_en_1125x2001));
                        else if (screenSizeBucket == 2)
                            ivBg.setImageDrawable(context.getResources().getDrawable(R.drawable.qr_code_non_vip_en_1125x2436));
                        else
                            ivBg.setImageDrawable(context.getResources().getDrawable(R.drawable.qr_code_non_vip_en_1170x2532));
                    } else {
                        tvBgSpacing.setVisibility(View.VISIBLE);

                        if (screenSizeBucket == 1)
                            ivBg.setImageDrawable(context.getResources().getDrawable(R.drawable.qr_code_non_vip_tc_1125x2001));
                        else if (screenSizeBucket == 2)
                            ivBg.setImageDrawable(context.getResources().getDrawable(R.drawable.qr_code_non_vip_tc_1125x2436));
                        else
                            ivBg.setImageDrawable(context.getResources().getDrawable(R.drawable.qr_code_non_vip_tc_1170x2532));
                    }
                } else {
                    // With the flag off, non-VIP members get the plain bg_qr image and no spacing
                    // view.
                    tvBgSpacing.setVisibility(View.GONE);
                    ivBg.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_qr));
                }

                // These lines apply after either flag branch, so the non-VIP layout always shows
                // ivBg over the dark root colour, with the title hidden.
                rlmain.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
                ivBg.setVisibility(View.VISIBLE);
                topTitleText.setVisibility(View.INVISIBLE);
                mbLogoImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.mb_logo_copy));
                cardFaceImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_normalcardface_big200));
            }
        }

        // Everything below needs the stored profile; without one the method returns after the
        // background work, leaving the code, id and points as they were.
        EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        DebugLog.logError("entireUserProfileentireUserProfile", "entireUserProfileentireUserProfile:" + (entireUserProfile==null) + ", "+!AppState.isLoggedIn);
        if (entireUserProfile == null) {
            return;
        }
        if (entireUserProfile.getUserProfile()!=null &&  entireUserProfile.getUserProfile().getMoneyBackId() !=null) {
            // The full card number feeds both the QR and the 1D barcode, and only the id text uses
            // the member id.
            refreshQrCode(entireUserProfile.getUserProfile().getMoneyBackId(), entireUserProfile.getUserProfile().getFullCardNumber());
            // refreshQrCode leaves AppState.memberQrBitmap untouched when an id or card number is
            // empty, so this line then shows the bitmap cached by an earlier call, possibly still
            // null.
            imgQRCode.setImageBitmap(AppState.memberQrBitmap);
            Bitmap avatarBarcodeBitmap = Utils.createBarcode(entireUserProfile.getUserProfile().getFullCardNumber(),context);
            imgBarCode.setImageBitmap(avatarBarcodeBitmap);

            // The id is shown with a full-width number sign in front.
            txtMoneyBackID.setText("＃"+entireUserProfile.getUserProfile().getMoneyBackId());
        }
        // Set first without a number, so the label shows even when AppState holds no balance.
        txtExpirePts.setText(context.getString(R.string.qr_point_conversion));
        txtExpirePts.setVisibility(View.VISIBLE);
        // The points block runs only when AppState holds a balance.
        if (AppState.getMoneyBackBalance() != null) {
            if(AppState.getMoneyBackBalance().getPointBalanceByString()!=null){

                tv_totalpoint.setVisibility(View.VISIBLE);
                tv_totalpoint.setText(context.getString(R.string.qr_total_point));
                ivInformation.setVisibility(View.VISIBLE);
                // The info icon, which leads to pager page 1, stays hidden when the dialog is
                // shown over SplashActivity.
                if(context instanceof SplashActivity){
                    ivInformation.setVisibility(View.GONE);
                }
                txtCurrentPts.setText(AppState.getMoneyBackBalance().getPointBalanceByString());
                // The conversion divides the stored profile's balance by 50 and rounds it; this is
                // not the AppState balance shown just above. For example, 120 points gives 2 and
                // 500 gives 10, and any result below 1 is printed as 0.
                int exchangeRate = Math.round(entireUserProfile.getMoneyBackBalance().getPointBalance() / 50);
                if(exchangeRate >= 1){
                    txtExpirePts.setText(context.getString(R.string.qr_point_conversion) + exchangeRate);
                }else {
                    txtExpirePts.setText(context.getString(R.string.qr_point_conversion) + "0");
                }
            }else{
                txtExpirePts.setText(context.getString(R.string.qr_point_conversion) + "0");
            }

            // The "as of" line puts today's date into the "xxx" placeholder, not a date taken from
            // the balance, and it is written only when the balance has an expiration date.
            if (AppState.getMoneyBackBalance().getExpirationDate() != null) {
                Date currentDate = Calendar.getInstance().getTime();
                String strAsOfDate = Utils.formatLocalizedDate(context, currentDate);
                String strAsOfDateRaw = context.getString(R.string.rotate_card_page_as_of);
                strAsOfDateRaw = strAsOfDateRaw.replace("xxx", strAsOfDate);
                txtAsOfDate.setText(strAsOfDateRaw);
            }
            if (AppState.getMoneyBackBalance().getExpirationDateByFormat() != null) {
                txtPtsExpireDate.setVisibility(View.VISIBLE);
                txtPtsExpireDate.setVisibility(View.GONE);
                try
                {
                    // If anything fails while formatting, the catch replaces the placeholder with
                    // an empty string.
                    String strPointExpireDate = context.getString(R.string.rotate_card_page_point_expire);
                    strPointExpireDate = strPointExpireDate.replace("xxx", AppState.getMoneyBackBalance().getExpirationDateByFormat());
                    txtPtsExpireDate.setText(strPointExpireDate);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    txtPtsExpireDate.setText(context.getString(R.string.rotate_card_page_point_expire).replace("xxx", ""));
                }
            } else {
                txtPtsExpireDate.setVisibility(View.INVISIBLE);
                txtPtsExpireDate.setVisibility(View.GONE);
            }
            // An empty, null or "0" formatted expiry date hides the line, whatever the branch
            // above did.
            if (TextUtils.isEmpty(AppState.getMoneyBackBalance().getExpirationDateByFormat())
                    || AppState.getMoneyBackBalance().getExpirationDateByFormat().equals("0")
                    || AppState.getMoneyBackBalance().getExpirationDateByFormat() == null) {
                txtPtsExpireDate.setVisibility(View.INVISIBLE);
                txtPtsExpireDate.setVisibility(View.GONE);
            }
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Receivers are registered on the host context before the dialog is shown. Because
     * setCancelable(false) is set, back presses and outside taps do nothing, and only code that
     * calls dismiss closes the dialog.
     */
    public void show(boolean showDelete) {

        // register update receiver
        Context activity = context;
        activity.registerReceiver(focusUpdateReceiver, new IntentFilter("focusUpdate"));
        activity.registerReceiver(softUpdateReceiver, new IntentFilter("softUpdate"));

        dialog.setCancelable(false);
        dialog.show();

        MyApplication.getInstance().eventBus.post(new LightEvent(true));
    }

    /**
     * Registered receivers run on the main thread, so they can change views directly. A
     * "focusUpdate" broadcast shows the update button and removes the close button, which leaves a
     * non-cancelable dialog without its close button.
     */
    public BroadcastReceiver focusUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showFocusUpdateState();
        }
    };

    /**
     * A "softUpdate" broadcast restores the close button and hides the update button.
     */
    public BroadcastReceiver softUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showSoftUpdateState();
        }
    };

    public void showFocusUpdateState() {
        btn_update.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.GONE);
        liteModeText.setVisibility(View.VISIBLE);
    }

    public void showSoftUpdateState() {
        btn_update.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);
        liteModeText.setVisibility(View.VISIBLE);
    }


    /**
     * Runs on the posting thread. When a push reports new points, it asks the API client to
     * refetch the profile using the stored id and login token; the reply comes back as a
     * UserProfileResponseEvent.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdatePointAfterRecievedPushEvent event) {
        EntireUserProfile entireUserProfile= (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");

        if (entireUserProfile == null) {
            return;
        }

        DebugLog.logError("taylor", "getEntireUserProfile 2");
        ApiClient.getInstance(context).fetchUserProfile(AppState.languageCode, entireUserProfile.getUserProfile().getMoneyBackId().toString(), entireUserProfile.getLoginToken().getLoginToken().toString());
    }

    /**
     * Maintenance replies are ignored, and status codes 1000 to 1999 count as success. Any other
     * status, or a null response, shows an error dialog with the event message on the
     * BaseActivity's fragment manager.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event) {
        if (event.getResponse() != null && event.getResponse().isMaintenance()) {
            return;
        }
        if (event.getResponse() != null && event.getResponse().getStatus().getCode() >= 1000 && event.getResponse().getStatus().getCode() <= 1999) {
            // The profile is saved first and then read back from Hawk, so the points shown come
            // from what was actually stored.
            Utils.saveUserProfile(event.getResponse().getEntireUserProfile(), true);
            EntireUserProfile entireUserProfile= (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");

            if (entireUserProfile == null) {
                return;
            }

            txtCurrentPts.setText(entireUserProfile.getMoneyBackBalance().getPointBalanceByString());

            txtExpirePts.setText(entireUserProfile.getMoneyBackBalance().getPointBalanceByString());
            // Uses the same conversion as updateCardView, balance divided by 50 and rounded; for
            // example, 500 points gives 10.
            int exchangeRate = Math.round(entireUserProfile.getMoneyBackBalance().getPointBalance() /50);

            if(exchangeRate >=1){
                txtExpirePts.setText(context.getString(R.string.qr_point_conversion) + exchangeRate);
                txtExpirePts.setVisibility(View.VISIBLE);
            }else {
                txtExpirePts.setText(context.getString(R.string.qr_point_conversion) + "0");
                txtExpirePts.setVisibility(View.VISIBLE);
            }


        } else {
            SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
            dialogFragment.setDialogType(1);
            dialogFragment.setTitle(context.getString(R.string.general_oops));
            dialogFragment.setMessage(event.getMessage());
            dialogFragment.setExtraButtonLabel(context.getString(R.string.general_dismiss_cap));
            dialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "");
        }
    }

    public interface OnQrClickListener{
        void onClick(View v);
    }
    public interface OnCloseListener {
        void onClose(View v);
    }
}
