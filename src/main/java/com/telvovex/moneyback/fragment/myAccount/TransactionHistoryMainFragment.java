/*
 * Shows the signed-in member's point transaction history with type and brand filters that narrow
 * the list on the device. Loading is a chain of calls: onResume, or a user-profile response,
 * requests the brand list; the brand-list handler reads the stored sorting list, builds the brand
 * filter and then requests the history; the history handler fills the list and caches the
 * response. The type filter rows come from string resources when the view is created. Two flags
 * record which filter panel is open, and applyFilters rebuilds the visible list from the cached
 * response using the current selections of both filter adapters.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.rest.event.BrandListResponseEvent;
import com.telvovex.moneyback.rest.event.TransactionHistoryResponseEvent;
import com.telvovex.moneyback.rest.event.UserProfileResponseEvent;
import com.telvovex.moneyback.rest.model.response.StoreSortingListResponse;
import com.telvovex.moneyback.rest.model.response.TransactionHistoryResponse;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.ui.adapter.TransactionHistoryFilterAdapter;
import app.ui.adapter.TransactionHistoryAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;
import app.core.AccountTabContainerFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransactionHistoryMainFragment extends AccountTabContainerFragment {
    /**
     * Read from Hawk in the brand-list handler. Its brand entries supply the brand filter rows in
     * order, and applyFilters looks up entry c for brand selection c, so the two must stay in the
     * same order.
     */
    public StoreSortingListResponse storeSortingList;

    @BindView(R.id.lvTransHistoryMain)
    public RecyclerView lvTransHistoryMain;

    @BindView(R.id.txtItems)
    public TextView txtItems;

    @BindView(R.id.btn_trans_type)
    public RelativeLayout btn_trans_type;

    @BindView(R.id.btn_trans_brand)
    public RelativeLayout btn_trans_brand;

    @BindView(R.id.rlTransHistoryOverlay)
    public RelativeLayout rlTransHistoryOverlay;

    @BindView(R.id.llTransHistoryOverlayMain_Type)
    public LinearLayout llTransHistoryOverlayMain_Type;

    @BindView(R.id.llTransHistoryOverlayMain_Brand)
    public LinearLayout llTransHistoryOverlayMain_Brand;

    @BindView(R.id.rv_transaction_history_filter_type)
    public RecyclerView rv_transaction_history_filter_type;

    @BindView(R.id.rv_transaction_history_filter_brand)
    public RecyclerView rv_transaction_history_filter_brand;

    @BindView(R.id.btn_transaction_history_type_apply)
    public TextView btn_transaction_history_type_apply;

    @BindView(R.id.btn_transaction_history_type_clear)
    public TextView btn_transaction_history_type_clear;

    @BindView(R.id.btn_transaction_history_brand_apply)
    public TextView btn_transaction_history_brand_apply;

    @BindView(R.id.btn_transaction_history_brand_clear)
    public TextView btn_transaction_history_brand_clear;

    @BindView(R.id.rlHistroyEmptyOverlay)
    public RelativeLayout rlHistroyEmptyOverlay;

    @BindView(R.id.rlHistroyEmptyFilterOverlay)
    public RelativeLayout rlHistroyEmptyFilterOverlay;

    @BindView(R.id.rlButtonDivider)
    public RelativeLayout rlButtonDivider;

    @BindView(R.id.tv_point_tran_upate)
    public TextView tv_point_tran_upate;

    /**
     * typeFilterSelected and brandFilterSelected mark which panel of the overlay is open. The
     * button handlers keep at most one of them true, and both false means the overlay is closed.
     */
    public boolean typeFilterSelected = false;
    public boolean brandFilterSelected = false;
    /**
     * Taken from the fragment arguments. The value "TRANSACTION_HISTORY" makes setupHeader leave
     * the toolbar, tab and back button untouched.
     */
    public String actionType;
    public TransactionHistoryAdapter transactionAdapter;
    public TransactionHistoryFilterAdapter typeFilterAdapter;
    public TransactionHistoryFilterAdapter brandFilterAdapter;
    /**
     * Last successful history response, or null until one arrives. onResume uses null to decide
     * whether to start the loading chain, and applyFilters always filters this full response
     * rather than the list on screen.
     */
    public TransactionHistoryResponseEvent transactionHistoryEvent;

    public ArrayList<BrandListItem> brandList = new ArrayList();

    /**
     * Notifies both filter adapters and sets them again on their lists, so the rows redraw with
     * the current selections. A missing adapter is skipped for the notify and passed through to
     * setAdapter as null.
     */
    public void refreshFilterAdapters(){
        TransactionHistoryFilterAdapter filterA = (TransactionHistoryFilterAdapter) this.rv_transaction_history_filter_type.getAdapter();
        TransactionHistoryFilterAdapter filterB = (TransactionHistoryFilterAdapter) this.rv_transaction_history_filter_brand.getAdapter();

        if(filterA != null)
            filterA.notifyDataSetChanged();

        if(filterB != null)
            filterB.notifyDataSetChanged();

        rv_transaction_history_filter_type.setAdapter(filterA);
        rv_transaction_history_filter_brand.setAdapter(filterB);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AnalyticsEvents.logScreenView(getActivity(), "my-account/point-transaction-history");
        AnalyticsEvents.logViewTxnHistory(getActivity());
        View v = inflater.inflate(R.layout.fragment_transaction_history_main, container, false);
        ButterKnife.bind(this, v);

        // The spinner stays up until the history handler calls hideLoading.
        showLoading();

        // Any language code other than "en" requests the sorting list with "zt". For example, a
        // code of "zh" sends "zt".
        if(AppState.languageCode.equals("en"))
            ApiClient.getInstance(getActivity()).fetchStoreSorting("en");
        else
            ApiClient.getInstance(getActivity()).fetchStoreSorting("zt");

        // The type filter needs no network data, so it is built now. The brand filter waits for
        // the brand list.
        setupTypeFilter();

        Bundle arguments = getArguments();
        if (arguments != null) {
            actionType = arguments.getString("actionType");

            // The bundle is emptied after reading. If the view is created again, getString finds
            // nothing and actionType becomes null, so setupHeader then does the full toolbar
            // setup.
            getArguments().clear();
        }

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart so the "last updated" time is refreshed each time the fragment becomes
        // visible.
        setupHeader();
    }

    @Override
    public void onResume() {
        super.onResume();
        showMainBottomBar(false);

        // The chain runs only while no history response is cached. After a successful load,
        // resuming keeps the list already shown.
        if (transactionHistoryEvent == null) {
            showLoading();
            DebugLog.logError("alden", "processLoginLog [special]: 12");
            ApiClient.getInstance(getActivity()).fetchBrandListFiltered(null, null, false);
        }
    }

    public void setupHeader() {
        // Day/month/year with 24-hour time, in the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

        // The string resource is expected to hold a literal "%s", which is swapped for the current
        // time by text replacement.
        tv_point_tran_upate.setText(getActivity().getString(R.string.transaction_history_last_updated).replace("%s", sdf.format(new Date())));

        // A null actionType is treated like any other value that is not "TRANSACTION_HISTORY", so
        // the header is configured.
        if(!"TRANSACTION_HISTORY".equals(actionType)) {
            setToolbarTitle(getString(R.string.transaction_history_main_title), false);
            // The colour is only set while the host activity is not finishing.
            if(!getActivity().isFinishing())
                setTabToolbarColor(getContext().getResources().getColor(R.color.transaction_history_item_bg));
            showTab();

            setLeftButtonClickListener(R.drawable.arrow_left, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UserProfileResponseEvent event) {
        if (event.isSuccess()) {
            Utils.saveUserProfile(event.getResponse().getEntireUserProfile(), true);
            DebugLog.logError("alden", "processLoginLog 1" + ",vip:" + AppState.isVip);
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
        ApiClient.getInstance(getActivity()).fetchBrandListFiltered(null, null, false);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TransactionHistoryResponseEvent event) {
        hideLoading();

        if (event.isSuccess()) {

            TransactionHistoryResponse mResponse = event.getResponse();
            // Null data counts as zero items, so the label reads "0" plus the items suffix.
            int itemCount = mResponse.getData() == null ? 0 : mResponse.getData().size();
            txtItems.setText(itemCount + " " + getString(R.string.transaction_history_items));

            // With no transactions the empty overlay is shown and both filter buttons are hidden,
            // so the filter panels cannot be opened.
            if (event.getResponse().getData() == null || event.getResponse().getData().size() == 0) {
                rlHistroyEmptyOverlay.setVisibility(View.VISIBLE);
                rlButtonDivider.setVisibility(View.GONE);
                btn_trans_type.setVisibility(View.GONE);
                btn_trans_brand.setVisibility(View.GONE);

            } else {
                showTransactions(event.getResponse().getData());
                rlHistroyEmptyOverlay.setVisibility(View.GONE);
                rlButtonDivider.setVisibility(View.VISIBLE);
                btn_trans_type.setVisibility(View.VISIBLE);
                btn_trans_brand.setVisibility(View.VISIBLE);
            }

            // Cached only on success. After a failure the field keeps its old value, null on first
            // load, so the next onResume tries the whole chain again.
            transactionHistoryEvent = event;

        }else{
            showGeneralDialog(getString(R.string.general_oops),getString(R.string.siebel_common_error));
        }
    }

    /**
     * The second layout manager replaces the first, and both are vertical. A new adapter is
     * created on every call, so any earlier adapter is dropped.
     */
    public void showTransactions(ArrayList<TransactionHistoryResponse.Data> data) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.lvTransHistoryMain.setLayoutManager(manager);
        LinearLayoutManager llm = new LinearLayoutManager(this.getActivity());
        this.lvTransHistoryMain.setLayoutManager(llm);
        this.transactionAdapter = new TransactionHistoryAdapter(this.getContext(), data);
        this.lvTransHistoryMain.setAdapter(this.transactionAdapter);
    }

    public void setupBrandFilter(){
        // Builds one row per brand entry in the sorting list's order. The row code is the brand
        // value joined to an empty string, so a null brand becomes the text "null", and the label
        // is the brand name.
        ArrayList<TransactionHistoryFilterAdapter.FilterItem> filterItemListBrand = new ArrayList();

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.rv_transaction_history_filter_brand.setLayoutManager(manager);

        if(storeSortingList != null && storeSortingList.getData().getStoreLocationBrandWithNameList() != null){
            for(int i = 0; i<storeSortingList.getData().getStoreLocationBrandWithNameList().size(); i++){
                filterItemListBrand.add(new TransactionHistoryFilterAdapter.FilterItem(
                        "" + storeSortingList.getData().getStoreLocationBrandWithNameList().get(i).getStoreLocationBrand(),
                        storeSortingList.getData().getStoreLocationBrandWithNameList().get(i).getBrandName()));
            }
        }

        // Beyond six brands the list is fixed at seven rows of 44dp and scrolls. For example, ten
        // brands give a height of 44dp × 7 in pixels. With six or fewer the layout's own height is
        // kept.
        if(filterItemListBrand.size() > 6){
            ViewGroup.LayoutParams params = rv_transaction_history_filter_brand.getLayoutParams();
            params.height = Utils.toPixelsByXdpi(44.0f, getContext()) * 7;
            rv_transaction_history_filter_brand.setLayoutParams(params);
        }

        this.brandFilterAdapter = new TransactionHistoryFilterAdapter(
                this.lvTransHistoryMain.getContext(), filterItemListBrand);
        this.rv_transaction_history_filter_brand.setAdapter(this.brandFilterAdapter);
    }

    /**
     * Pairs code i with name i from the two string arrays. The name array needs at least as many
     * entries as the code array, and the selection index of each row later drives the switch in
     * applyFilters.
     */
    public void setupTypeFilter(){
        ArrayList<TransactionHistoryFilterAdapter.FilterItem> filterItemList = new ArrayList();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.rv_transaction_history_filter_type.setLayoutManager(manager);

        String[] listCode = getResources().getStringArray(R.array.point_trans_type_id_filter);
        String[] listName = getResources().getStringArray(R.array.point_trans_type_filter);

        for(int i=0; i<listCode.length; i++){
            filterItemList.add(new TransactionHistoryFilterAdapter.FilterItem(listCode[i], listName[i]));
        }

        this.typeFilterAdapter = new TransactionHistoryFilterAdapter(
                this.lvTransHistoryMain.getContext(), filterItemList);

        this.rv_transaction_history_filter_type.setAdapter(this.typeFilterAdapter);
    }

    @OnClick
    public void btn_info() {
        // Shows a one-button info dialog with the transaction history explanation.
        SimpleDialogFragment dialogFrag = new SimpleDialogFragment();
        dialogFrag.setMessage(getString(R.string.transaction_history_info));
        dialogFrag.setDialogType(1);
        dialogFrag.setExtraButtonLabel(getString(R.string.general_dismiss));
        dialogFrag.show(getHostFragmentManager(), "");
    }

    @OnClick(R.id.btn_trans_type)
    public void btn_trans_type()
    {
        refreshFilterAdapters();
        if(typeFilterSelected || brandFilterSelected){
            if(typeFilterSelected){
                closeOverlay();
            }
            else if(brandFilterSelected){
                llTransHistoryOverlayMain_Type.setVisibility(View.VISIBLE);
                llTransHistoryOverlayMain_Brand.setVisibility(View.GONE);
                typeFilterSelected = true;
                brandFilterSelected = false;
            }

            return;
        }


        rlTransHistoryOverlay.setVisibility(View.VISIBLE);
        llTransHistoryOverlayMain_Type.setVisibility(View.VISIBLE);
        llTransHistoryOverlayMain_Brand.setVisibility(View.GONE);

        typeFilterSelected = true;
    }

    @OnClick(R.id.btn_trans_brand)
    public void btn_trans_brand()
    {
        refreshFilterAdapters();
        if(typeFilterSelected || brandFilterSelected){

            if(brandFilterSelected){
                closeOverlay();
            }
            else if(typeFilterSelected){
                llTransHistoryOverlayMain_Type.setVisibility(View.GONE);
                llTransHistoryOverlayMain_Brand.setVisibility(View.VISIBLE);
                typeFilterSelected = false;
                brandFilterSelected = true;
            }

            return;
        }


        rlTransHistoryOverlay.setVisibility(View.VISIBLE);
        llTransHistoryOverlayMain_Brand.setVisibility(View.VISIBLE);
        llTransHistoryOverlayMain_Type.setVisibility(View.GONE);

        brandFilterSelected = true;
    }

    @OnClick(R.id.rlTransHistoryOverlay)
    public void rlTransHistoryOverlay()
    {
        closeOverlay();
    }

    @OnClick(R.id.btn_transaction_history_type_apply)
    public void btn_transaction_history_type_apply(){
        closeOverlay();
        refreshFilterAdapters();
        applyFilters();
    }

    @OnClick(R.id.btn_transaction_history_type_clear)
    public void btn_transaction_history_type_clear(){
        TransactionHistoryFilterAdapter filter = ((TransactionHistoryFilterAdapter) this.rv_transaction_history_filter_type.getAdapter());
        ArrayList<Boolean> selections = new ArrayList<Boolean>();
        for(int i=0; i<filter.getSelections().size(); i++){
            selections.add(false);
        }

        filter.setSelections(selections);
        filter.notifyDataSetChanged();
        rv_transaction_history_filter_type.setAdapter(filter);
    }

    @OnClick(R.id.btn_transaction_history_brand_apply)
    public void btn_transaction_history_brand_apply(){
        closeOverlay();
        refreshFilterAdapters();
        applyFilters();
    }

    @OnClick(R.id.btn_transaction_history_brand_clear)
    public void btn_transaction_history_brand_clear(){
        TransactionHistoryFilterAdapter filter = ((TransactionHistoryFilterAdapter) this.rv_transaction_history_filter_brand.getAdapter());
        ArrayList<Boolean> selections = new ArrayList<Boolean>();
        if(filter != null && filter.getSelections() != null){
            for(int i=0; i<filter.getSelections().size(); i++){
                selections.add(false);
            }

            filter.setSelections(selections);
            filter.notifyDataSetChanged();
        }
        rv_transaction_history_filter_brand.setAdapter(filter);
    }

    /**
     * Only the outer overlay is hidden. The panels keep their own visibility, which the next
     * button tap sets again.
     */
    public void closeOverlay(){
        rlTransHistoryOverlay.setVisibility(View.GONE);
        typeFilterSelected = false;
        brandFilterSelected = false;
    }

    /**
     * A transaction is kept when it passes the brand test and the type test. A side with no
     * selection places no limit on that side.
     */
    public void applyFilters(){
        // Does nothing before the first successful history load or before the type filter exists,
        // leaving the list as it is.
        if(typeFilterAdapter == null || transactionAdapter == null || transactionHistoryEvent == null)
            return;

        TransactionHistoryResponse mResponse = transactionHistoryEvent.getResponse();
        ArrayList<TransactionHistoryResponse.Data> filterList = new ArrayList<>();

        for(int a=0; a<mResponse.getData().size(); a++){

            boolean isBrandAddable = false;

            // A transaction passes when any selected brand index c has a sorting-list entry whose
            // brand equals the transaction's store list brand. A transaction with no brand never
            // matches a selected brand.
            for(int c=0; c<brandFilterAdapter.getSelections().size(); c++) {
                if (brandFilterAdapter.getSelections().get(c)) {
                    mResponse.getData().get(a).getBrand();
                    if (mResponse.getData().get(a).getBrand() != null) {
                        if (storeSortingList.getData().getStoreLocationBrandWithNameList().get(c).getStoreLocationBrand() != null &&
                                storeSortingList.getData().getStoreLocationBrandWithNameList().get(c).getStoreLocationBrand().equals(mResponse.getData().get(a).getBrand().getStoreListBrand())) {

                            isBrandAddable = true;
                        }
                    }
                }
            }
            //If there is no selection, include all brand
            if(!brandFilterAdapter.hasSelection()){
                isBrandAddable = true;
            }

            if(isBrandAddable){
                DebugLog.logError("isBrandAddable", "isBrandAddable:" + isBrandAddable);
                // selection index follows the order of R.array.point_trans_type_id_filter
                int sizeBefore = filterList.size();
                // The loop stops once the list has grown, so each transaction is added at most
                // once. For example, with types 1 and 2 selected, a key containing both
                // "adjustment" and "refund" is added at b = 1 and the loop ends.
                for(int b=0; filterList.size() == sizeBefore && b<typeFilterAdapter.getSelections().size(); b++) {
                    if (typeFilterAdapter.getSelections().get(b)) {
                        // Matching is a case-insensitive substring test. The product name key is
                        // lowercased and each phrase is lowercased before comparing.
                        switch (b) {
                            case 0:
                                // Index 0 takes sales and register entries, plus entries whose key
                                // holds the program phrase and whose base point is zero or more.
                                // Index 2 takes the same program phrase when the base point is
                                // negative, so the sign alone sends such an entry to 0 or 2.
                                if(mResponse.getData().get(a).getProductNameKey().toLowerCase().contains("sales") ||
                                        mResponse.getData().get(a).getProductNameKey().toLowerCase().contains("POS Register".toLowerCase())) {
                                    filterList.add(mResponse.getData().get(a));
                                }
                                else if(mResponse.getData().get(a).getProductNameKey().toLowerCase().contains("watsons One Pass".toLowerCase()) &&
                                        mResponse.getData().get(a).getBasePoint() >= 0) {
                                    filterList.add(mResponse.getData().get(a));
                                }
                                break;
                            case 1:
                                if(mResponse.getData().get(a).getProductNameKey().toLowerCase().contains("adjustment")) {
                                    filterList.add(mResponse.getData().get(a));
                                }
                                break;
                            case 2:
                                if(mResponse.getData().get(a).getProductNameKey().toLowerCase().contains("refund")) {
                                    filterList.add(mResponse.getData().get(a));
                                }
                                else if(mResponse.getData().get(a).getProductNameKey().toLowerCase().contains("watsons One Pass".toLowerCase()) &&
                                        mResponse.getData().get(a).getBasePoint() < 0) {
                                    filterList.add(mResponse.getData().get(a));
                                }
                                break;
                            case 3:
                                if(mResponse.getData().get(a).getProductNameKey().toLowerCase().contains("redemption") ||
                                        mResponse.getData().get(a).getProductNameKey().toLowerCase().contains("cash voucher")) {
                                    filterList.add(mResponse.getData().get(a));
                                }
                                break;
                            case 4:
                                if (mResponse.getData().get(a).getProductNameKey().toLowerCase().contains("expired")) {
                                    filterList.add(mResponse.getData().get(a));
                                }
                                break;
                            case 5:
                                if (mResponse.getData().get(a).getProductNameKey().toLowerCase().contains("point transfer")) {
                                    filterList.add(mResponse.getData().get(a));
                                }
                                break;
                            case 6:
                                // Any of the four conversion or exchange phrases is enough to
                                // match.
                                if (mResponse.getData().get(a).getProductNameKey().toLowerCase().contains("points conversion") ||
                                        mResponse.getData().get(a).getProductNameKey().toLowerCase().contains("point exchange") ||
                                        mResponse.getData().get(a).getProductNameKey().toLowerCase().contains("\"CITI Point\" Point Conversion".toLowerCase()) ||
                                        mResponse.getData().get(a).getProductNameKey().toLowerCase().contains("\"HSBC Point\" Point Conversion".toLowerCase())
                                        ) {
                                    filterList.add(mResponse.getData().get(a));
                                }
                                break;
                            case 7:
                                if (mResponse.getData().get(a).getProductNameKey().toLowerCase().contains("donation")) {
                                    filterList.add(mResponse.getData().get(a));
                                }
                                break;
                            case 8:
                                if (    mResponse.getData().get(a).getProductNameKey().toLowerCase().contains("Alipay HK".toLowerCase()) ||
                                        mResponse.getData().get(a).getProductNameKey().toLowerCase().contains("AlipayHK Extra Point Rebate".toLowerCase()) ||
                                        mResponse.getData().get(a).getProductNameKey().toLowerCase().contains("AlipayHK Promotion".toLowerCase()) ||
                                        mResponse.getData().get(a).getProductNameKey().toLowerCase().contains("AlipayHK1911".toLowerCase())
                                        ) {
                                    filterList.add(mResponse.getData().get(a));
                                }
                                break;
                            // Selected indexes above 8 match nothing.
                            default:
                                break;
                        }
                    }
                }
                // With no type selected, every transaction that passed the brand test is added.
                // This runs only when the loop above could add nothing, so there are no
                // duplicates.
                if(!typeFilterAdapter.hasSelection()) {

                    filterList.add(mResponse.getData().get(a));
                }
            }
        }

        // The count shows the filtered size, not the total from the response.
        txtItems.setText(filterList.size() + " " + getString(R.string.transaction_history_items));
        this.transactionAdapter = new TransactionHistoryAdapter(this.getContext(), filterList);
        this.lvTransHistoryMain.setAdapter(this.transactionAdapter);

        // This overlay is separate from the "no history at all" overlay and only marks a filter
        // result with no rows.
        if(filterList.size() == 0){
            rlHistroyEmptyFilterOverlay.setVisibility(View.VISIBLE);
        } else {
            rlHistroyEmptyFilterOverlay.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDetach() {
        // Hides the tab that setupHeader showed.
        super.onDetach();
        hideTab();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BrandListResponseEvent event) {

        if(event.isSuccess()) {
            // The brand list is stored for later reads under BRAND_LIST. The sorting list is not
            // taken from a response here. It is read from Hawk under the key for the
            // current language, and if nothing is stored there the brand filter comes out empty.
            Hawk.put("BRAND_LIST", event.getResponse().getData());
            brandList = event.getResponse().getData();

            if (AppState.languageCode.equals("en")) {
                storeSortingList = (StoreSortingListResponse) Hawk.get("STORE_SORTING_LIST_EN");
            } else {
                storeSortingList = (StoreSortingListResponse) Hawk.get("STORE_SORTING_LIST_TC");
            }

            // The brand adapter is rebuilt on each response, which drops any brand selections made
            // before.
            setupBrandFilter();
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
        ApiClient.getInstance(getActivity()).fetchTransactionHistory();
    }
}
