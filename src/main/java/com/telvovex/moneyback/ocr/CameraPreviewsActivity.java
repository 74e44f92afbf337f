/*
 * Shows a captured receipt photo and lets the user send it for OCR checking, retake it or open the
 * receipt tutorial. onCreate reads the imageurl, offerId and price extras and decodes the file
 * into the preview. Sending shows a loading overlay and passes the file, offer id and price to
 * ApiClient. The answer comes back as a WatsbagDratetecOCREvent through EventBus, and
 * onMessageEvent hides the overlay. On success it opens ReceiptSuccessFragment with a screen type
 * chosen from the status code. Retake reopens CameraUploadActivity with the same offer and price
 * and closes this screen.
 */
package com.telvovex.moneyback.ocr;
import app.util2.DebugLog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.rest.event.WatsbagDratetecOCREvent;
import com.telvovex.moneyback.view.ScaleImageView;

import app.core.ApiClient;
import app.core.BaseActivity;
import app.util2.AnalyticsEvents;
import app.util2.BitmapUtils;
import app.util2.ThrottleGate;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraPreviewsActivity extends BaseActivity {

    @BindView(R.id.im_logo)
    public ImageView im_logo;

    @BindView(R.id.rl_loading)
    public RelativeLayout rl_loading;

    /**
     * Stays null when the imageurl extra is absent. It is set even when the file does not exist.
     */
    public File imageFile;
    @BindView(R.id.im_perview)
    public ScaleImageView im_perview;
    @BindView(R.id.btnBack)
    public RelativeLayout btnBack;
    public String offerId;
    public String price;
    /**
     * Null unless the file existed at creation time and decoded.
     */
    public Bitmap previewBitmap;

    @OnClick
    public void btnBackOnClick() {
        super.onBackPressed();
    }

    @OnClick
    public void btn_camera_Click() {
        // Acts only when ThrottleGate.isTooSoon() returns false.
        if (!ThrottleGate.isTooSoon()) {
            SendReceiptTutorialFragment fragment = new SendReceiptTutorialFragment();
            fragment.entryMode = 1;
            replaceFragmentWithBackStack(fragment, android.R.id.content);
        }
    }

    @OnClick
    public void btn_retake() {
        Intent intent = new Intent(CameraPreviewsActivity.this, CameraUploadActivity.class);
        intent.putExtra("offerId", offerId);
        intent.putExtra("price", price + "");
        startActivity(intent);
        // Finishing here means Back from the new camera screen does not come back to the old
        // preview.
        finish();
    }

    @OnClick
    public void btn_send() {
        if (!ThrottleGate.isTooSoon()) {
            Glide.with(im_logo.getContext())
                    .asGif()
                    .load(R.drawable.paying)
                    .into(im_logo);

            // The overlay stays up until a WatsbagDratetecOCREvent arrives. onMessageEvent hides it
            // on success and failure alike.
            rl_loading.setVisibility(View.VISIBLE);
            uploadImage(previewBitmap);
        }
    }

    public void uploadImage(Bitmap bitmap) {

        // The result is set to OK before the upload is even sent, so the caller sees OK whatever
        // the OCR outcome.
        setResult(RESULT_OK);

        Bitmap bitmap_min = BitmapUtils.captureView(im_perview);

        bitmap_min.getWidth();
        bitmap_min.getHeight();

        // The reply is handled in onMessageEvent.
        ApiClient.getInstance(this).submitOcrValidReceipt(imageFile, offerId, price);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_previews);

        ButterKnife.bind(this);
        AnalyticsEvents.logScreenView(CameraPreviewsActivity.this, "hk_dratetec_promo/take_receipt/done");

        Intent intent = getIntent();
        String imageurl = intent.getStringExtra("imageurl");
        // A missing offerId or price key yields "", so these fields are not null after onCreate.
        offerId = intent.getExtras().getString("offerId", "");
        price = intent.getExtras().getString("price", "");

        // If the extra is absent or the file is gone, the preview stays blank and previewBitmap
        // stays null.
        if (imageurl != null) {
            imageFile = new File(imageurl);
            if (imageFile.exists()) {
                previewBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                im_perview.setImageBitmap(previewBitmap);
            }
        }
    }

    /**
     * POSTING runs this handler on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WatsbagDratetecOCREvent event) {

        rl_loading.setVisibility(View.GONE);

        if (event.isSuccess()) {

            // A maintenance response stops here, so no result screen is shown.
            if (event.getResponse().isMaintenance())
            {
                return;
            }

            ReceiptSuccessFragment fragment = new ReceiptSuccessFragment();

            fragment.offerId = offerId;
            fragment.price = price;
            fragment.titleText = event.getResponse().getStatus().getMessageTitle();
            fragment.messageText = event.getResponse().getStatus().getMessage();
            // The status code as text, for example 4415 becomes "4415".
            fragment.uploadExtra = event.getResponse().getStatus().getCode()+"";

            int code = event.getResponse().getStatus().getCode();

            // Map the OCR status code to the type of result screen
            switch (code) {
                case 1000:
                    fragment.receiptType = 1;
                    break;
                case 4415:
                    fragment.receiptType = 4;
                    break;
                case 4416:
                    fragment.receiptType = 7;
                    break;
                case 4418:
                    fragment.receiptType = 5;
                    break;
                case 4419:
                case 4420:
                    fragment.receiptType = 6;
                    break;
                // Shares screen type 5 with 4418.
                case 8305:
                    fragment.receiptType = 5;
                    break;
                // Any other code, for example 4417, gets type 2. This is the only case that also
                // hands the photo file to the fragment.
                default:
                    fragment.receiptType = 2;
                    fragment.imageFile = imageFile;
                    break;
            }
            replaceFragmentWithBackStack(fragment, R.id.fl_main);

        } else {
            // On failure the error text is only logged. No screen is pushed, so the user stays on
            // the preview.
            DebugLog.logDefault(getString(R.string.siebel_common_error));
        }
    }
}
