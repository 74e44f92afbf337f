/*
 * Shows the result screen after a receipt photo has been sent for OCR, with the image, texts,
 * button label and analytics screen name chosen by receiptType. Whoever creates the fragment must
 * set offerId, price, receiptType, titleText, messageText, imageFile and uploadExtra before its
 * view is built, because updateViewState reads them once from onCreateView. btn_yes either closes
 * the host activity or, once camera and storage permission is granted, opens CameraUploadActivity
 * for a new photo. btn_no shows the host's loading overlay and resends imageFile through
 * ApiClient. onMessageEvent later hides that overlay and reveals rl_resend when the send
 * succeeded. The host activity must be a CameraPreviewsActivity, since btn_no and onMessageEvent
 * cast to it.
 */
package com.telvovex.moneyback.ocr;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.rest.event.WatsbagDratetecOCRSendEvent;
import com.telvovex.moneyback.view.GeneralButton;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import app.core.ApiClient;
import app.core.BaseFragment;
import app.util2.LinkSpan;
import app.util2.ThrottleGate;
import app.util2.AnalyticsEvents;
import app.util2.Utils;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ReceiptSuccessFragment extends BaseFragment {
    @BindView(R.id.tv_msg)
    public TextView tv_msg;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_learn_more)
    public TextView tv_learn_more;
    @BindView(R.id.ll_error)
    public LinearLayout ll_error;
    @BindView(R.id.btn_yes)
    public GeneralButton btn_yes;
    @BindView(R.id.btn_no)
    public TextView btn_no;
    @BindView(R.id.btn_done)
    public GeneralButton btn_done;

    @BindView(R.id.im_logo)
    public ImageView im_logo;

    @BindView(R.id.btnBack)
    public RelativeLayout btnBack;

    @BindView(R.id.rl_resend)
    public RelativeLayout rl_resend;

    /**
     * offerId and price are passed to CameraUploadActivity on retry and to submitOcrReceiptSend on resend.
     */
    public String offerId;
    public String price;

    /**
     * Type 0 and any unlisted value leave the layout defaults in updateViewState, but btn_yes
     * treats them like the retry types and asks for permissions.
     */
    public int receiptType = 0;// 1 = success; 2, 4, 5, 6, 7 = failure variants
    /**
     * Copied into tv_msg and tv_title before the type switch runs; type 1 then replaces both with
     * string resources, so these texts show only for other types.
     */
    public String messageText = "";
    public String titleText = "";
    /**
     * imageFile and uploadExtra are read only by btn_no, which hands them to submitOcrReceiptSend
     * along with offerId and price.
     */
    public File imageFile;
    public String uploadExtra;
    public boolean inProgress = false;
    public boolean launched = false;

    /**
     * Both back buttons also call this. Like every gated handler here, it acts only when
     * ThrottleGate.isTooSoon() returns false.
     */
    @OnClick({R.id.btn_done, R.id.btnBack, R.id.btn_back})
    public void btn_done() {
        if (!ThrottleGate.isTooSoon()) {
            // Finishing the activity ends the whole flow, not only this screen.
            getActivity().finish();
        }
    }

    @OnClick(R.id.btn_no)
    public void btn_no() {
        if (!ThrottleGate.isTooSoon()) {
            ((CameraPreviewsActivity) getActivity()).rl_loading.setVisibility(View.VISIBLE);
            ApiClient.getInstance(getContext()).submitOcrReceiptSend(this.imageFile, offerId, price, uploadExtra);
        }
    }

    @OnClick(R.id.btn_yes)
    public void btn_yes() {
        if (!ThrottleGate.isTooSoon()) {
            // For example, receiptType 1 logs the success event and closes; 6 or 7 just close; 2,
            // 4, 5, 0 or any other value go to the camera again.
            switch (receiptType) {
                case 1:
                    Bundle bundle = new Bundle();
                    bundle.putString("eventCategory", "Interaction");
                    bundle.putString("eventAction", "TakeReceiptSuccessEvent");
                    AnalyticsEvents.logEvent(getActivity(), "TakeReceiptSuccessEvent", bundle);
                    getActivity().finish();
                    break;

                case 6:
                case 7:
                    getActivity().finish();
                    break;

                case 0:
                case 4:
                case 5:
                case 2:
                default:
                    // Null rationale and options are passed; onGranted runs only when both
                    // permissions are held, and a denial leaves this screen open with no further
                    // action.
                    Permissions.check(getActivity(),
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                            null, null, new PermissionHandler() {
                                @Override
                                public void onGranted() {
                                    // Guards against opening the camera screen more than once
                                    if (!launched) {
                                        launched = true;
                                        Intent intent = new Intent(getActivity(), CameraUploadActivity.class);
                                        intent.putExtra("offerId", offerId);
                                        // Concatenating with "" always gives a String, so a null
                                        // price is sent as the text "null".
                                        intent.putExtra("price", "" + price);
                                        startActivity(intent);
                                        // Finishing after the start means that going back from the
                                        // camera screen does not return here.
                                        getActivity().finish();
                                    }
                                }
                            });
                    break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_receipt_success, container, false);
        // Binding must come first, because updateViewState writes to the bound views.
        ButterKnife.bind(this, v);
        updateViewState(v);
        return v;
    }

    public final void updateViewState(View v) {
        btn_done.disableAllCaps();
        btn_yes.disableAllCaps();

        // The generic texts are set before the switch so that type-specific cases can overwrite
        // them.
        tv_title.setText(titleText);
        tv_msg.setText(messageText);

        switch (receiptType) {
            case 0:
                break;
            case 1:
                AnalyticsEvents.logScreenView(getActivity(), "hk_dratetec_promo/take_receipt/successful");
                im_logo.setImageResource(R.drawable.receiptsuccess);
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(getString(R.string.dratetecPromotion_label_done));
                tv_msg.setText(getString(R.string.dratetecPromotion_label_success));
                break;
            // Only type 2 shows the error block, the back button and the learn-more link; types 2,
            // 4, 5, 6 and 7 share the "failed" screen name.
            case 2:
                AnalyticsEvents.logScreenView(getActivity(), "hk_dratetec_promo/take_receipt/failed");
                ll_error.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                btnBack.setVisibility(View.VISIBLE);
                btn_yes.setText(getString(R.string.dratetecPromotion_button_try_again));

                im_logo.setImageResource(R.drawable.invalidreceipt);
                tv_learn_more.setVisibility(View.VISIBLE);
                // The link opens the tutorial in entry mode 1 over the whole content area, as the
                // camera button on the amount input screen does.
                Utils.setLinkText(tv_learn_more, getString(R.string.dratetecPromotion_tutorial_Learn_more),new LinkSpan.ClickAction() {
                    @Override
                    public void perform() {
                        SendReceiptTutorialFragment f = new SendReceiptTutorialFragment();
                        f.entryMode = 1;
                        showFragment(f, android.R.id.content);
                    }
                });
                break;
            case 4:
                AnalyticsEvents.logScreenView(getActivity(), "hk_dratetec_promo/take_receipt/failed");
                im_logo.setImageResource(R.drawable.invalidreceipt);
                btn_yes.setText(getString(R.string.dratetecPromotion_button_try_again));
                break;
            // Types 7 and 6 keep the layout's default yes label, and for them btn_yes only closes
            // the host.
            case 7:
                AnalyticsEvents.logScreenView(getActivity(), "hk_dratetec_promo/take_receipt/failed");
                im_logo.setImageResource(R.drawable.invalidreceipt);
                break;
            case 5:
                AnalyticsEvents.logScreenView(getActivity(), "hk_dratetec_promo/take_receipt/failed");
                im_logo.setImageResource(R.drawable.invalidreceipt);
                btn_yes.setText(getString(R.string.dratetecPromotion_button_try_again));
                break;
            case 6:
                AnalyticsEvents.logScreenView(getActivity(), "hk_dratetec_promo/take_receipt/failed");
                im_logo.setImageResource(R.drawable.invalidreceipt);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs on whichever thread posted the event. It hides the overlay for every outcome, but the
     * resend block appears only on success.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WatsbagDratetecOCRSendEvent event) {
        ((CameraPreviewsActivity) getActivity()).rl_loading.setVisibility(View.GONE);
        if (event.isSuccess()) {
            rl_resend.setVisibility(View.VISIBLE);
        }
    }
}
