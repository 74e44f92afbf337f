/*
 * Contact-us landing screen. It lists each business unit's phone numbers in a RecyclerView and
 * places a call once the user confirms a dialog and CALL_PHONE is granted. onResume fetches the
 * business-unit list through ApiClient or replays the cached BUListResponseEvent. The reply
 * becomes one row per available HK, Macau or China number, plus a closing email row. Tapping a
 * number records phoneNumber and opens callDialog. Its confirm listener either dials or requests
 * the permission with code 1003, and onRequestPermissionsResult dials when that request is
 * granted. The enquiry button opens ContactUsEnquiryFragment in rlFragmentContainer.
 */
package com.telvovex.moneyback.fragment.others;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.rest.event.BUListResponseEvent;
import com.telvovex.moneyback.rest.model.response.BUListResponse;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.ui.adapter.ContactUsAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactUsMainFragment extends BaseFragment {

    @BindView(R.id.rv_contact)
    public RecyclerView rv_contact;

    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;

    /**
     * The most recent call dialog. onRequestPermissionsResult dismisses it, and returns early if
     * none was ever created.
     */
    public SimpleDialogFragment callDialog;
    /**
     * Number from the last tapped row. A permission grant arrives in a separate callback, which
     * dials this saved value.
     */
    public String phoneNumber;
    public ContactUsAdapter adapter;
    /**
     * Cached successful list reply. It stays null until the first success, which makes onResume
     * fetch with a loader.
     */
    public BUListResponseEvent buListEvent;

    @OnClick(R.id.btn_back)
    public void btn_back() {
        DebugLog.logError("btn_right", "btn_righbtn_rightt");
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_enquiry)
    public void btn_enquiry() {
        showFragment(new ContactUsEnquiryFragment(), R.id.rlFragmentContainer);
    }


    // Setup the RecyclerView
    // - for ContactUs Brand List
    public final void setupRecyclerView() {
        rv_contact.setNestedScrollingEnabled(false);
        rv_contact.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        DividerItemDecoration divider =
                new DividerItemDecoration(rv_contact.getContext(), LinearLayoutManager.VERTICAL);
        rv_contact.addItemDecoration(divider);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AnalyticsEvents.logScreenView(getActivity(), "about-us/contact-us");

        View view = inflater.inflate(R.layout.fragment_contact_us_main, container, false);
        ButterKnife.bind(this, view);
        // Setup the RecyclerView
        setupRecyclerView();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BUListResponseEvent event) {
        // A successful reply is cached before rendering, so later resumes can replay it through
        // this same handler without a request.
        hideLoading();
        if (event.isSuccess()) {
            this.buListEvent = event;
            showBranches(buListEvent.getResponse().getData());
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        // Only 1003, the code used by the call dialog's confirm listener, is handled here. Other
        // results take no action.
        if (requestCode == 1003) {

            // CALL_PHONE starts as granted and is overwritten by the actual result. A result that
            // omits CALL_PHONE therefore counts as granted.
            Map<String, Integer> perms = new HashMap<>();
            perms.put(Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);

            // Android delivers empty result arrays when the request is interrupted, and then
            // nothing happens.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }

                if (perms.get(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                    // Without a dialog there was no confirmed call to complete.
                    if (callDialog == null) {
                        return;
                    }

                    callDialog.dismiss();
                    AppState.setPreviousTab(0);
                    // The permission is checked again on API 23 and above. Below that level no
                    // call starts from here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        int callPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);

                        List<String> permissions_list = new ArrayList<>();
                        if (callPhonePermission != PackageManager.PERMISSION_GRANTED)
                            permissions_list.add(Manifest.permission.CALL_PHONE);

                        if (!permissions_list.isEmpty()) {
                            requestPermissions(permissions_list.toArray(new String[permissions_list.size()]),
                                    1001);
                        } else {
                            // Dials the number saved by showCallDialog.
                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                            startActivity(callIntent);
                        }
                    }
                } else {
                    // Denied: the dialog closes and a permission error explains why no call was
                    // made.
                    if (callDialog != null) {
                        callDialog.dismiss();
                    }
                    showGeneralDialog(getString(R.string.permission_error_title), getString(R.string.permission_error_msg));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        txtInToolBarTitle.setText(getString(R.string.contact_us_main_title));

        // The first resume fetches with a loader. Later resumes reuse the cached list, unless
        // AppState.staticConfigChanged is set, in which case they refetch without a loader.
        if (buListEvent == null) {
            showLoading();
            ApiClient.getInstance(getActivity()).fetchBuList();
        } else if (AppState.staticConfigChanged) {
            ApiClient.getInstance(getActivity()).fetchBuList();
        } else {
            onMessageEvent(buListEvent);
        }
    }


    // Show the contact numbers of all business units
    public void showBranches(ArrayList<BUListResponse.Data> dataList) {
        // A new adapter is made on every render, including replays on resume. Row taps pass the
        // row's phone string to showCallDialog.
        adapter = new ContactUsAdapter(new ContactUsAdapter.ContactClickListener() {
            @Override
            public void onContactClick(String phone) {
                showCallDialog(phone);
            }
        });

        rv_contact.setAdapter(adapter);

        // Build all branches
        List<ContactUsAdapter.ContactItem> itemList = new ArrayList<>();
        // Each unit gives up to three rows, one per region whose prefix and number are both
        // non-null. For example, a unit with HK prefix 852, number 12345678 and no other numbers
        // gives one row showing +852 12345678.
        for (int i = 0; i < dataList.size(); i++) {
            // Columns of Table - HK
            if (dataList.get(i).getPhonePrefix1HK() != null && dataList.get(i).getPhone1HK() != null) {
                itemList.add(new ContactUsAdapter.ContactItem(dataList.get(i).getName(),
                        getString(R.string.contact_us_hong_kong),
                        "+" + dataList.get(i).getPhonePrefix1HK() + " " + dataList.get(i).getPhone1HK(),
                        ""));
            }

            // Columns of Table - MO
            if (dataList.get(i).getPhonePrefix2Macau() != null && dataList.get(i).getPhone2Macau() != null) {
                itemList.add(new ContactUsAdapter.ContactItem(dataList.get(i).getName(),
                        getString(R.string.contact_us_macau),
                        "+" + dataList.get(i).getPhonePrefix2Macau() + " " + dataList.get(i).getPhone2Macau(),
                        ""));
            }

            // Columns of Table - CN
            if (dataList.get(i).getPhonePrefix3China() != null && dataList.get(i).getPhone3China() != null) {
                itemList.add(new ContactUsAdapter.ContactItem(dataList.get(i).getName(),
                        getString(R.string.contact_us_china),
                        "+" + dataList.get(i).getPhonePrefix3China() + " " + dataList.get(i).getPhone3China(),
                        ""));
            }
        }

        // The email-label row is always appended, so the list has at least one row even when no
        // unit has a number.
        itemList.add(new ContactUsAdapter.ContactItem("",
                "",
                "",
                getString(R.string.contact_us_email) + ": "));

        adapter.setItems(getContext(), itemList);
    }


    public final void showCallDialog(String phone) {
        // Saved so onRequestPermissionsResult can dial it after a grant.
        phoneNumber = phone;
        callDialog = new SimpleDialogFragment();
        callDialog.setMessage(String.format(getString(R.string.call_popup_msg), phone));
        callDialog.setDialogType(2);
        callDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On API 23 and above, a missing CALL_PHONE requests it with code 1003 and leaves
                // the dialog open for onRequestPermissionsResult. If it is already granted, the
                // dialog closes, the previous tab is set to 0 and the call starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    int hasCallPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);

                    List<String> permissions_list = new ArrayList<>();
                    if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED)
                        permissions_list.add(Manifest.permission.CALL_PHONE);

                    if (!permissions_list.isEmpty()) {
                        requestPermissions(permissions_list.toArray(new String[permissions_list.size()]), 1003);
                    } else {
                        callDialog.dismiss();
                        AppState.setPreviousTab(0);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            int callPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);

                            List<String> missingCallPermissions = new ArrayList<>();
                            if (callPhonePermission != PackageManager.PERMISSION_GRANTED)
                                missingCallPermissions.add(Manifest.permission.CALL_PHONE);

                            if (!missingCallPermissions.isEmpty()) {
                                requestPermissions(missingCallPermissions.toArray(new String[missingCallPermissions.size()]),
                                        1001);
                            } else {
                                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                startActivity(callIntent);
                            }
                        }
                    }
                    // Keeps API 23 and above from reaching the path below.
                    return;
                }
                // Reached only below API 23, where permissions are granted at install time and
                // ACTION_CALL can start directly.
                callDialog.dismiss();
                AppState.setPreviousTab(0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    int callPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);

                    List<String> missingCallPermissions = new ArrayList<>();
                    if (callPhonePermission != PackageManager.PERMISSION_GRANTED)
                        missingCallPermissions.add(Manifest.permission.CALL_PHONE);

                    if (!missingCallPermissions.isEmpty()) {
                        requestPermissions(missingCallPermissions.toArray(new String[missingCallPermissions.size()]),
                                1001);
                    } else {
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        startActivity(callIntent);
                    }
                } else {
                    // Below API 23 this is the branch taken.
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    startActivity(callIntent);
                }
            }
        });
        callDialog.setConfirmTextAlt(getString(R.string.contact_us_call));
        callDialog.setCancelText(getString(R.string.general_cancel));
        callDialog.show(getHostFragmentManager(), "");
    }
}
