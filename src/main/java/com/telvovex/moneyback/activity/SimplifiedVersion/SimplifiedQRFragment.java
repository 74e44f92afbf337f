/*
 * A fragment that shows QR codes to scan. It is filled from public fields that the caller sets
 * before the view exists. onCreateView binds the views and calls applyTheme, which picks the VIP
 * or normal styling and draws the member and product codes. In dranoto mode it only sends a
 * request through ApiClient. onResume then picks which sections are visible and attaches the
 * scroll listener that restyles the close button and bottom bar. In dranoto mode a loop runs
 * through the shared timer and timerRunning fields: a MB_DranotoQRCodeGenerateEvent updates
 * dranoto.qrCodeNo and calls updateDranotoView, which redraws the code and restarts the countdown,
 * and its onFinish sends the next request.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.EcouponItem;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.model.StaticContentModel;
import com.telvovex.moneyback.rest.event.MB_DranotoQRCodeGenerateEvent;
import com.telvovex.moneyback.rest.event.SimplifiedVersion.SimplifiedQRBackEvent;
import com.telvovex.moneyback.rest.event.TandCContentResponseEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecDetailResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecItemListResponse;
import com.telvovex.moneyback.rest.model.response.MB_dranoToQRCodeGenerateResponse;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one of two layouts. The first is the member card QR plus a product QR, taken from an
 * dratetec tier or an ecoupon. The second is an dranoto QR with a countdown that asks for a new
 * code each time it runs out.
 */
public class SimplifiedQRFragment extends BaseFragment {

    @BindView(R.id.rl_main)
    public RelativeLayout rl_main;
    @BindView(R.id.toolbar)
    public RelativeLayout toolbar;

    /**
     * Its measured height is the scroll offset up to which updateHeaderOnScroll keeps the close
     * icon white.
     */
    @BindView(R.id.ivTransparent)
    public ImageView ivTransparent;

    @BindView(R.id.btnBack)
    public ImageView btnBack;

    @BindView(R.id.btnClose)
    public ImageView btnClose;

    @BindView(R.id.tvQRTitle)
    public TextView tvQRTitle;

    /**
     * The scroll position of this container drives updateHeaderOnScroll, and the floating arrow
     * scrolls it by one viewport height.
     */
    @BindView(R.id.sv_root)
    public NestedScrollView sv_root;
    //member card qr code
    @BindView(R.id.llMemberCardQR)
    public LinearLayout llMemberCardQR;

    @BindView(R.id.imgLogo)
    public ImageView imgLogo;

    @BindView(R.id.tvStep1)
    public TextView tvStep1;

    @BindView(R.id.imgQRCode)
    public RatioImageView imgQRCode;

    /**
     * Only applyTheme touches this view, setting its background to the VIP or normal colour.
     */
    @BindView(R.id.llQrId1)
    public View llQrId1;

    @BindView(R.id.txtMoneybackID)
    public TextView txtMoneybackID;

    @BindView(R.id.vLine)
    public View vLine;

    //product qr code
    @BindView(R.id.tvStep2)
    public TextView tvStep2;

    @BindView(R.id.llProductQR)
    public LinearLayout llProductQR;

    @BindView(R.id.tvProductTitle)
    public TextView tvProductTitle;

    @BindView(R.id.tvProductSubTitle)
    public TextView tvProductSubTitle;

    @BindView(R.id.imgProductQRCode)
    public RatioImageView imgProductQRCode;

    @BindView(R.id.llQrId2)
    public View llQrId2;

    @BindView(R.id.txtMoneybackID2)
    public TextView txtMoneybackID2;

    //dranoto qr code
    @BindView(R.id.llDranotoQR)
    public LinearLayout llDranotoQR;

    @BindView(R.id.tvDranotoTitle)
    public TextView tvDranotoTitle;

    @BindView(R.id.imgDranotoQRCode)
    public RatioImageView imgDranotoQRCode;

    /**
     * Shows the countdown text written by the timer, and is hidden when a generate response comes
     * back with an empty list.
     */
    @BindView(R.id.tvDranotoTimerDesc)
    public TextView tvDranotoTimer;

    /**
     * applyTheme gives this a click listener only when ecoupon or dranoto is set, so in dratetec
     * mode it has none from this class.
     */
    @BindView(R.id.rlTNC)
    public RelativeLayout rlTNC;

    @BindView(R.id.tvReferenceNumber)
    public TextView tvReferenceNumber;

    //bottom button
    @BindView(R.id.rlDoneButton)
    public RelativeLayout rlDoneButton;
    @BindView(R.id.ivFloatBtn)
    public ImageView ivFloatBtn;
    @BindView(R.id.tvDone)
    public TextView tvDone;

    // Data
    public EntireUserProfile userProfile;

    // Parameters
    public DratetecDetailResponse.DataBean dratetecDetail;
    /**
     * dratetecItem, dratetecDetail and tierItem, or ecoupon, or dranoto must be set before the view
     * is created, because applyTheme reads them from onCreateView. dratetecItem needs dratetecDetail
     * as well.
     */
    public DratetecItemListResponse.DataBean dratetecItem;
    /**
     * Optional. When null, the product QR, subtitle and second ID keep whatever the layout holds.
     */
    public DratetecItemListResponse.DataBean.TierListBean tierItem;
    /**
     * Its vcode becomes both the product QR and the second ID text, and getTnc supplies the
     * content of the T&C dialog.
     */
    public EcouponItem ecoupon;
    /**
     * evbu, faceValue and referenceNo are sent with each generate request, and qrCodeNo is
     * replaced when a response entry has the same referenceNo.
     */
    public MB_dranoTo_list_response.Dranoto dranoto;

    // Components
    public Context context;

    // UI
    public View rootView;
    /**
     * Null until the first updateDranotoView. After that the same instance is cancelled and
     * started again on each response, until onDestroyView sets it back to null.
     */
    public CountDownTimer timer;
    /**
     * Set true by the first tick and false by onFinish or onDestroyView. Cancelling the timer
     * elsewhere leaves it unchanged.
     */
    public boolean timerRunning;

    // Logging
    public final String logTag = getClass().getSimpleName();

    /**
     * Set by applyTheme before any QR is built, then passed to Utils.createColoredQrCode for the
     * product and dranoto codes.
     */
    public String themeColorHex;

    /**
     * The framework recreates fragments through this public no-argument constructor, and that does
     * not restore the parameter fields.
     */
    public SimplifiedQRFragment() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_simplified_qr, container, false);
        // Binding must come before applyTheme, because applyTheme writes to the bound views
        // straight away.
        ButterKnife.bind(this, rootView);

        // Kept for the scroll handler and for QR generation. It is read once per view creation.
        context = getContext();

        // Runs on every view creation. In dranoto mode this means a fresh QR request each time
        // the view is rebuilt.
        applyTheme();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancelling here stops later tick or finish callbacks from writing to views, or
        // requesting another QR, after the view is gone. timerRunning is cleared with it, so the
        // timer that a recreated view makes is started.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timerRunning = false;
    }

    /**
     * Attached only in ecoupon mode, so ecoupon is non-null when this runs. v is unused and exists
     * only so the method fits View.OnClickListener.
     */
    private void showProductTnc(View v) {
        SimplifiedDialogFragment simplifiedDialogFragment = new SimplifiedDialogFragment();
        simplifiedDialogFragment.setTitle(getString(R.string.about_us_tandc_main_title));
        simplifiedDialogFragment.setContent(ecoupon.getTnc());
        simplifiedDialogFragment.setTncMode(true);
        simplifiedDialogFragment.show(getFragmentManager(), "");

    }

    /**
     * Attached only when dranoto is set. dranoto.tandc is shown as-is in T&C mode.
     */
    private void showDranotoTnc(View v) {
        SimplifiedDialogFragment simplifiedDialogFragment = new SimplifiedDialogFragment();
        simplifiedDialogFragment.setTitle(getString(R.string.about_us_tandc_main_title));
        simplifiedDialogFragment.setContent(dranoto.tandc);
        simplifiedDialogFragment.setTncMode(true);
        simplifiedDialogFragment.show(getFragmentManager(), "");

    }

    /**
     * Two separate thresholds apply. The close icon stays white while y is within ivTransparent's
     * height and takes the VIP title colour after that. The bottom bar stays transparent until the
     * last bar-height of scroll range. x, oldx and oldy are unused.
     */
    private void updateHeaderOnScroll(NestedScrollView nestedScrollView, int x, int y, int oldx, int oldy) {
        if (y <= ivTransparent.getMeasuredHeight()) {
            btnClose.setImageResource(R.drawable.close_blue);
            btnClose.setColorFilter(ContextCompat.getColor(context, R.color.white));
        } else {
            btnClose.setImageResource(R.drawable.close_blue);
            btnClose.setColorFilter(ContextCompat.getColor(context, Utils.getVipTitleColorRes()));
        }

        // The threshold is content height minus viewport height minus bar height. For example,
        // 2000 − 1200 − 150 = 650: at y = 600 the bar is transparent with the arrow, and at y =
        // 700 it is white with Done.
        if (y <= sv_root.getChildAt(0).getHeight() - sv_root.getHeight() - rlDoneButton.getHeight()) {
            rlDoneButton.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            // Only the member/product layout swaps arrow and Done. Dranoto mode keeps Done, which
            // onResume fixes.
            if (ecoupon != null || dratetecItem != null) {
                ivFloatBtn.setVisibility(View.VISIBLE);
                tvDone.setVisibility(View.GONE);
            }
        } else {
            rlDoneButton.setBackgroundColor(context.getResources().getColor(R.color.white));
            if (ecoupon != null || dratetecItem != null) {
                ivFloatBtn.setVisibility(View.GONE);
                tvDone.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The result comes back only as a MB_DranotoQRCodeGenerateEvent. It is called once from
     * applyTheme and again from each timer finish.
     */
    public void requestDranotoQr() {

        // faceValue is sent as its String.valueOf text. The two middle arguments are always empty
        // strings here.
        ApiClient.getInstance(getContext()).generateDranoToQrCode(dranoto.evbu, String.valueOf(dranoto.faceValue), "", "",
                dranoto.referenceNo);
    }

    /**
     * AppState.dranotoQrCountDownTime is read as whole seconds, so "60" gives 60000 ms. A non-numeric
     * value throws NumberFormatException.
     */
    public long getDranotoTimeoutMillis() {
        return Integer.valueOf(AppState.dranotoQrCountDownTime) * 1000;
    }

    // Events
    @OnClick(R.id.btnClose)
    public void onBtnBackClicked() {
        // The timer is only cancelled in dranoto mode. It is the only mode that creates one.
        if (dranoto != null) {
            if (timer != null) {
                timer.cancel();
            }
        }
        // The pop is synchronous, so the fragment has left the back stack before this method
        // returns.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @OnClick(R.id.tvDone)
    public void onBtnDoneClicked() {
        if (dranoto != null) {
            if (timer != null) {
                timer.cancel();
            }
        }
        getActivity().getSupportFragmentManager().popBackStackImmediate();
        // Posted after the pop, so subscribers handle it once this fragment is already off the
        // back stack.
        SimplifiedQRBackEvent simplifiedQRBackEvent = new SimplifiedQRBackEvent();
        MyApplication.getInstance().eventBus.post(simplifiedQRBackEvent);

    }

    @OnClick(R.id.ivFloatBtn)
    public void onBtnFloatClicked() {
        // Scrolls by one viewport height. At the end of the content it stops at the bottom.
        sv_root.smoothScrollBy(0, sv_root.getHeight());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_DranotoQRCodeGenerateEvent event) {
        if (event.isSuccess()) {
            // Any result, matched or not, falls through to updateDranotoView, which restarts the
            // countdown from the full timeout.
            if (event.getEvent().getData().list != null && event.getEvent().getData().list.size() > 0) {
                tvDranotoTimer.setVisibility(View.VISIBLE);
                for (MB_dranoToQRCodeGenerateResponse.QRList q : event.getEvent().getData().list) {
                    // If several entries share the reference number, the last one wins. If none
                    // match, qrCodeNo keeps its earlier value and the same code is drawn again.
                    if (q.referenceNo.equals(dranoto.referenceNo)) {
                        DebugLog.logError(logTag, "update qr code:" + q.referenceNo);
                        dranoto.qrCodeNo = q.qrCode;
                    }
                }
            } else {
                // With an empty list the countdown text is hidden and the server message is shown
                // in a dialog with a single OK label.
                tvDranotoTimer.setVisibility(View.GONE);
                SimplifiedDialogFragment simplifiedDialogFragment = new SimplifiedDialogFragment();
                simplifiedDialogFragment.setTitle("");
                simplifiedDialogFragment.setContent(event.getMessage());
                simplifiedDialogFragment.setExtraButtonLabel(getString(R.string.general_ok));
                simplifiedDialogFragment.setTncMode(false);
                simplifiedDialogFragment.show(getFragmentManager(), "");
            }
            updateDranotoView();
        } else {
            // On failure qrCodeNo and the timer are left untouched, so no new request starts from
            // here.
            showGeneralDialog(getString(R.string.general_oops), event.getEvent().getStatus().getMessage());
        }

    }

    @Override
    public void onResume() {
        // This runs on every resume, so section visibility, the title and the Done/arrow state are
        // reset each time the fragment comes back.
        super.onResume();
        DebugLog.logError(logTag, "onResume");

        // Set up toolbar
        toolbar.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        btnBack.setVisibility(View.GONE);
        btnClose.setVisibility(View.VISIBLE);
        btnClose.setImageResource(R.drawable.close_blue);
        btnClose.setColorFilter(ContextCompat.getColor(context, R.color.white));

        // setOnScrollChangeListener keeps a single listener, so repeated resumes replace it rather
        // than adding more.
        sv_root.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, x, y, oldx, oldy) -> {
            // Update header
            updateHeaderOnScroll(nestedScrollView, x, y, oldx, oldy);

        });
        // Dranoto mode shows only its own section, with the white Done bar fixed. Otherwise the
        // member and product sections show and the bar starts transparent.
        if (dranoto != null) {
            llMemberCardQR.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            llProductQR.setVisibility(View.GONE);
            llDranotoQR.setVisibility(View.VISIBLE);

            // Dranoto mode starts with a white bar and Done showing, because the arrow/Done swap
            // in updateHeaderOnScroll skips this mode.
            rlDoneButton.setBackgroundColor(context.getResources().getColor(R.color.white));
            ivFloatBtn.setVisibility(View.GONE);
            tvDone.setVisibility(View.VISIBLE);

            tvQRTitle.setText(R.string.simplified_title_scanQRcode);
        } else {
            llMemberCardQR.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
            llProductQR.setVisibility(View.VISIBLE);
            llDranotoQR.setVisibility(View.GONE);

            rlDoneButton.setBackgroundColor(context.getResources().getColor(R.color.transparent));

            tvQRTitle.setText(R.string.simplified_title_scanQRcode_double);
        }
    }

    /**
     * The timer is only built here. The caller must call start, as updateDranotoView does. It
     * ticks once per 1000 ms over getDranotoTimeoutMillis.
     */
    public void createCountDownTimer() {
        timer = new CountDownTimer(getDranotoTimeoutMillis(), 1000) {
            // Both span objects are created once per timer and applied to a new SpannableString on
            // each tick.
            public final Object boldSpan = new StyleSpan(Typeface.BOLD);
            public final Object orangeSpan = new ForegroundColorSpan(Color.parseColor("#ff901d"));

            @Override
            public void onTick(long millisUntilFinished) {
                // The flag is set on the first tick, so it is still false right after start
                // returns.
                timerRunning = true;

                String secondsTemplate = getString(R.string.simplified_label_dranoToSeconds);
                // Integer division truncates, so 45600 ms left shows 45. The template's %s is
                // replaced as plain text, with no format call.
                String secondsText = secondsTemplate.replace("%s", "" + millisUntilFinished / 1000);
                SpannableString secondsLabel = new SpannableString(secondsText);
                secondsLabel.setSpan(boldSpan, 0, secondsLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                secondsLabel.setSpan(orangeSpan, 0, secondsLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The resulting text is prefix + bold coloured seconds + suffix, with the styling
                // limited to the seconds label.
                tvDranotoTimer.setText(new SpannableStringBuilder(getString(R.string.simplified_label_dranoToTimer))
                        .append(secondsLabel)
                        .append(getString(R.string.simplified_label_dranoToTimer2))
                );
            }

            @Override
            public void onFinish() {
                timerRunning = false;

                String secondsTemplate = getString(R.string.simplified_label_dranoToSeconds);
                // After expiry the label shows the full timeout again (for example 60 when the
                // setting is "60") while the next code is requested.
                String secondsText = secondsTemplate.replace("%s", "" + getDranotoTimeoutMillis() / 1000);
                SpannableString secondsLabel = new SpannableString(secondsText);
                secondsLabel.setSpan(boldSpan, 0, secondsLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                secondsLabel.setSpan(orangeSpan, 0, secondsLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvDranotoTimer.setText(new SpannableStringBuilder(getString(R.string.simplified_label_dranoToTimer))
                        .append(secondsLabel)
                        .append(getString(R.string.simplified_label_dranoToTimer2))
                );

                // The response handler calls updateDranotoView, which finds this timer non-null
                // and cancels and restarts it. That is what keeps the refresh loop going.
                requestDranotoQr();
            }
        };
    }

    // Data Setup
    public void applyTheme() {
        // AppState.isVip selects the VIP colours and logo. Everything else gets the
        // normal palette.
        if (AppState.isVip) {
            // Simplified version: vip mode
            rl_main.setBackgroundResource(R.drawable.simplified_qr_bg_vip);
            // The logo, step texts, dranoto title and the two ID backgrounds all follow the same
            // VIP/normal choice.
            imgLogo.setImageResource(R.drawable.mb_logo_vip_head_gold_small);
            int mediumBrownRes = ContextCompat.getColor(requireContext(), R.color.vip_medium_brown);
            int vipMemberNumberBG20Res = ContextCompat.getColor(requireContext(), R.color.simplified_vip_member_number_bg_20);
            tvStep1.setTextColor(mediumBrownRes);
            tvStep2.setTextColor(mediumBrownRes);
            tvDranotoTitle.setTextColor(mediumBrownRes);
            llQrId1.setBackgroundColor(vipMemberNumberBG20Res);
            llQrId2.setBackgroundColor(vipMemberNumberBG20Res);

            themeColorHex = "#603b07";
        } else {
            // Normal MB
            rl_main.setBackgroundResource(R.drawable.simplified_qr_bg);
            imgLogo.setImageResource(R.drawable.mb_logo_copy);
            int duskBlueRes = ContextCompat.getColor(requireContext(), R.color.dusk_blue);
            int qrBarcodeBGRes = ContextCompat.getColor(requireContext(), R.color.qr_barcode_bg);
            tvStep1.setTextColor(duskBlueRes);
            tvStep2.setTextColor(duskBlueRes);
            tvDranotoTitle.setTextColor(duskBlueRes);
            llQrId1.setBackgroundColor(qrBarcodeBGRes);
            llQrId2.setBackgroundColor(qrBarcodeBGRes);

            themeColorHex = "#004B98";
        }

        // If no profile is stored under this key, the member ID text keeps its layout default.
        userProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");

        if (userProfile != null) {
            txtMoneybackID.setText("＃" + userProfile.getUserProfile().getMoneyBackId());
        }

        if (dratetecItem != null) {
            final StringBuffer sb = new StringBuffer();
            // Two screen views are logged, one per QR, differing only in the last segment. An
            // example path is
            // my-account/dratetec/<brand>/<id>|<title>/listing/<itemId>|<itemTitle>/scan-qr-code/mb.
            AnalyticsEvents.logScreenView(getActivity(), sb
                    .append("my-account")
                    .append("/dratetec")
                    .append("/").append(dratetecDetail.getBrand())
                    .append("/").append(dratetecDetail.getId()).append("|").append(dratetecDetail.getTitle())
                    .append("/listing")
                    .append("/").append(dratetecItem.getId()).append("|").append(dratetecItem.getTitle())
                    .append("/scan-qr-code/mb")
                    .toString()
            );

            AnalyticsEvents.logScreenView(getActivity(), new StringBuffer()
                    .append("my-account")
                    .append("/dratetec")
                    .append("/").append(dratetecDetail.getBrand())
                    .append("/").append(dratetecDetail.getId()).append("|").append(dratetecDetail.getTitle())
                    .append("/listing")
                    .append("/").append(dratetecItem.getId()).append("|").append(dratetecItem.getTitle())
                    .append("/scan-qr-code/product")
                    .toString()
            );

            // The product QR is drawn only when the member bitmap exists, so without
            // AppState.qrBitmap neither image is set.
            if (AppState.qrBitmap != null) {
                imgQRCode.setImageBitmap(AppState.qrBitmap);
                if (tierItem != null) {
                    // The tier code is encoded as a 150×150 QR in the theme colour.
                    Bitmap qrBitmap = Utils.createColoredQrCode(tierItem.getTierCode(), context, themeColorHex, 150, 150);
                    imgProductQRCode.setImageBitmap(qrBitmap);
                }
            }
            // The literal %s in the template is replaced with the item title.
            tvProductTitle.setText(getString(R.string.simplified_title_scanQRcodeProduct).replace("%s", dratetecItem.getTitle()));
            if (tierItem != null) {
                tvProductSubTitle.setText(tierItem.getCombination());
                txtMoneybackID2.setText("＃" + tierItem.getTierCode());
            }
        }

        // If both ecoupon and dratetecItem are set, this block runs last and its title and code
        // override the dratetec ones.
        if (ecoupon != null) {

            if (AppState.qrBitmap != null) {
                imgQRCode.setImageBitmap(AppState.qrBitmap);

                // As in the dratetec branch, the product code is generated only when the member
                // bitmap is present.
                Bitmap qrBitmap = Utils.createColoredQrCode(ecoupon.getVcode(), context, themeColorHex, 150, 150);
                imgProductQRCode.setImageBitmap(qrBitmap);
            }

            tvProductTitle.setText(ecoupon.getTitle());
            // Ecoupons have no subtitle, so the view is hidden rather than left blank.
            tvProductSubTitle.setVisibility(View.GONE);

            txtMoneybackID2.setText("＃" + ecoupon.getVcode());

            rlTNC.setOnClickListener(this::showProductTnc);
        }

        if (dranoto != null) {
            // Logs a path of the form my-account/dranoto/<evbu>/dranoto.
            AnalyticsEvents.logScreenView(getActivity(), new StringBuffer()
                    .append("my-account")
                    .append("/dranoto")
                    .append("/").append(dranoto.evbu)
                    .append("/dranoto")
                    .toString()
            );

            // Title, reference number, QR and countdown are filled only when the first response
            // arrives through updateDranotoView, not here.
            requestDranotoQr();

            rlTNC.setOnClickListener(this::showDranotoTnc);
        }
    }

    public void updateDranotoView() {
        // currencyCode and faceValue are joined directly with no separator before replacing %s.
        tvDranotoTitle.setText(getString(R.string.simplified_label_dranoToValue).replace("%s", dranoto.currencyCode + dranoto.faceValue));

        // On the first call the timer is created and started. timerRunning is false then, because
        // onDestroyView cleared it or no tick has happened yet.
        if (timer == null) {
            createCountDownTimer();
            if (!timerRunning) {
                DebugLog.logError(logTag, "timer start");
                timer.start();
            }
        } else {
            DebugLog.logError(logTag, "timer cancel");
            // Cancelling and starting again resets the countdown to the full
            // getDranotoTimeoutMillis duration.
            timer.cancel();

            DebugLog.logError(logTag, "timer restart");
            timer.start();
        }

        tvReferenceNumber.setText(getString(R.string.simplified_label_dranoToReferenceNumber).replace("%s", dranoto.referenceNo));

        // The QR is rebuilt from whatever qrCodeNo holds now, which may be the previous code if no
        // reference number matched.
        Bitmap qrBitmap = Utils.createColoredQrCode(dranoto.qrCodeNo, context, themeColorHex, 150, 150);
        imgDranotoQRCode.setImageBitmap(qrBitmap);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TandCContentResponseEvent event) {
        // Loading is hidden before the result is checked, so it is dismissed on both success and
        // failure.
        hideLoading();
        if (event.isSuccess()) {
            // The response is cached under the English slot only for "en". Every other language
            // goes to the backup slot.
            if (event.getLanguage().equals("en")) {
                AppState.tandCContent = event.getResponse();
            } else {
                AppState.tandCContentBackup = event.getResponse();
            }
            ArrayList<StaticContentModel> dataList = event.getResponse().getData();
            for (int i = 0; i < dataList.size(); i++) {
                // Each entry keyed APPTNC opens its own dialog. If none match, nothing is shown.
                if (dataList.get(i).getKey().equals("APPTNC")) {
                    SimplifiedDialogFragment simplifiedDialogFragment = new SimplifiedDialogFragment();
                    simplifiedDialogFragment.setTitle(getString(R.string.about_us_tandc_main_title));
                    simplifiedDialogFragment.setContent(dataList.get(i).getContent());
                    simplifiedDialogFragment.setTncMode(true);
                    simplifiedDialogFragment.show(getFragmentManager(), "");
                }
            }
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }
}
