/*
 * Shows the signed-in user's voucher groups in a RecyclerView and keeps them current by
 * re-fetching through ApiClient. It also routes taps to the add-voucher, share-history,
 * expired-voucher and per-store detail screens. onResume either replays the cached list event or
 * starts refreshContent. The resulting MB_dranoToListEvent reaches onMessageEvent, which fills the
 * adapter, builds the store and face-value maps and counts new vouchers. A positive count can
 * trigger a feature-config fetch whose text feeds showPushNotification. State is shared with the
 * host activity (sectionRefId, isResumed) and with AppState flags, and the broadcast receivers are
 * registered only between onResume and onPause.
 */
package com.telvovex.moneyback.fragment.dranoTo.Page1;
import app.util2.DebugLog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.fragment.dranoTo.MB_dranoTo_Activity;
import com.telvovex.moneyback.fragment.dranoTo.Page2.MB_dranoTo_Page_2_Fragment;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.event.MB_dranoToFeatureConfigEvent;
import com.telvovex.moneyback.rest.event.MB_dranoToListEvent;
import com.telvovex.moneyback.rest.model.response.MB_dranoToFeatureConfigResponse;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response.Dranoto;
import com.telvovex.moneyback.rest.model.response.MB_dranoTo_list_response.NormalList;
import com.telvovex.moneyback.view.GeneralButton;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.dranoto.addvoucher.AddVoucherDialog;
import app.dranoto.fragment.ExpiredVoucherFragment;
import app.dranoto.fragment.ShareHistoryFragment;
import app.voucher.adapter.MultipleVoucherListAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.StatusCodeChecks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Back presses from the custom listener and from the toolbar's left button both end in finishing
 * the host activity.
 */
@SuppressWarnings({"ALL", "UnusedAssignment"})
public class MB_dranoTo_Page_1_Fragment extends BaseFragment implements CustomOnBackPressedListener {

    // Inflated layout returned from onCreateView; ButterKnife binds the annotated view fields
    // against it.
    public View rootView;

    @BindView(R.id.btn_right_1) public Button btn_right_1;
    @BindView(R.id.btn_left) public Button btn_left;

    @BindView(R.id.rv_dranoto) public RecyclerView rv_dranoto;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter adapter;
    // Backing list handed to MultipleVoucherListAdapter once in initViews; later group changes go
    // through the adapter's addGroup, getGroups and clearGroups.
    public ArrayList adapterData;

    @BindView(R.id.tv_ToolBarTitle) public TextView tv_ToolBarTitle;

    @BindView(R.id.ll_expired_dranoto) public LinearLayout ll_expired_dranoto;
    @BindView(R.id.ll_null_expired_dranoto) public LinearLayout ll_null_expired_dranoto;

    @BindView(R.id.tv_total) public TextView tv_total;
    @BindView(R.id.tv_count) public TextView tv_count;

    @BindView(R.id.vs_content) public ViewSwitcher vs_content;
    @BindView(R.id.iv_add) public ImageView iv_add;

    // Number of vouchers flagged isNew in the latest list, stored by showNewDranotoBadge and read
    // when the feature-config reply arrives to fill the banner text.
    public int newDranotoCount;

    // Last accepted list event; it survives a pause so onResume can redraw from it at once before
    // a fresh fetch, and it is cleared when that cached list is empty or login is required.
    public MB_dranoToListEvent eventData;
    public ArrayList<MB_dranoTo_list_response.Dranoto> expiredDranotoList;
    // Filled by groupDranotoByStoreAndFaceValue; dranotoByStore is also handed to the detail page
    // by viewAllReceiver.
    public Map<String, ArrayList<MB_dranoTo_list_response.Dranoto>> dranotoByStore;
    public Map<Integer, ArrayList<MB_dranoTo_list_response.Dranoto>> dranotoByFaceValue;
    public Map<String, Map<Integer, ArrayList<MB_dranoTo_list_response.Dranoto>>> dranotoByStoreAndFaceValue;

    @BindView(R.id.rl_in_app_notification_bg) public RelativeLayout rl_in_app_notification_bg;
    @BindView(R.id.tv_push_txt) public TextView tv_push_txt;
    public String receivedDesc = "";
    // True between replaying the cached list and the reply to the follow-up fetch; it tells
    // onMessageEvent that cards are already on screen, so the reply is merged by updateNormalLists
    // instead of loaded again. onPause resets it.
    public boolean reloadPending = false;
    @BindView(R.id.fab_add) public FloatingActionButton fab_add;
    @BindView(R.id.rl_transfer_friend) public GeneralButton rl_transfer_friend;

    @BindView(R.id.srlevoucher) public SwipeRefreshLayout srlevoucher;

    // Shared by the floating add button and the add icon; opens AddVoucherDialog through
    // openFragment in this fragment's container.
    public class AddDranotoClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v){
                AddVoucherDialog addVoucherDialog = new AddVoucherDialog();
                openFragment(addVoucherDialog, getId());
            }
    }

    public class ViewAllClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v){
            ShareHistoryFragment shareHistoryFragment = new ShareHistoryFragment();
            openFragment(shareHistoryFragment, getId());
        }
    }

    // Hands the stored expired list to ExpiredVoucherFragment; expiredDranotoList stays null until
    // a successful reply carries a non-empty expired list.
    public class ExpiredClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v){
            ExpiredVoucherFragment expiredVoucherFragment = new ExpiredVoucherFragment();
            expiredVoucherFragment.vouchers = expiredDranotoList;
            openFragment(expiredVoucherFragment, getId());
        }
    }

    @Override
    public void onBackPressed() {
        getActivity().finish();
    }

    @OnClick(R.id.btn_left)
    public void leftClick() {
        onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.mb_e_voucher_fragment, container, false);
        ButterKnife.bind(this, rootView);
        AnalyticsEvents.logScreenView(getActivity(), "my-account/dranoto");
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing reloadPending makes the next onResume start again from the cached-replay step;
        // receivers are released here to match registerReceivers in onResume.
        reloadPending = false;
        AppState.isPollingEnabled = false;
        unregisterReceivers();
    }

    @Override
    public void onResume() {
        super.onResume();

        hideLoading();

        registerReceivers();
        // Three outcomes: a logged-in user gets the list, a user with a pending voucher activation
        // is sent to SimplifiedLoginActivity, and anyone else leaves the screen.
        if (AppState.isLoggedIn()) {
            AppState.isVoucherActivationPending = false;
            AppState.isPollingEnabled = true;
            // Groups are cleared first because onMessageEvent adds the replayed groups to the
            // adapter again; without this each resume would show every group twice.
            if (adapter != null)
                ((MultipleVoucherListAdapter)adapter).clearGroups();
            // The replayed event goes through the cached branch of onMessageEvent, which redraws
            // the old cards and then starts a new fetch.
            if (eventData != null)
                onMessageEvent(eventData);
            else {
                // With nothing cached, the empty child is shown while the first fetch runs.
                vs_content.setDisplayedChild(1);
                refreshContent();
            }
        } else if (AppState.isVoucherActivationPending) {
            // Dropping the cache means the list is fetched from scratch after login instead of
            // replayed.
            eventData = null;
            Intent intent = new Intent(requireContext(), SimplifiedLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else
            onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * After retrieving and parsing the dranoto list from the server,
     * update the dranoto to the view component
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(@NonNull MB_dranoToListEvent event) {
        // The pull-to-refresh spinner and loading indicator stop whatever the outcome.
        srlevoucher.setRefreshing(false);
        hideLoading();

        // refreshContent may have hidden the switcher while cards were visible; it is shown again
        // for every reply.
        if (vs_content.getVisibility() == View.GONE)
            vs_content.setVisibility(View.VISIBLE);

        if (event.isSuccess()) {

            String totalText = String.format(getString(R.string.e_voucher_page_1_total_voucher), countDranoto(event.getEvent().data.normalList));
            tv_total.setText(totalText);

            // No cache yet: this reply becomes the cache and fills the adapter, showing child 0
            // for groups or child 1 when there are none.
            if (eventData == null) {
                if (!reloadPending) {
                    vs_content.setDisplayedChild(0);
                    eventData = event;
                    if (event.getEvent().data.normalList != null && event.getEvent().data.normalList.size() > 0) {
                        loadNormalList(event.getEvent().data.normalList);
                    } else {
                        vs_content.setDisplayedChild(1);
                    }
                    if (event.getEvent().data.expiredList != null && event.getEvent().data.expiredList.size() > 0)
                        setExpiredList(event.getEvent().data.expiredList);
                }
                showNewDranotoBadge(event);
            }

            // when refreshing the content
            else {
                // Here the event is the cached one replayed by onResume. Its groups go back into
                // the just-cleared adapter, reloadPending is raised and a fresh fetch begins. If
                // the cache had no groups, cache and flag are dropped so the fetch reply is
                // handled as a first load.
                if (!reloadPending) { // first refresh poll
                    loadNormalList(eventData.getEvent().data.normalList);
                    reloadPending = true;
                    if (eventData.getEvent().data.normalList == null || eventData.getEvent().data.normalList.size() == 0) {
                        eventData = null;
                        reloadPending = false;
                    }
                    refreshContent();
                } else { // after cards are shown on screen
                    // Reply to the fetch after a replay: an empty list switches to child 1,
                    // otherwise the groups are merged into the cards already shown.
                    if (event.getEvent().data.normalList == null || event.getEvent().data.normalList.size() == 0) {
                        vs_content.setDisplayedChild(1);
                    } else {
                        updateNormalLists(event);
                        showNewDranotoBadge(event);
                    }
                }
            }

        } else {
            // A failed fetch is logged and the empty child is shown.
            DebugLog.logDefault(event.getMessage());
            vs_content.setDisplayedChild(1);
        }

        // This runs after every list event, including failures. When the host activity carries a
        // sectionRefId, the matching group's row is clicked after 500 ms.
        // findViewHolderForAdapterPosition returns null for a row not yet laid out; in that case
        // nothing is clicked and sectionRefId is kept for the next event.
        if (getActivity() instanceof MB_dranoTo_Activity) {
            String sectionRef = ((MB_dranoTo_Activity) getActivity()).sectionRefId;
            if (!TextUtils.isEmpty(sectionRef)) {
                int position = ((MultipleVoucherListAdapter) adapter).findPositionByEvbu(sectionRef);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerView.ViewHolder holder = rv_dranoto.findViewHolderForAdapterPosition(position);
                        if (adapter.getItemCount() > 0 && holder != null) {
                            holder.itemView.performClick();
                            ((MB_dranoTo_Activity) getActivity()).sectionRefId = "";
                        }
                    }
                }, 500);
            }
        }
        if(AppState.isRegistrationComplete){
            AppState.isRegistrationComplete = false;
        }
        // A pending add request opens the add dialog once, then the flag is cleared so later
        // events do not reopen it.
        if (AppState.isAddVoucherPending) {
            AddVoucherDialog dialog = new AddVoucherDialog();
            openFragment(dialog, getId());
            AppState.isAddVoucherPending = false;
        }
    }

    // Merges a fresh reply into the adapter's groups, matching them by evbu, and iterates a copy
    // because the branches below add to or remove from the live group list. For a shown group n
    // and a reply group r with the same evbu, r's totalAmount goes to n.newTotalAmount, r's
    // vouchers replace n's, the maps are rebuilt and the list is redrawn. For a non-matching pair,
    // a size difference between reply and adapter signals an added or removed group.
    public void updateNormalLists(MB_dranoToListEvent event) {

        for (NormalList n : new ArrayList<NormalList>(((MultipleVoucherListAdapter) adapter).getGroups())) {
            for (NormalList r: event.getEvent().data.normalList) {
                if (r.evbu.equals(n.evbu)) {
                    n.newTotalAmount = r.totalAmount;
                    n.dranotoList = r.dranotoList;
                    groupDranotoByStoreAndFaceValue(event.getEvent().data.normalList);
                    adapter.notifyDataSetChanged();
                } else if (event.getEvent().data.normalList.size() != ((MultipleVoucherListAdapter)adapter).getGroups().size()) { // new or deleted voucher group
                    NormalList newExpired = null;
                    // More groups in the reply than on screen: a reply group whose evbu is absent
                    // from the adapter is added, and when several are absent the last one scanned
                    // is chosen; the reply then becomes the cache.
                    if (event.getEvent().data.normalList.size() > ((MultipleVoucherListAdapter)adapter).getGroups().size()) {
                        // new voucher group added
                        for (NormalList rg : event.getEvent().data.normalList) {
                            boolean exists = false;
                            for (NormalList g : ((MultipleVoucherListAdapter) adapter).getGroups()) {
                                if (g.evbu.equals(rg.evbu)) {
                                    exists = true;
                                }
                            }
                            if (!exists) {
                                newExpired = rg;
                            }
                        }
                        addNormalListToAdapter(newExpired);

                        eventData = event; // update eventData

                    } else { // voucher group removed
                        // Fewer groups in the reply: a shown group whose evbu is absent from the
                        // reply is removed, again the last one found, and the reply becomes the
                        // cache.
                        for (int j = 0; j < ((MultipleVoucherListAdapter) adapter).getGroups().size(); j++) {
                            boolean exists = false;
                            for (int i = 0; i < event.getEvent().data.normalList.size(); i++) {
                                if (event.getEvent().data.normalList.get(i).evbu.equals(((MultipleVoucherListAdapter) adapter).getGroups().get(j).evbu)) {
                                    exists = true;
                                }
                            }
                            if (!exists) {
                                newExpired = ((MultipleVoucherListAdapter) adapter).getGroups().get(j);
                            }
                        }
                        ((MultipleVoucherListAdapter) adapter).getGroups().remove(newExpired);

                        eventData = event;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }

    }

    // Counts vouchers flagged isNew across all groups; for example, groups with 1 and 2 new
    // vouchers give 3. The feature config carrying the banner text is requested only while the
    // activity's isResumed flag is false, and its handler sets that flag. A count of zero leaves
    // newDranotoCount unchanged.
    public void showNewDranotoBadge(MB_dranoToListEvent event) {
        int newCount = 0;
        if (event.getEvent().data.normalList == null)
            return;
        for (NormalList normalList : event.getEvent().data.normalList) {
            for (Dranoto voucher: normalList.dranotoList) {
                if (voucher.isNew)
                    newCount++;
            }
        }

        if (newCount > 0) {
            if (!((MB_dranoTo_Activity)getActivity()).isResumed)
                ApiClient.getInstance(getContext()).fetchDranoToFeatureConfig();
            newDranotoCount = newCount;
        }
    }

    // Rebuilds all three maps from scratch. Each voucher is first stamped with its group's evbu,
    // colors and logo, so it carries them without its group. Groups are keyed by storeName, so a
    // later group with the same store name replaces an earlier one.
    public void groupDranotoByStoreAndFaceValue(ArrayList<NormalList> normalList) {

        dranotoByStore = new HashMap();
        dranotoByFaceValue = new HashMap();
        dranotoByStoreAndFaceValue = new HashMap();

        // set bu to all vouchers to be sent out
        for (NormalList list : normalList) {
            for (Dranoto v : list.dranotoList)
                v.evbu = list.evbu;
        }
        // group all vouchers by store
        for (NormalList list : normalList) {
            for (Dranoto v : list.dranotoList) {
                v.bgColorCode = list.colorCode;
                v.txtColorCode = list.textColorCode;
                v.logo = list.logo;
            }
            dranotoByStore.put(list.storeName, list.dranotoList);
        }

        // group by face value

        for (Map.Entry<String, ArrayList<Dranoto>> entry : dranotoByStore.entrySet()) {

            // A fresh face-value map is made per store; after the loop the field holds only the
            // last store's map, while dranotoByStoreAndFaceValue keeps one per store.
            dranotoByFaceValue = new HashMap();
            ArrayList<Integer> list = new ArrayList<>();
            for (Dranoto voucher : entry.getValue()) {
                list.add(voucher.faceValue);
            }

            // The set yields each distinct face value once; a store with vouchers of 50, 50 and
            // 100 gives {50: first two, 100: third}.
            HashSet set = new HashSet(list);
            for (Object item : set) {

                int faceValue = (int) item;
                ArrayList<Dranoto> dranotoList = new ArrayList<>();
                // collect the vouchers with this face value
                for (Dranoto vo : entry.getValue()) {
                    if (vo.faceValue == faceValue)
                        dranotoList.add(vo);
                }
                dranotoByFaceValue.put(faceValue, dranotoList);
            }
            dranotoByStoreAndFaceValue.put(entry.getKey(), dranotoByFaceValue);
        }
    }

    public final void initRecyclerView(ArrayList dataSet) {
        adapter = new MultipleVoucherListAdapter(getContext(), dataSet);
        layoutManager = new LinearLayoutManager(getContext());
        rv_dranoto.setLayoutManager(layoutManager);
        rv_dranoto.setAdapter(adapter);
    }

    public final void initViews() {
        adapterData = new ArrayList<NormalList>();

        fab_add.setOnClickListener(new AddDranotoClickListener());
        iv_add.setOnClickListener(new AddDranotoClickListener());
        btn_right_1.setOnClickListener(new ViewAllClickListener());
        ll_expired_dranoto.setOnClickListener(new ExpiredClickListener());
        ll_null_expired_dranoto.setOnClickListener(new ExpiredClickListener());

        // Pull to refresh: with no groups shown, the fragment is detached and reattached so its
        // view is rebuilt and onResume runs the full load again; otherwise only a fresh fetch
        // starts.
        srlevoucher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (adapter.getItemCount() == 0) {
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.detach(MB_dranoTo_Page_1_Fragment.this).attach(MB_dranoTo_Page_1_Fragment.this).commit();
                } else {
                    refreshContent();
                }
            }
        });

        initRecyclerView(adapterData);
    }

    /**
     * combine the new dranoto received into the existing list
     * and group all the dranoto by store and faceValue
     */
    public void loadNormalList(ArrayList<NormalList> eData) {
        // A null list leaves the adapter and the maps untouched.
        if (eData == null)
            return;
        for (int i = 0; i < eData.size(); i++)
            addNormalListToAdapter(eData.get(i));

        groupDranotoByStoreAndFaceValue(eData);
    }

    /**
     * add the given dranoto group to the adapter
     */
    public void addNormalListToAdapter(NormalList eData) {
        ((MultipleVoucherListAdapter) adapter).addGroup(eData);
    }

    public void setExpiredList(ArrayList<Dranoto> expiredList) {
        expiredDranotoList = new ArrayList(expiredList);
    }

    // Sums the voucher counts of all groups as text; groups of 2 and 3 vouchers give "5", and a
    // null list gives "0".
    public String countDranoto(ArrayList<NormalList> normalList){
        int sum = 0;
        if (normalList == null)
            return String.valueOf(sum);
        for(NormalList normal : normalList){
            sum += normal.dranotoList.size();
        }
        return String.valueOf(sum);
    }

    // Starts a list fetch whose reply arrives as MB_dranoToListEvent in onMessageEvent. The
    // switcher is hidden while AppState.isCardsVisible is set, that flag is cleared, and
    // onMessageEvent makes the switcher visible again.
    public void refreshContent() {
        showLoading();
        if (AppState.isCardsVisible)
            vs_content.setVisibility(View.GONE);
        AppState.isCardsVisible = false;
        ApiClient.getInstance(getContext()).fetchDranoToList();
    }


    // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; unregistering a receiver that is
    // not registered throws, so these calls must stay paired with unregisterReceivers in onPause.
    public void registerReceivers() {
        ContextCompat.registerReceiver(getContext(), viewAllReceiver, new IntentFilter("view_all"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getContext(), multiDetailReceiver, new IntentFilter("view_multi_detail"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getContext(), singleDetailReceiver, new IntentFilter("view_single_detail"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void unregisterReceivers() {
        getContext().unregisterReceiver(viewAllReceiver);
        getContext().unregisterReceiver(multiDetailReceiver);
        getContext().unregisterReceiver(singleDetailReceiver);
    }

    /**
     * direction to e-voucher detail page
     */
    public BroadcastReceiver viewAllReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle args = new Bundle();
            MB_dranoTo_Page_2_Fragment etd = new MB_dranoTo_Page_2_Fragment();
            args.putString("title", intent.getStringExtra("title"));
            args.putInt("color", intent.getIntExtra("color", 0));
            etd.vouchersByStore = dranotoByStore;
            etd.evbuCode = intent.getStringExtra("evbu");
            AppState.selectedDranotoId = intent.getStringExtra("bu");
            etd.dranotoId = intent.getStringExtra("bu");
            etd.setArguments(args);
            openFragment(etd, getId());
        }
    };

    public BroadcastReceiver multiDetailReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    public BroadcastReceiver singleDetailReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };


    // Reply to the config fetch started in showNewDranotoBadge. A success with a status code in
    // the 1000–1999 range shows the banner for each RECEIVED_DESC entry and sets isResumed so
    // later lists skip the fetch. Any other outcome closes the host activity.
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MB_dranoToFeatureConfigEvent event) {
        hideLoading();
        if (event.isSuccess() && StatusCodeChecks.isCode1000To1999(event.getEvent())) {
            for (MB_dranoToFeatureConfigResponse.Data data : event.getEvent().getData()) {
                if (data.key.equals("RECEIVED_DESC")) {
                    receivedDesc = data.detail;
                    ((MB_dranoTo_Activity)getActivity()).isResumed = true;
                    showPushNotification(data.detail, newDranotoCount);
                }
            }
        } else {
            getActivity().finish();
        }
    }

    // Slides the banner in from the top and hides it again 3000 ms later.
    public void showPushNotification(String desc, int newEvouchers) {
        // For example, "<NUMBER_OF_DRANOTO> new" with 3 gives "3 new".
        String content = desc.replace("<NUMBER_OF_DRANOTO>", String.valueOf(newEvouchers));
        tv_push_txt.setText(content);
        Animation slide = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_top);
        rl_in_app_notification_bg.setAnimation(slide);
        rl_in_app_notification_bg.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rl_in_app_notification_bg.setVisibility(View.GONE);
            }
        }, 3000);
    }
}
