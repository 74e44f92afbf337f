/*
 * Shows a set of vouchers as swipeable tabs, one page per face-value group, and manages screen
 * brightness while the screen is visible. onCreateView sorts the vouchers, binds the views, builds
 * the pager adapter and wires the back and share buttons, so the caller must set vouchers, title,
 * voucherType, voucherNo and selectedIndex before the view is created. onResume records the system
 * brightness and then either leaves, when the host activity is still loading, or raises the window
 * to full brightness; onPause puts the level back. Selecting a tab sends a local TAG_REFRESH
 * broadcast, and the share button hands AppState.dranotoCurrent to the transfer screen.
 */
package app.dranoto;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.asw.moneyback.R;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.dranoTo.MB_dranoTo_Activity;
import com.telvovex.moneyback.fragment.dranoTo.Page2.MB_dranoTo_Page_2_Fragment;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response.Dranoto;

import app.core.BaseActivity;
import app.core.BaseFragment;
import app.dranoto.addvoucher.DranoToShareFragment;
import app.dranoto.pager.DranoToPagerAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DranoToDetailFragment extends BaseFragment implements CustomOnBackPressedListener {

    /**
     * Pages to show. onCreateView sorts the list in place by faceValue, so whatever list the
     * caller assigned is reordered too.
     */
    public ArrayList<MB_dranoTo_Page_2_Fragment.FaceValueGroup> vouchers;

    public DranoToPagerAdapter pagerAdapter;
    public TextView toolbarTitle;
    /**
     * System brightness read just before a change. setBrightness writes this value back to the
     * system setting. It stays -1 until the first read.
     */
    public int savedBrightness = -1;
    /**
     * System brightness as read in onResume, before this fragment changes anything. isSonyDevice
     * compares it with 255.
     */
    public int currentBrightness = -1;
    public ViewPager pager;
    public TabLayout llTabBar;
    public Button btn_back;
    public Button btn_share;
    public View rootView;
    public String voucherNo;
    public String title;
    /**
     * Compared with the digits and dots of each tab title in setupTabs. It is matched as text, not
     * used as a tab position.
     */
    public int selectedIndex;

    public String voucherType;

    public ImageView qrImage;
    public ImageView barcodeImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mb_e_voucher_single_detail_fragment, container, false);

        // Sorts by ascending face value before setupTabs runs, so the adapter and the tabs see the
        // sorted order. Collections.sort throws if vouchers is null.
        Collections.sort(vouchers, new Comparator<MB_dranoTo_Page_2_Fragment.FaceValueGroup>() {
            @Override
            public int compare(MB_dranoTo_Page_2_Fragment.FaceValueGroup lhs, MB_dranoTo_Page_2_Fragment.FaceValueGroup rhs) {
                return lhs.faceValue.compareTo(rhs.faceValue);
            }
        });

        bindViews();
        setupTabs();
        setupButtons();
        AnalyticsEvents.logScreenView(getActivity(), "my-account/dranoto/" + voucherNo + "/dranoto");
        return rootView;
    }

    public final void bindViews() {
        toolbarTitle = (TextView) rootView.findViewById(R.id.tv_ToolBarTitle);
        qrImage = (ImageView) rootView.findViewById(R.id.imgQRCode);
        barcodeImage = (ImageView) rootView.findViewById(R.id.imgBarCode);
        btn_back = (Button) rootView.findViewById(R.id.btn_back);
        btn_share = (Button) rootView.findViewById(R.id.btn_share);
        llTabBar = (TabLayout) rootView.findViewById(R.id.llTabBar);
        pager = (ViewPager) rootView.findViewById(R.id.vp_dranoToDetails);
    }

    // Function to get screen brightness
    public int getScreenBrightness() {
        int value = 0;
        // Reads 0 when the setting cannot be read.
        ContentResolver cResolver = getContext().getContentResolver();
        value = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, 0);
        return value;
    }

    @Override
    public void onBackPressed() {
        // Pops this fragment's back-stack entry. The back button calls this, and so does onResume
        // while the host activity is still loading.
        getFragmentManager().popBackStack();
    }

    public final void setupTabs() {
        toolbarTitle.setText(title);

        // Built from the sorted list. The child fragment manager ties the page fragments to this
        // fragment's lifecycle.
        pagerAdapter = new DranoToPagerAdapter(getChildFragmentManager(), getContext(), vouchers, voucherType);

        pager.setAdapter(pagerAdapter);
        // Creates one tab per adapter page, with titles taken from the adapter, so it must follow
        // setAdapter.
        llTabBar.setupWithViewPager(pager);

        llTabBar.setTabMode(TabLayout.MODE_FIXED);

        // Added after setupWithViewPager, so a selection in the loop below that changes the tab
        // also reaches onTabSelected and sends a refresh broadcast.
        llTabBar.addOnTabSelectedListener(new TabSelectionListener());

        for (int i = 0; i < llTabBar.getTabCount(); i++) {
            // Example: a tab titled "$50" strips to "50" and is selected when selectedIndex is 50.
            // If several tabs match, the last one stays selected.
            if (llTabBar.getTabAt(i).getText().toString().replaceAll("[^0-9.]", "").equals(String.valueOf(selectedIndex))) {
                llTabBar.getTabAt(i).select();
            }
        }

        // hide tabLayout if single item
        if (vouchers.size() == 1)
            llTabBar.setVisibility(View.GONE);
    }

    public class TransferClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Blocks the transfer when AppState.dranotoTransferLimitRemain is below the currAmount of the
            // voucher last loaded by a card. For example, 2 - 3 < 0 shows the error. The voucher
            // passed on is AppState.dranotoCurrent, set by DranoToItemFragment.loadVoucher.
            if (AppState.dranotoTransferLimitRemain - AppState.dranotoCurrent.currAmount < 0) {
                showErrorDialog2(getContext().getString(R.string.e_voucher_limited_transfer_check1));
            } else {
                DranoToShareFragment shareFragment = new DranoToShareFragment();
                ArrayList<Dranoto> selectedVouchers = new ArrayList<Dranoto>();
                selectedVouchers.add(AppState.dranotoCurrent);
                shareFragment.evouchers = selectedVouchers;
                replaceFragment(shareFragment, getId());
            }
        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Takes the same path as the system back key.
            DranoToDetailFragment.this.onBackPressed();
        }
    }

    /**
     * Sets the window to 100/255 first, then decides from currentBrightness as read in onResume:
     * true exactly when that reading was 255. The logged value comes from a fresh read of the
     * system setting.
     */
    public final boolean isSonyDevice() {

        setBrightness(100);
        logClassName("brightness value = " + getScreenBrightness());
        if (currentBrightness != 255) {
            logClassName("isSony false");
            return false;
        } else {
            logClassName("isSony true");
            return true;
        }
    }

    public final void setupButtons() {
        btn_back.setOnClickListener(new BackClickListener());
        btn_share.setOnClickListener(new TransferClickListener());
    }

    public final void setBrightness(int brightness) {
        ContentResolver cResolver = getContext().getContentResolver();
        // Writes savedBrightness to the system setting. The argument only sets this window's
        // level, below.
        Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, savedBrightness);

        //Set the brightness of this window
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        // Maps 0–255 to the window's 0.0–1.0 scale: 255 gives 1.0, 127 about 0.498 and 100 about
        // 0.392. The float cast keeps the fraction instead of integer division.
        layoutParams.screenBrightness = brightness / (float) 255;

        //Apply attribute changes to this window

        getActivity().getWindow().setAttributes(layoutParams);
    }

    public final void showWriteSettingsDialog() {
        final SimpleDialogFragment dialog = new SimpleDialogFragment();
        final String packageName = getActivity().getPackageName();
        dialog.setDialogType(2);
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Opens the system screen where the user lets this package modify system settings.
                // maximizeBrightness and restoreBrightness check that permission with canWrite.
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

        dialog.setTitle(getString(R.string.e_voucher_brightness_setting_title));
        dialog.setConfirmTextAlt(getString(R.string.brightness_setting_yes));
        dialog.setCancelText(getString(R.string.brightness_setting_no));
        // Not cancelable, so the user has to press one of the two buttons.
        dialog.setCancelable(false);
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }

    public final void restoreBrightness() {
        // Below API 23 nothing is restored, just as maximizeBrightness does nothing there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only if write settings granted
            if (Settings.System.canWrite(getActivity().getApplicationContext())) {
                // isSonyDevice has already set the window to 100. When currentBrightness was not
                // 255, the system value is saved and the host activity's brightness field goes to
                // the window. When it was 255, the window is set to 127, about half.
                if (!isSonyDevice()) {
                    savedBrightness = getScreenBrightness();
                    // Rejects readings above 255. The fallback reading of 0 still passes.
                    if (savedBrightness <= 255) {
                        setBrightness(((MB_dranoTo_Activity) getActivity()).brightness);
                    }
                } else {
                    setBrightness(127);
                }
            }
        }
    }

    public final void maximizeBrightness() {
        // Android 6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without permission the dialog appears on every resume, because onResume calls this
            // method each time.
            if (Settings.System.canWrite(getActivity().getApplicationContext())) {
                // Stores the system value first, so setBrightness writes it back unchanged while
                // only the window goes to full.
                savedBrightness = getScreenBrightness();
                if (savedBrightness <= 255) {
                    setBrightness(255);
                }
            } else {
                showWriteSettingsDialog();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, including when the permission screen opened from the dialog comes
        // to the front.
        restoreBrightness();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read before maximizeBrightness changes anything, so restoreBrightness later tests the
        // level the user had.
        currentBrightness = getScreenBrightness();
        logClassName("brightness2 = " + ((MB_dranoTo_Activity) getActivity()).brightness);
        logClassName("brightness22 = " + currentBrightness);
        // The host must be MB_dranoTo_Activity. While its isLoading flag is true, the fragment
        // leaves instead of raising brightness.
        if (((MB_dranoTo_Activity) getActivity()).isLoading) {
            onBackPressed();
        } else {
            maximizeBrightness();
        }
    }

    public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            logClassName("onTabSelected" + tab.getText().toString());
            // Sent on every tab change to any receiver registered for TAG_REFRESH with
            // LocalBroadcastManager. Reselecting the current tab only logs.
            Intent intent = new Intent("TAG_REFRESH");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            logClassName("onTabUnselected" + tab.getText().toString());
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            logClassName("onTabReselected" + tab.getText().toString());
        }
    }

    /**
     * Uses the fragment's context field, which must be a BaseActivity for the cast when showing.
     * Pressing OK also clears AppState.isGeneralDialogShowing.
     */
    public void showErrorDialog2(String msg) {
        final SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setCancelable(false);
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(context.getString(R.string.general_ok));
        dialog.setMessage(msg);
        dialog.setExtraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppState.isGeneralDialogShowing = false;
            }
        });
        dialog.show(((BaseActivity) context).getSupportFragmentManager(), "");
    }
}
