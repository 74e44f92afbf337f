/*
 * Collects an activation token and a verification code, sends them as an add-voucher request, and
 * then shows the added items. The token can be typed, returned by a camera scanner activity,
 * decoded by ZXing from a QR code in a picked image, copied from a shared value on resume, or
 * prefilled from AppState. initViews wires the listeners and requests the terms, privacy and
 * feature-config content, and the EventBus onMessageEvent overloads handle each response, every
 * one first hiding the loading indicator. Two text watchers share the filled flags that gate the
 * bind button. Request codes 1000, 1001, 1002 and 8 link each launch or permission request to
 * onActivityResult or onRequestPermissionsResult.
 */
package app.dranoto.addvoucher;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asw.moneyback.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.telvovex.moneyback.activity.MoneyBackCardScanWithAlbumActivity;
import com.telvovex.moneyback.fragment.dranoTo.Common.MB_dranoTo_TnC_Fragment;
import com.telvovex.moneyback.fragment.dranoTo.MB_dranoTo_Activity;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.event.MB_dranoToAddVoucherEvent;
import com.telvovex.moneyback.rest.event.MB_dranoToFeatureConfigEvent;
import com.telvovex.moneyback.rest.event.PrivacyContentResponseEvent;
import com.telvovex.moneyback.rest.event.TandCContentResponseEvent;
import com.telvovex.moneyback.rest.model.response.MB_dranoToFeatureConfigResponse;
import com.telvovex.moneyback.view.GeneralButton;
import com.telvovex.moneyback.view.MB_Info_EditText;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.dranoto.adapter.DranoToAddAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.LinkSpan;
import app.util2.PrivacyContent;
import app.util2.StatusCodeChecks;
import app.util2.TermsContent;
import app.util2.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Runs as a fragment, and popping the back stack closes it, both from the back key and from the
 * cancel and done buttons.
 */
public class AddVoucherDialog extends BaseFragment implements
        CustomOnBackPressedListener {

    /**
     * Inflated in onCreateView, and every view is looked up from it in initViews, so it must be
     * set before initViews runs.
     */
    public View rootView;

    public ImageView cancelButton;
    public GeneralButton bindButton;
    public GeneralButton doneButton;
    public TextView tncTextView;
    public TextView addedHeader;
    public TextView totalAddedHeader;

    /**
     * Shows its first child, the form, until a successful bind switches it to child 1, the list of
     * added items.
     */
    public ViewSwitcher contentSwitcher;

    public RecyclerView itemsList;

    public RecyclerView.LayoutManager layoutManager;
    /**
     * Replaced together with layoutManager on each successful bind, using the items from that
     * response.
     */
    public RecyclerView.Adapter adapter;

    public MB_Info_EditText activationTokenField;
    public MB_Info_EditText verificationCodeField;

    /**
     * The two watchers keep these flags, and only when both are true does an edit leave the bind
     * button enabled. initViews enables the button once regardless of them.
     */
    public boolean activationTokenFilled = false;
    public boolean verificationCodeFilled = false;
    public ImageView qrButton;
    public TermsContent tncProvider;
    public PrivacyContent privacyProvider;

    /**
     * Filled from the feature-config response by the keys "VERIFICATION_CODE" and
     * "ACTIVATION_TOKEN", and null until it arrives. Each is shown in a dialog when the right-hand
     * icon of its field is tapped.
     */
    public String verificationCode;
    public String activationToken;


    /**
     * Re-enables bind before anything else, so the user can retry after any outcome. Success needs
     * isSuccess and a status code from 1000 to 1999 inclusive. For example, 1500 shows the list,
     * while 2000 or 4191 falls to the error branch.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_dranoToAddVoucherEvent event) {
        hideLoading();
        setBindEnabled(true);

        if(event.isSuccess() && event.getEvent().getStatus().getCode() >= 1000 && event.getEvent().getStatus().getCode() <= 1999) {
            AnalyticsEvents.logScreenView(getActivity(), "my-account/dranoto/add-voucher/success");
            AnalyticsEvents.logEvent(getActivity(), "AddVoucherEvent", null);
            cancelButton.setVisibility(View.GONE);

            contentSwitcher.setDisplayedChild(1);
            adapter = new DranoToAddAdapter(getContext(), event.getEvent().getData());
            layoutManager = new LinearLayoutManager(getContext());
            itemsList.setLayoutManager(layoutManager);
            itemsList.setAdapter(adapter);
            // Both headers are filled from the same count turned into a string, so three added
            // items give "3" in each format.
            addedHeader.setText(String.format(getString(R.string.e_voucher_add_voucher_binded_header), "" + event.getEvent().getData().size()));
            totalAddedHeader.setText(String.format(getString(R.string.e_voucher_add_voucher_header), "" + event.getEvent().getData().size()));
        }else {
            // A null payload gets the generic error. Otherwise the known codes are checked in this
            // order, the first match picks the dialog, and any other code shows the server's
            // status message.
            if(event.getEvent() == null) {
                dialogHelper.showGeneralResponseDialog(getString(R.string.siebel_common_error));
            }else if (StatusCodeChecks.isCode4019(event.getEvent())) {
                dialogHelper.showGeneralResponseDialog(event.getMessage());
            }else if(StatusCodeChecks.isCode4191(event.getEvent())) {
                dialogHelper.showConditionalResponseDialog(getString(R.string.general_oops), getString(R.string.e_voucher_add_4191), getString(R.string.general_ok));
            }
            else if(StatusCodeChecks.isCode4193(event.getEvent())) {
                dialogHelper.showConditionalResponseDialog(getString(R.string.general_oops), getString(R.string.e_voucher_add_4193), getString(R.string.general_ok));
            }
            else if(StatusCodeChecks.isCode4194(event.getEvent())) {
                dialogHelper.showConditionalResponseDialog(getString(R.string.general_oops), getString(R.string.e_voucher_add_4194), getString(R.string.point_request_same_user_btn));
            }
            else if(StatusCodeChecks.isCode4192(event.getEvent())) {
                // Code 4192 uses an empty title and a dismiss button, unlike the other conditional
                // dialogs.
                dialogHelper.showConditionalResponseDialog("", getString(R.string.e_voucher_add_4192_no_ref), getString(R.string.general_dismiss_cap));
            }
            else if(StatusCodeChecks.isCode4195(event.getEvent())) {
                dialogHelper.showConditionalResponseDialog(getString(R.string.general_oops), getString(R.string.e_voucher_add_4195), getString(R.string.general_ok));
            }else {

                dialogHelper.showGeneralResponseDialog(event.getEvent().status.getMessage());
            }
        }
    }

    /**
     * Disabling calls setEnable(false) and also removes the click listener, so no bind request can
     * start. Enabling attaches a fresh BindClickListener, which replaces any earlier one.
     */
    public final void setBindEnabled(boolean isEnabled) {
        if (!isEnabled) {
            bindButton.setEnable(false);
            bindButton.setOnClickListener(null);
            return;
        }
        bindButton.setEnable(true);
        bindButton.setOnClickListener(new BindClickListener());

    }

    /**
     * Caches the terms by language: "en" goes to tandCContent and any other language to
     * tandCContentBackup, the same slots loadTermsAndConditions checks to skip a refetch. A
     * failure shows an oops dialog with the event message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TandCContentResponseEvent event) {
        hideLoading();

        if(event.isSuccess()) {
            if(event.getLanguage().equals("en")) {
                AppState.tandCContent = event.getResponse();
            }else {
                AppState.tandCContentBackup = event.getResponse();
            }
        }else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    /**
     * Same caching as the terms handler, in the privacy slots that loadPrivacyPolicy checks.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PrivacyContentResponseEvent event) {
        hideLoading();

        if(event.isSuccess()) {
            if(event.getLanguage().equals("en")) {
                AppState.privacyContent = event.getResponse();
            }else {
                AppState.privacyContentBackup = event.getResponse();
            }
        }else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    /**
     * Walks every config entry, and when a key appears more than once, the last entry wins. Keys
     * other than the two known ones are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_dranoToFeatureConfigEvent event) {
        hideLoading();
        if (event.isSuccess() && StatusCodeChecks.isCode1000To1999(event.getEvent())) {

            for (MB_dranoToFeatureConfigResponse.Data config : event.getEvent().getData()) {
                if(config.key.equals("ACTIVATION_TOKEN")) {
                    activationToken = config.detail;
                }
                if(config.key.equals("VERIFICATION_CODE")) {
                    verificationCode = config.detail;
                }
            }
        }
        else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    /**
     * Code 1002 comes from the camera request in openQrScanner and retries the scan, and code 8
     * comes from the storage request and retries the picker. Only the first result is checked, so
     * a denial or an empty result array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1002 && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openQrScanner();
        }
        if (requestCode == 8 && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openImagePicker();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Copies the shared text once and clears the flag so later resumes don't overwrite the
        // field. Setting the text also runs ActivationTokenWatcher, which updates the bind state.
        if(MB_dranoTo_Activity.isShared) {
            activationTokenField.setText(MB_dranoTo_Activity.emptyText);
            MB_dranoTo_Activity.isShared = false;
        }
        AppState.isTutorialSeen = true;
    }

    /**
     * Always shows the loading indicator but requests only when that language's cache slot is
     * empty. When cached, no request is made, so the indicator is left to be hidden by the other
     * responses that initViews requests.
     */
    public void loadPrivacyPolicy(String language) {
        showLoading();
        if(language.equals("en")) {
            if(AppState.privacyContent == null) {
                ApiClient.getInstance(getContext()).fetchPrivacyPolicy(language);
            }
        }else {
            if(AppState.privacyContentBackup == null) {
                ApiClient.getInstance(getContext()).fetchPrivacyPolicy(language);
            }
        }
    }

    /**
     * Mirrors loadPrivacyPolicy with the terms cache slots: "en" checks tandCContent and any other
     * language checks tandCContentBackup.
     */
    public void loadTermsAndConditions(String language) {
        showLoading();
        if(language.equals("en")) {
            if(AppState.tandCContent == null) {
                ApiClient.getInstance(getContext()).getTandCContent(language);

            }
        }else {
            if(AppState.tandCContentBackup == null) {
                ApiClient.getInstance(getContext()).getTandCContent(language);

            }
        }
    }

    /**
     * Checks only READ_EXTERNAL_STORAGE and is true only when it is granted.
     */
    public final boolean hasStoragePermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return permissionCheck == PackageManager.PERMISSION_GRANTED &&
                permissionCheck == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * The result code is not consulted, so any returned data is used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 1001) {
            if(data != null) {
                // Reads the scanner's "BARCODE" extra with a default of "", so a result without
                // that extra empties the field.
                String result = data.getExtras().getString("BARCODE", "");
                activationTokenField.setText(result);
            }
        }
        else if (requestCode == 1000) {
            // A cancelled picker returns no data, and the field is left as it was.
            if (data == null) {
                return;
            }
            try {
                Uri uri = data.getData();
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uri);

                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // One int per pixel, so a 1080 by 1920 image needs 2,073,600 entries. A stride
                // equal to the width packs the rows back to back, which is the layout
                // RGBLuminanceSource reads.
                int[] pixels = new int[width * height];

                bitmap.getPixels(pixels, 0, width, 0, 0, width,
                        height);
                RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                BinaryBitmap bBitmap = new BinaryBitmap(new HybridBinarizer(source));
                // MultiFormatReader tries each barcode format it supports, and the decoded text
                // replaces the token field, which triggers the watcher.
                Reader reader = new MultiFormatReader();
                try {
                    Result result = reader.decode(bBitmap);
                    String url = result.getText();
                    activationTokenField.setText(url);
                } catch (NotFoundException e) {
                    e.printStackTrace();
                } catch (ChecksumException e) {
                    e.printStackTrace();
                } catch (FormatException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void openImagePicker() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");




        if(hasStoragePermission()) {
            startActivityForResult(photoPickerIntent, 1000);
        }
        else
        {
            requestStoragePermission();
        }
    }

    /**
     * Asks through the host activity with request code 8, the code onRequestPermissionsResult maps
     * to the picker.
     */
    public final void requestStoragePermission() {
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                8);
    }

    /**
     * Any language code other than "en" maps to "zt", so content is fetched and cached in only two
     * variants.
     */
    public String getContentLanguage() {
        // detect and select language
        return (AppState.languageCode.equals("en")? "en" : "zt");
    }



    /**
     * Sets the fragment's title and html before opening it. getId() is passed, which for a
     * fragment added to a container is that container's view id.
     */
    public void showTermsFragment(String title, String html) {
        MB_dranoTo_TnC_Fragment fragment = new MB_dranoTo_TnC_Fragment();
        fragment.title = title;
        fragment.html = html;
        openFragment(fragment, getId());
    }

    /**
     * Views are looked up first because the listeners, setBindEnabled and the text setters below
     * all use them.
     */
    public void initViews() {
        cancelButton = (ImageView) rootView.findViewById(R.id.iv_cancel);
        bindButton = (GeneralButton) rootView.findViewById(R.id.btn_bind);
        doneButton = (GeneralButton) rootView.findViewById(R.id.btn_done);

        tncTextView = (TextView) rootView.findViewById(R.id.tv_tnc);
        contentSwitcher = (ViewSwitcher) rootView.findViewById(R.id.vs_content);
        itemsList = (RecyclerView) rootView.findViewById(R.id.rv_additem);
        activationTokenField = (MB_Info_EditText) rootView.findViewById(R.id.edt_activation_token);
        verificationCodeField = (MB_Info_EditText) rootView.findViewById(R.id.edt_verification_code);

        addedHeader = (TextView) rootView.findViewById(R.id.tv_added_header);
        totalAddedHeader = (TextView) rootView.findViewById(R.id.tv_total_added_header);
        qrButton = (ImageView) rootView.findViewById(R.id.iv_qr);

        qrButton.setOnClickListener(new ScanButtonClickListener());
        // Tapping the right-hand icon shows the config text for this field, which is null if the
        // feature config has not arrived yet.
        activationTokenField.setDrawableClickListener(new MB_Info_EditText.DrawableClickListener() {
            @Override
            public void onDrawableClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        showGeneralDialog("", activationToken);
                        break;
                }
            }
        });

        verificationCodeField.setDrawableClickListener(new MB_Info_EditText.DrawableClickListener() {
            @Override
            public void onDrawableClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        showGeneralDialog("", verificationCode);
                        break;
                }
            }
        });

        activationTokenField.addTextChangedListener(new ActivationTokenWatcher());
        verificationCodeField.addTextChangedListener(new VerificationCodeWatcher());
        cancelButton.setOnClickListener(new BackClickListener());
        doneButton.setOnClickListener(new DoneClickListener());

        // Enabled here before either flag is set, so the first bind needs no edit.
        setBindEnabled(true);

        // Each call gives the terms text view one link phrase with its own click action.
        Utils.setLinkText(tncTextView, getString(R.string.e_voucher_add_tnc_click), new TncClickListener());
        Utils.setLinkText(tncTextView, getString(R.string.e_voucher_add_pps_click), new PrivacyPolicyClickListener());


        // Either branch loads both documents for the current content language.
        if (getContentLanguage().equals("en")) {
            loadTermsAndConditions(getContentLanguage());
            loadPrivacyPolicy(getContentLanguage());
        } else {
            loadTermsAndConditions(getContentLanguage());
            loadPrivacyPolicy(getContentLanguage());
        }
        showLoading();
        // Requested on every open, even when terms and privacy are cached, and its response hides
        // the loading indicator.
        ApiClient.getInstance(getContext()).fetchDranoToFeatureConfig();

        // TextUtils.isEmpty treats null and "" alike. The prefill runs after the watchers are
        // attached, so the token flag is set.
        if(!TextUtils.isEmpty(AppState.voucherActivationCode)) {
            activationTokenField.setText(AppState.voucherActivationCode);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container only supplies layout params and the
        // fragment manager attaches the returned view.
        rootView = inflater.inflate(R.layout.mb_full_screen_dialog, container, false);

        initViews();
        AnalyticsEvents.logScreenView(getActivity(), "my-account/dranoto/add-voucher");

        return rootView;
    }

    /**
     * Pops the top back-stack entry, and the cancel button reuses this through BackClickListener.
     */
    @Override
    public void onBackPressed() {
        getFragmentManager().popBackStack();
    }


    /**
     * Opens the scanner directly, or asks for the camera permission first.
     */
    public class ScanButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            openQrScanner();
        }
    }

    /**
     * Sets its flag from the current length, then recomputes the bind state from both flags. For
     * example, token "A1" with an empty code disables bind, and typing any code then enables it.
     */
    public class ActivationTokenWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0)
                activationTokenFilled = true;
            else
                activationTokenFilled = false;

            if(activationTokenFilled && verificationCodeFilled )
                setBindEnabled(true);
            else
                setBindEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable edt) {

        }
    }

    /**
     * Mirrors ActivationTokenWatcher for the verification code, sharing the same two flags.
     */
    public class VerificationCodeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0)
                verificationCodeFilled = true;
            else
                verificationCodeFilled = false;

            if(activationTokenFilled && verificationCodeFilled )
                setBindEnabled(true);
            else
                setBindEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable edt) {

        }
    }

    /**
     * Disables bind before sending, so a second tap cannot send a duplicate while the request is
     * pending. The add-voucher response re-enables it. Both fields are sent as typed, without
     * trimming.
     */
    public class BindClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            setBindEnabled(false);
            showLoading();
            ApiClient.getInstance(getContext()).addDranoToVoucher(activationTokenField.getText().toString(), verificationCodeField.getText().toString());
        }
    }



    /**
     * Used on the result screen after the cancel button is hidden, and closes the dialog.
     */
    public class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Builds a new TermsContent on each tap and opens the text stored under the add-voucher terms
     * key.
     */
    public class TncClickListener implements LinkSpan.ClickAction {
        @Override
        public void perform() {
            tncProvider = new TermsContent();
            showTermsFragment(getString(R.string.e_voucher_add_tnc_click), tncProvider.getContentByKey("DRANOTO_ADD_TNC"));
        }
    }

    /**
     * Same as TncClickListener, with PrivacyContent and the add-voucher privacy key.
     */
    public class PrivacyPolicyClickListener implements LinkSpan.ClickAction {
        @Override
        public void perform() {
            privacyProvider = new PrivacyContent();
            showTermsFragment(getString(R.string.e_voucher_add_pps_click), privacyProvider.getContentByKey("DRANOTO_ADD_PRIVACYPOLICY"));
        }
    }

    /**
     * Sends the cancel button through onBackPressed so both ways of leaving pop the back stack.
     */
    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }


    /**
     * On API 23 and above the camera permission is checked at runtime. If missing, the fragment
     * requests it with code 1002 and the scan starts only after a grant. Below API 23 the scanner
     * launches directly with code 1001, whose result fills the token field.
     */
    public final void openQrScanner() {
        Intent i = new Intent(getActivity(), MoneyBackCardScanWithAlbumActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA);
            List<String> permissionsNeeded = new ArrayList<String>();
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(android.Manifest.permission.CAMERA);
            }

            if (!permissionsNeeded.isEmpty()) {
                requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 1002);
            } else {
                // start to scan
                startActivityForResult(i, 1001);
            }
        } else {
            // start to scan
            startActivityForResult(i, 1001);
        }
    }
}
