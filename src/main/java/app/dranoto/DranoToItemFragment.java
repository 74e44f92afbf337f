/*
 * Shows one voucher as a flippable card. The front holds store, value, validity, a day counter and
 * the QR code; the back shows the terms in a WebView. Each instance gets its DranoToQrController
 * from newInstance. populateViews binds the views, fills them from the controller's voucher and
 * registers callbacks through which the controller pushes countdown ticks, the QR bitmap, state
 * changes and server messages. loadVoucher, reached through refresh, asks the controller for a
 * code and publishes the voucher to AppState.dranotoCurrent. If refresh arrives before the
 * fragment has a context, the load waits for onStart, and onDestroy detaches the controller's
 * callbacks.
 */
package app.dranoto;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response.Dranoto;
import com.telvovex.moneyback.view.AnimationPage.MB_FlipView;

import app.core.BaseFragment;
import app.util2.AppState;
import app.util2.Utils;

import java.util.Date;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class DranoToItemFragment extends BaseFragment {

    public MB_FlipView flipView;
    public ProgressBar loadingBar;
    public ViewSwitcher statusSwitcher;
    public ImageView qrImage;
    public ImageView infoIcon;
    public ImageView refreshIcon;
    public ImageView logoImage;
    public ImageView itemImage;

    public TextView qrText;
    public TextView storeName;
    public TextView dollarSign;
    public TextView priceText;
    public TextView validText;
    public TextView validCounter;
    public TextView subnameText;
    public TextView refResult;

    public HtmlTextView frontTncView;
    public WebView tncWebView;
    public TextView tncText;
    public TextView refText2;
    public ImageView closeButton;

    public final int flipDuration = 300;

    /**
     * Set by refresh when there is no context yet; onStart consumes it.
     */
    public boolean pendingLoad = false;

    /**
     * Assigned by newInstance. When it is null, populateViews returns before binding anything.
     */
    public DranoToQrController controller = null;

    public static DranoToItemFragment newInstance(DranoToQrController controller) {
        DranoToItemFragment fragment = new DranoToItemFragment();
        fragment.controller = controller;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mb_e_voucher_single_item_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the tick, QR and state callbacks, so a running countdown or a late response no
        // longer calls into this fragment's views.
        if (controller != null) controller.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs a load that refresh deferred. The flag is cleared afterwards, so each deferred
        // request loads once.
        if (pendingLoad) {
            loadVoucher();
            pendingLoad = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view exists only from here on, so binding happens here and not in onCreateView.
        populateViews();
    }

    /**
     * The controller asks the server only when it has no cached code. Recording the voucher in
     * AppState.dranotoCurrent is what the detail screen's transfer button later reads.
     */
    public final void loadVoucher() {
        controller.requestQrCode(requireContext());
        AppState.dranotoCurrent = controller.getDranoto();
    }

    /**
     * AppState.dranotoQrCountDownTime holds the QR validity in seconds as a decimal string, so "60"
     * gives 60000. It throws NumberFormatException when the string is not an integer.
     */
    public final long getCountdownMillis() {
        return Integer.parseInt(AppState.dranotoQrCountDownTime) * 1000;
    }

    public final void populateViews() {

        // Both guards turn this method into a no-op before the view exists or when no controller
        // was supplied.
        if (getView() == null) return;
        DranoToQrController qr = controller;
        if (qr == null) return;

        Dranoto voucher = qr.getDranoto();

        flipView = getView().findViewById(R.id.flipView);
        loadingBar = getView().findViewById(R.id.pb_loading_qr);
        statusSwitcher = getView().findViewById(R.id.vs_voucher_status);
        qrImage = getView().findViewById(R.id.imgQRCode);
        infoIcon = getView().findViewById(R.id.iv_info);
        refreshIcon = getView().findViewById(R.id.iv_refresh);
        logoImage = getView().findViewById(R.id.iv_logo);
        itemImage = getView().findViewById(R.id.iv_img);
        qrText = getView().findViewById(R.id.tv_qr_string);
        storeName = getView().findViewById(R.id.tv_store_name);
        dollarSign = getView().findViewById(R.id.tv_dollar_sign);
        priceText = getView().findViewById(R.id.tv_price);
        validText = getView().findViewById(R.id.tv_valid);
        validCounter = getView().findViewById(R.id.tv_valid_counter);
        subnameText = getView().findViewById(R.id.tv_subname);
        refResult = getView().findViewById(R.id.tv_ref_result);
        frontTncView = getView().findViewById(R.id.wv_front_tnc);
        closeButton = getView().findViewById(R.id.iv_close);
        tncText = getView().findViewById(R.id.tv_tnc);
        refText2 = getView().findViewById(R.id.tv_ref2);
        tncWebView = getView().findViewById(R.id.wv_tnc);

        // Stays hidden until an expired or inactive state shows it.
        statusSwitcher.setVisibility(View.GONE);
        refResult.setText(String.format(getString(R.string.e_voucher_page_3_item_ref), voucher.referenceNo));
        refText2.setText(String.format(getString(R.string.e_voucher_page_3_item_ref), voucher.referenceNo));

        // The same parsed terms fill both tncText and subnameText.
        Spanned html = Html.fromHtml(voucher.tandc);

        tncText.setText(html);

        storeName.setText(voucher.storeName);

        subnameText.setText(html);

        Glide.with(requireContext()).load(voucher.logo).into(logoImage);

        validText.setText(String.format(getString(R.string.e_voucher_page_3_item_valid), voucher.validUntilDateStr));

        dollarSign.setText(voucher.currencyCode);
        priceText.setText(String.valueOf(voucher.faceValue));

        // Captures the voucher, so the expiry check uses validUntilDate at click time.
        refreshIcon.setOnClickListener(v -> onRefreshClick(voucher, v));

        FlipClickListener flipClickListener = new FlipClickListener();
        // Both views share one listener, so either of them flips the card.
        infoIcon.setOnClickListener(flipClickListener);
        closeButton.setOnClickListener(flipClickListener);

        // Wraps the raw terms in a page that breaks long words, keeps images within the width and
        // forces Arial on text elements.
        String tncHtml = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><style>span {word-wrap:break-word;} img {max-width:100%;height: auto;} a, div, span, p {font-family: Arial !important;}</style></head><body style='margin:0; padding:0;'>" + voucher.tandc + "</body></html>";

        tncWebView.setBackgroundColor(0x00000000);

        tncWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

        tncWebView.loadDataWithBaseURL(null, tncHtml, "text/html", Utils.encoding, null);

        frontTncView.setHtml(voucher.tandc);
        frontTncView.setTextColor(Color.BLACK);
        frontTncView.setEnabled(false);

        // The day counter appears only when between 1 and N days remain, where N is
        // AppState.dranotoDaysLeftCounter parsed as an int. Outside that range validCounter keeps its
        // layout text.
        if (getRemainingDays() >= 1 && getRemainingDays() <= Integer.parseInt(AppState.dranotoDaysLeftCounter)) {
            // Example: with AppState.dranotoDaysLeftCounter set to "7" and 3 days remaining, the
            // format receives "3". getRemainingDays is recomputed on each call.
            String dayFormat = getString(R.string.e_voucher_page_2_item_day_left);
            String dayLeftStr = String.format(dayFormat, getRemainingDays() + "");
            validCounter.setText(dayLeftStr);
        }

        // An expired voucher shows the inactive panel. Otherwise the loading bar shows until the
        // controller's state callback reports something else.
        if (!isNotExpired(voucher.validUntilDate)) {
            showInactive();
        } else {
            showLoading10();
        }

        // Registered last, after every view is bound, because setStateCallback calls back at once
        // with the current state and setQrCallback replays a cached bitmap, and both touch views.
        qr.setTickCallback(value -> onTimerTick(value));

        qr.setQrCallback((s, bitmap) -> showQrBitmap(s, bitmap));

        qr.setStateCallback(state -> onStateChanged(voucher, state));

        qr.setMessageCallback(message -> showStatusMessage(message));
    }

    public static MB_FlipView getFlipView(DranoToItemFragment fragment) {
        return fragment.flipView;
    }

    public final boolean isNotExpired(long validUntilDate) {
        // validUntilDate is in epoch milliseconds. The result is true only when it is strictly
        // after now, so an equal time counts as expired.
        return new Date(validUntilDate).after(new Date());
    }

    private void onRefreshClick(Dranoto voucher, View v) {
        logClassName("refresh click = " + voucher.qrCodeNo + " | ref : " + voucher.referenceNo);
        if (!isNotExpired(voucher.validUntilDate)) {
            showInactive();
        } else {
            // Clears the cached code and requests a new one. The controller reports EMPTY first,
            // so the loading bar shows while waiting.
            controller.refresh(requireContext());
        }
    }

    private void onTimerTick(long secondsLeft) {
        updateQrText(secondsLeft);
    }

    private void showQrBitmap(String ignored, Bitmap bitmap) {
        qrImage.setImageBitmap(bitmap);
    }

    private void showStatusMessage(String message) {
        // Ignores the passed text and shows, with an empty title, the status message of the
        // response last stored in the controller's qrEvent.
        showGeneralDialog("", controller.qrEvent.getEvent().status.message);
    }

    private void onStateChanged(Dranoto voucher, DranoToQrController.QrState state) {
        // Once the voucher is past validUntilDate, the inactive panel stays in place whatever
        // state the controller reports.
        if (!isNotExpired(voucher.validUntilDate)) return;
        switch (state) {
            case EMPTY:
                showLoading10();
                break;
            case EXPIRED:
                showExpired();
                break;
            case LOADED:
                showLoaded();
                break;
        }
    }

    public void refresh() {
        // Without a context, requireContext in loadVoucher would throw, so the load is deferred to
        // onStart.
        if (getContext() != null) loadVoucher();
        else pendingLoad = true;
    }

    public final void updateQrText(long secondsLeft) {
        String text;

        // Example: 42 seconds gives part 1, then 42 in orange, then part 2.
        if (secondsLeft > 0)
            text = getString(R.string.e_voucher_page_3_item_qr_text_part_1) + " <font color='#ff901d'>" + secondsLeft + "</font> " + getString(R.string.e_voucher_page_3_item_qr_text_part_2);
        else {
            // At zero the full validity is shown instead (for example "60" shows 60), and the
            // expired panel covers the QR.
            text = getString(R.string.e_voucher_page_3_item_qr_text_part_1) + " <font color='#ff901d'>" + getCountdownMillis() / 1000 + " " + getString(R.string.e_voucher_page_3_item_qr_text_part_2) + "</font>";
            qrText.setText(Html.fromHtml(text));
            showExpired();
            return;
        }

        qrText.setText(Html.fromHtml(text));
    }

    public final void showExpired() {
        statusSwitcher.setVisibility(View.VISIBLE);
        // Child 1 is the expired panel and showInactive uses child 0. The QR image is not cleared
        // here.
        statusSwitcher.setDisplayedChild(1);
        loadingBar.setVisibility(View.GONE);
    }

    public final void showLoading10() {
        statusSwitcher.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        // Clears the old QR so a stale code is not visible while a new one loads.
        qrImage.setImageBitmap(null);
    }

    public final void showLoaded() {
        statusSwitcher.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Unlike showExpired, this leaves the loading bar as it was.
     */
    public final void showInactive() {
        statusSwitcher.setVisibility(View.VISIBLE);
        statusSwitcher.setDisplayedChild(0);
        qrText.setText("");

    }

    public final int getRemainingDays() {
        // Any exception in the block leaves days at 0, so the method returns 1.
        int days = 0;
        try {

            Date today = new Date();
            long todayTime = today.getTime();
            long futureTime = controller.getDranoto().validUntilDate;
            long timeDiff = futureTime - todayTime;
            // Whole days, truncated toward zero, then plus one. Example: 36 hours left gives 1 + 1
            // = 2, 5 hours left gives 0 + 1 = 1, and 5 hours past also gives 0 + 1 = 1.
            days = (int) (timeDiff / (1000 * 60 * 60 * 24));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String daysLogText = "calculate days = " + days;
        return days + 1;
    }

    public class FlipClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getFlipView(DranoToItemFragment.this).setFlipDuration(flipDuration);
            getFlipView(DranoToItemFragment.this).flip(true);
        }
    }
}
