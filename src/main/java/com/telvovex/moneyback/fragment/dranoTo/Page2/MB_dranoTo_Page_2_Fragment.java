/*
 * Shows one store's vouchers grouped by face value and lets the user select some to transfer to a
 * friend. onResume registers two non-exported broadcast receivers and runs initViews. initViews
 * builds groups from the last data, installs a RecyclerView adapter and requests a fresh list. The
 * list event then sets the transfer limit, regroups vouchers by store and face value, and installs
 * a new adapter. The share button puts the adapter into selection mode bounded by originalLimit,
 * the "update_title" broadcast enables the transfer button once something is selected, and back or
 * cancel leaves selection mode. The adapter field is cast to DranoToListAdapter throughout, so
 * setupAdapter must have run before any of those paths.
 */
package com.telvovex.moneyback.fragment.dranoTo.Page2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.dranoTo.MB_dranoTo_Activity;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.event.MB_DranotoQRCodeGenerateEvent;
import com.telvovex.moneyback.rest.event.MB_dranoToListEvent;
import com.telvovex.moneyback.rest.model.response.MB_dranoToQRCodeGenerateResponse;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response;
import com.telvovex.moneyback.view.GeneralButton;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.dranoto.DranoToDetailFragment;
import dranoto.list.adapter.DranoToListAdapter;
import app.dranoto.addvoucher.DranoToShareFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.StatusCodeChecks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MB_dranoTo_Page_2_Fragment extends BaseFragment implements CustomOnBackPressedListener
{
    @BindView(R.id.tv_ToolBarTitle)
    public TextView tv_ToolBarTitle;

    @BindView(R.id.btn_left)
    public Button btn_left;

    @BindView(R.id.btn_right_1)
    public Button btn_right_1;

    @BindView(R.id.rv_dranoto)
    public RecyclerView rv_dranoto;

    @BindView(R.id.tv_count)
    public TextView tv_count;

    @BindView(R.id.tv_voucher_size)
    public TextView tv_voucher_size;

    @BindView(R.id.rl_transfer_friend)
    public GeneralButton rl_transfer_friend;

    @BindView(R.id.tv_cancel_selection)
    public TextView tv_cancel_selection;
    @BindView(R.id.srlevoucher)
    public SwipeRefreshLayout srlevoucher;
    public View rootView;
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public ArrayList pendingVouchers;

    /**
     * Store name from the arguments; it is both the key that picks this store's vouchers out of
     * vouchersByStore and the value put into the toolbar title format.
     */
    public String title;
    public int color;

    /**
     * Store name to that store's vouchers, rebuilt on every list event by groupByStore;
     * buildFaceValueGroups reads only the entry for title.
     */
    public Map<String, ArrayList<MB_dranoTo_list_response.Dranoto>> vouchersByStore;
    public Map<Integer, ArrayList<MB_dranoTo_list_response.Dranoto>> faceValueMap;
    public Map<String, Map<Integer, ArrayList<MB_dranoTo_list_response.Dranoto>>> storeFaceValueMap;

    public ColorStateList tintColors;
    /**
     * originalLimit changes only when a list response arrives, while remainingLimit is also
     * overwritten by setSelectionMode's max argument; the adapter receives remainingLimit when it
     * is constructed.
     */
    public int remainingLimit;
    public int originalLimit;
    public int selectedPosition = 0;
    /**
     * Sorted ascending by face value once buildFaceValueGroups has run; the view-all receiver
     * hands this same list object to the detail fragment.
     */
    public ArrayList<FaceValueGroup> faceValueGroups = new ArrayList<>();
    /**
     * Flattened list of every voucher in faceValueGroups, in group order; its size is the total
     * that showTotalCount displays.
     */
    public ArrayList<MB_dranoTo_list_response.Dranoto> allVouchers = new ArrayList<>();
    public String dranotoId;

    public List<Map<Integer, ArrayList<MB_dranoTo_list_response.Dranoto>>> groupMaps;
    /**
     * Selects which NormalList entry supplies the transfer limit in updateRemainingLimit, and is
     * written onto every voucher in updateQrCodes.
     */
    public String  evbuCode;
    /**
     * Starts the list request behind the loading indicator; the result arrives as an
     * MB_dranoToListEvent, whose handler hides the indicator again.
     */
    public void reloadVouchers()
    {
        showLoading();
        ApiClient.getInstance(getContext()).fetchDranoToList();
    }

    @OnClick(R.id.btn_left)
    public void leftClick()
    {
        onBackPressed();
    }
    /**
     * On a "view_all" broadcast, opens the detail fragment with the current title, the shared
     * face-value groups, evbuCode and dranotoId; the face value itself is passed as selectedIndex.
     */
    public BroadcastReceiver viewAllReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DranoToDetailFragment nextFrag = new DranoToDetailFragment();

            nextFrag.title = tv_ToolBarTitle.getText().toString();
            ArrayList<FaceValueGroup> faceValueGroups = MB_dranoTo_Page_2_Fragment.this.faceValueGroups;
            nextFrag.vouchers = faceValueGroups;
            nextFrag.voucherType = MB_dranoTo_Page_2_Fragment.this.evbuCode;
            nextFrag.voucherNo = MB_dranoTo_Page_2_Fragment.this.dranotoId;

            // Java evaluates the default before the lookup, so at least one group must exist even
            // when the intent carries "faceValue".
            int selectedFaceValue = intent.getIntExtra("faceValue", faceValueGroups.get(0).faceValue);
            nextFrag.selectedIndex = selectedFaceValue;

            replaceFragment(nextFrag, getId());
        }
    };
    /**
     * On "update_title", a positive "selectedItem" count enables the transfer button with a fresh
     * TransferClickListener; zero or a missing extra disables it and removes its listener.
     */
    public BroadcastReceiver titleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("selectedItem", 0) > 0)
                setTransferButton(true, new TransferClickListener());
            else
                setTransferEnabled(false);
        }
    };
    public void setTransferButton(boolean enabled, View.OnClickListener clickListener)
    {
        rl_transfer_friend.setEnable(enabled);
        rl_transfer_friend.setOnClickListener(clickListener);
    }
    /**
     * Counterpart of registerReceivers; onResume and onPause keep the two calls paired, because
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    public void unregisterReceivers()
    {
        getContext().unregisterReceiver(viewAllReceiver);
        getContext().unregisterReceiver(titleReceiver);
    }
    /**
     * Always restores the formatted toolbar title. In selection mode, the first back press only
     * leaves that mode and resets the count, the adapter's budget and the share button; outside
     * it, the fragment is popped.
     */
    @Override
    public void onBackPressed()
    {
        String toolbarTitle = String.format(getString(R.string.e_voucher_page_2_title), title);
        tv_ToolBarTitle.setText(toolbarTitle);

        if (((DranoToListAdapter) adapter).selectionMode) {
            showTotalCount();
            setSelectionMode(false, originalLimit);
            ((DranoToListAdapter) adapter).setRemainingAmount(originalLimit);
            btn_right_1.setVisibility(View.VISIBLE);
        } else {
            getFragmentManager().popBackStack();
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without arguments, title stays null and color stays 0.
        Bundle args = getArguments();
        if (args != null)
        {
            title = args.getString("title");
            color = args.getInt("color");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.mb_e_voucher_single_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // The screen path includes dranotoId as it stands at this point; a null id becomes the
        // text "null".
        AnalyticsEvents.logScreenView(getActivity(), "my-account/dranoto/" + dranotoId);
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    /**
     * Stops the pull-to-refresh spinner and the loading indicator on both success and failure;
     * only a success with a status code from 1000 to 1999 rebuilds the list.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_dranoToListEvent event)
    {
        srlevoucher.setRefreshing(false);
        hideLoading();
        if (event.isSuccess() && StatusCodeChecks.isCode1000To1999(event.getEvent()))
        {
            // Order matters: the limit must be set before setupAdapter hands remainingLimit to the
            // adapter, and buildFaceValueGroups reads the vouchersByStore map that groupByStore
            // has just filled.
            updateRemainingLimit(event.getEvent().data.normalList);
            groupByStore(event.getEvent().data.normalList);
            buildFaceValueGroups(); // Call after groupByStore
            setupAdapter(faceValueGroups);
        }
        else
            dialogHelper.showGeneralResponseDialog(event.getMessage());
    }

    @Override
    public void onPause()
    {
        super.onPause();
        logClassName("page onPause");

        // Paired with registerReceivers in onResume.
        unregisterReceivers();
    }

    @Override
    public void onResume()
    {
        // Runs on every resume and on every pull-to-refresh, so the whole view setup and the list
        // reload happen each time.
        super.onResume();
        logClassName("page onresume");
        registerReceivers();
        if (adapter != null) {
            ((DranoToListAdapter) adapter).clear();
            if (((DranoToListAdapter) adapter).selectionMode) {
                // The click runs EnterShareClickListener, which turns selection mode back on with
                // originalLimit and hides the share button.
                btn_right_1.performClick(); // restore the selection mode UI
            }
        }


        // initViews replaces the adapter, so the cleared adapter above is discarded after its
        // selection-mode check.
        initViews();
        // The activity flag is consumed once: it is reset to false and a back press is simulated,
        // which either leaves selection mode or pops this fragment.
        if (((MB_dranoTo_Activity)getActivity()).isLoading)
        {
            ((MB_dranoTo_Activity)getActivity()).isLoading = false;
            onBackPressed();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    /**
     * Requires adapter to be set, because it is cast and cleared first; initViews guarantees this
     * by calling setupAdapter before reloadVouchers.
     */
    public void groupByStore(ArrayList<MB_dranoTo_list_response.NormalList> normal)
    {
        ((DranoToListAdapter) adapter).clear(); // Clear stale data
        vouchersByStore = new HashMap<>();
        faceValueMap = new HashMap<>();
        storeFaceValueMap = new HashMap<>();
        // Copies each entry's evbu, colours and logo onto its vouchers so a single voucher carries
        // its store's styling. An entry whose storeName repeats replaces the earlier list in
        // vouchersByStore.
        for (MB_dranoTo_list_response.NormalList n : normal)
        {
            for (MB_dranoTo_list_response.Dranoto o : n.dranotoList)
                o.evbu = n.evbu;
        }
        for (MB_dranoTo_list_response.NormalList n : normal)
        {
            for (MB_dranoTo_list_response.Dranoto o : n.dranotoList)
            {
                o.bgColorCode = n.colorCode;
                o.txtColorCode = n.textColorCode;
                o.logo = n.logo;
            }

            vouchersByStore.put(n.storeName, n.dranotoList);
        }

        // Groups each store's vouchers by face value: vouchers worth 100, 50 and 100 give
        // faceValueMap 50 -> [second], 100 -> [first, third].
        for(Map.Entry<String, ArrayList<MB_dranoTo_list_response.Dranoto>> entry : vouchersByStore.entrySet())
        {
            ArrayList<Integer> faceValue = new ArrayList<>();


            for(MB_dranoTo_list_response.Dranoto e : entry.getValue()) {
                faceValue.add(e.faceValue);
            }

            Set<Integer> uniqueFaceValue = new HashSet<Integer>(faceValue);

            for(Integer face : uniqueFaceValue) {
                ArrayList<MB_dranoTo_list_response.Dranoto> dranotoList = new ArrayList<>();
                for(MB_dranoTo_list_response.Dranoto e : entry.getValue()) {
                    if(e.faceValue == face)
                    {
                        dranotoList.add(e);
                    }
                }

                this.faceValueMap.put(face,dranotoList);
            }

            this.storeFaceValueMap.put(entry.getKey(), this.faceValueMap);
        }
    }
    /**
     * Rebuilds faceValueGroups for the store named title, with one group per distinct face value.
     * For vouchers worth 100, 50 and 100 it yields [50: one voucher, 100: two vouchers].
     */
    public final void buildFaceValueGroups() {
        faceValueGroups = new ArrayList<>();
        // Before the first response, or when no store matches title, the groups stay empty and
        // groupMaps keeps its previous value.
        ArrayList<MB_dranoTo_list_response.Dranoto> vouchers = vouchersByStore == null ? null : vouchersByStore.get(title);
        Set<Integer> uniqueFaceValues = new HashSet<>();

        if (vouchers != null && vouchers.size() > 0) {
            for (int i = 0; i < vouchers.size(); i++) {
                MB_dranoTo_list_response.Dranoto voucher = vouchers.get(i);
                uniqueFaceValues.add(vouchers.get(i).faceValue);
            }

            groupMaps = new ArrayList<>();

            for (Integer face : uniqueFaceValues) {
                Map<Integer, ArrayList<MB_dranoTo_list_response.Dranoto>> map = new HashMap<>();
                ArrayList<MB_dranoTo_list_response.Dranoto> dranotoList = new ArrayList<>();

                for (MB_dranoTo_list_response.Dranoto e : vouchers) {
                    if (e.faceValue == face) {
                        dranotoList.add(e);
                    }
                }

                map.put(face, dranotoList);
                groupMaps.add(map);
            }
            List<Integer> faceValues = new ArrayList<>();
            for (MB_dranoTo_list_response.Dranoto voucher : vouchers) {
                faceValues.add(voucher.faceValue);
            }
            // Fill the field
            for (Map<Integer, ArrayList<MB_dranoTo_list_response.Dranoto>> map : groupMaps) {
                for (Map.Entry<Integer, ArrayList<MB_dranoTo_list_response.Dranoto>> entry : map.entrySet()) {
                    ArrayList<MB_dranoTo_list_response.Dranoto> list = entry.getValue();

                    FaceValueGroup dranotoFaceGroup = new FaceValueGroup();
                    dranotoFaceGroup.faceValue = entry.getKey();
                    // Never empty, since every face value in the set came from at least one
                    // voucher.
                    dranotoFaceGroup.firstVoucher = list.get(0);
                    dranotoFaceGroup.vouchers = list;
                    faceValueGroups.add(dranotoFaceGroup);
                }
            }

            // Sorting descending and then reversing produces ascending order, which is what
            // faceValueGroups holds afterwards.
            Collections.sort(faceValueGroups, new Comparator<FaceValueGroup>() {
                @Override
                public int compare(FaceValueGroup o1, FaceValueGroup o2) {
                    return o2.faceValue.compareTo(o1.faceValue); //desc
                }
            });

            Collections.reverse(faceValueGroups); // asc
        }
    }

    /**
     * Inserts a comma before every third digit from the right of the whole part and keeps the
     * decimal part unchanged: "12345.67" gives "12,345.67". Input with a trailing dot, such as
     * "12345.", is one token, so the dot is kept and the result is "12,345.". An empty string
     * throws StringIndexOutOfBoundsException at the charAt check.
     */
    public final String formatAmount(String n)
    {
        StringTokenizer st = new StringTokenizer(n, ".");
        String beforeDecimal = n, afterDecimal = "";
        int count = 0;

        if (st.countTokens() > 1)
        {
            beforeDecimal = st.nextToken();
            afterDecimal = st.nextToken();
        }

        String ret = "";

        int i = beforeDecimal.length() - 1;

        if (beforeDecimal.charAt(beforeDecimal.length()-1) == '.')
        {
            ret = ".";
            i--;
        }

        for (; i >= 0; i--)
        {
            // The count is tested before a digit is prepended, so a comma is added only when
            // further digits remain on the left; "123" gets no comma.
            if (count == 3)
            {
                ret = "," + ret;
                count = 0;
            }

            ret = "" + beforeDecimal.charAt(i) + ret;
            count++;
        }

        if (afterDecimal.length() > 0)
            ret = ret + "." + afterDecimal;

        return ret;
    }
    /**
     * Takes the limit from the entry whose evbu equals evbuCode. If several match, the last wins.
     * If none match, the previous values stay. Every entry's evbu must be non-null. The value is
     * also published to AppState.dranotoTransferLimitRemain.
     */
    public void updateRemainingLimit(ArrayList<MB_dranoTo_list_response.NormalList> normal) {
        for (MB_dranoTo_list_response.NormalList n : normal) {
            if (n.evbu.equals(evbuCode)) {
                originalLimit = n.transferLimitRemain;
                remainingLimit = n.transferLimitRemain;
                AppState.dranotoTransferLimitRemain = remainingLimit;
            }
        }
        logClassName("Remain value : " + remainingLimit);
    }
    /**
     * Flattens the field this.faceValueGroups into allVouchers but gives the adapter the
     * parameter; every shown caller passes the field, so both refer to the same groups.
     */
    public final void setupAdapter(ArrayList<FaceValueGroup> faceValueGroups) {
        allVouchers = new ArrayList<>(); // Clear previous list

        for (FaceValueGroup group : this.faceValueGroups) {
            for (MB_dranoTo_list_response.Dranoto v : group.vouchers) {
                allVouchers.add(v);
            }
        }

        // Called after allVouchers is refilled, so the displayed total matches the new list.
        showTotalCount();

        // Pass all vouchers to the adapter
        adapter = new DranoToListAdapter(getContext(), faceValueGroups, allVouchers, color, tintColors, remainingLimit);

        layoutManager = new LinearLayoutManager(getContext());
        rv_dranoto.setLayoutManager(layoutManager);
        rv_dranoto.setAdapter(adapter);

    }


    public final void initViews()
    {
        pendingVouchers = new ArrayList<>();
        String toolbarTitle = String.format(getString(R.string.e_voucher_page_2_title), title);
        tv_ToolBarTitle.setText(toolbarTitle);

        buildFaceValueGroups();

        btn_right_1.setOnClickListener(new EnterShareClickListener());
        tv_cancel_selection.setOnClickListener(new CancelSelectionClickListener());
        rl_transfer_friend.setOnClickListener(new TransferClickListener());

        // A pull-to-refresh reruns onResume in full; the spinner is stopped by the list event
        // handler.
        srlevoucher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onResume();

            }
        });

        // The adapter is installed before the request so the response handler's cast in
        // groupByStore has an object to work on.
        setupAdapter(faceValueGroups);
        reloadVouchers();
    }

    /**
     * Also stores max as remainingLimit; notifyDataSetChanged makes every row redraw in the new
     * mode.
     */
    public void setSelectionMode(boolean state, int max)
    {
        ((DranoToListAdapter) adapter).setSelectionMode(state);
        rl_transfer_friend.setVisibility(state ? View.VISIBLE : View.GONE);
        this.remainingLimit = max;
        adapter.notifyDataSetChanged();
    }

    /**
     * Both receivers are non-exported, so only broadcasts from this app with the actions
     * "view_all" or "update_title" reach them.
     */
    public void registerReceivers() {
        ContextCompat.registerReceiver(getContext(), viewAllReceiver, new IntentFilter("view_all"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getContext(), titleReceiver, new IntentFilter("update_title"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    /**
     * Shares tv_voucher_size with showTotalCount. If formatting throws, for example on an empty or
     * null limit, the label is cleared instead of showing a wrong value.
     */
    public void showDailyLimit()
    {
        String s = "";

        try
        {
            s = String.format(getString(R.string.e_voucher_page_2_daily_limit), formatAmount(AppState.dranotoTransferLimitMax));
        }
        catch (Exception e) { };

        tv_voucher_size.setText(s);
    }

    public void showTotalCount()
    {
        String s = String.format(getString(R.string.e_voucher_page_1_total_voucher), ""+allVouchers.size());

        tv_voucher_size.setText(s);
    }
    public void setTransferEnabled(boolean enabled)
    {
        setTransferButton(enabled, null);
    }

    /**
     * Failure reads the message from the response status, so a failed event still needs a response
     * object.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_DranotoQRCodeGenerateEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            updateQrCodes(event);
        } else {
            showErrorDialog(event.getEvent().getStatus().getMessage());
        }
    }
    /**
     * Compares each QR item with every voucher in every group, so the work grows with items times
     * vouchers. Each voucher whose referenceNo matches receives that item's qrCode, and every
     * voucher visited gets evbuCode as its evbu.
     */
    public void updateQrCodes(MB_DranotoQRCodeGenerateEvent response) {
        // 1st loop: response.getEvent().getData().list
        for (MB_dranoToQRCodeGenerateResponse.QRList qrItem : response.getEvent().getData().list) {
            // 2nd loop: faceValueGroups list
            for (FaceValueGroup dranoto : faceValueGroups) {

                // 3rd loop: vouchers list
                for (MB_dranoTo_list_response.Dranoto v : dranoto.vouchers) {
                    v.evbu = evbuCode;
                    // Each voucher's referenceNo must be non-null, because equals is called on it.
                    if (v.referenceNo.equals(qrItem.referenceNo)) {
                        // if reference number is same, update qrCodeNo
                        v.qrCodeNo = qrItem.qrCode;
                    }
                }
            }
        }
        // Now faceValueGroups has updated qrCodeNo
        for (FaceValueGroup groups : faceValueGroups) {
            for (MB_dranoTo_list_response.Dranoto dranoto : groups.vouchers) {

                logClassName("after check ref = " + dranoto.qrCodeNo);
            }
        }
    }

    /**
     * Sends the vouchers currently selected in the adapter to the share fragment, then resets the
     * adapter's remaining amount to originalLimit.
     */
    public class TransferClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            DranoToShareFragment transferFragment = new DranoToShareFragment();
            transferFragment.evouchers = new ArrayList<>();
            transferFragment.evouchers = ((DranoToListAdapter)adapter).getSelectedEvouchers();

            replaceFragment(transferFragment, getId());
            ((DranoToListAdapter)adapter).setRemainingAmount(originalLimit);

        }
    }
    /**
     * Enters selection mode with originalLimit as the budget, swaps the toolbar to the share title
     * and the daily-limit label, and keeps the transfer button disabled until titleReceiver
     * reports a selection.
     */
    public class EnterShareClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            setSelectionMode(true, originalLimit);

            btn_right_1.setVisibility(View.GONE);
            tv_ToolBarTitle.setText(getString(R.string.e_voucher_share_title));
            showDailyLimit();

            // Immediately disable the transfer button
            rl_transfer_friend.setEnable(false);
        }
    }

    /**
     * Leaves selection mode and restores the back and share buttons.
     */
    public class CancelSelectionClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            setSelectionMode(false, originalLimit);
            tv_cancel_selection.setVisibility(View.GONE);
            btn_left.setVisibility(View.VISIBLE);
            btn_right_1.setVisibility(View.VISIBLE);

            // Uses the plain store title rather than the formatted title that onBackPressed sets.
            tv_ToolBarTitle.setText(title);
        }
    }

    /**
     * One face value with all of this store's vouchers of that value; firstVoucher is the first
     * element of vouchers.
     */
    public class FaceValueGroup {
        public Integer faceValue;
        public ArrayList<MB_dranoTo_list_response.Dranoto> vouchers;
        public MB_dranoTo_list_response.Dranoto firstVoucher;

    }
}
