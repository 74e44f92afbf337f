/*
 * Shows the inbox as a list and lets the user open messages, mark them read, or delete them.
 * initViews wires the toolbar and asks ApiClient for the list. The reply comes back on the event
 * bus as an InboxListResponseEvent, which rebuilds the adapter through showInboxList. Row clicks
 * and deletes also arrive as bus events; they are resolved against the data kept in
 * mInboxListResponseEvent and send updateInboxStatus requests, and a successful delete triggers a
 * new fetch. Edit mode is state shared by isEditMode, the adapter's selectMode and the toolbar
 * button visibility: onEditClick enters it, and exitEditMode or a successful delete leaves it.
 */
package com.telvovex.moneyback.fragment.myAccount.inbox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.rest.event.InboxListResponseEvent;
import com.telvovex.moneyback.rest.event.UpdateInboxStatusResponseEvent;
import com.telvovex.moneyback.rest.model.response.InboxListResponse;
import com.telvovex.moneyback.updateEvent.InboxListAdapterOnItemClickEvent;
import com.telvovex.moneyback.updateEvent.InboxRecyclerViewAdapterOnClickDeleteEvent;
import com.telvovex.moneyback.updateEvent.UpdateInboxListEvent;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.ui.adapter.InboxListAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InboxMainFragment extends BaseFragment {

    /**
     * True while the list is in multi-select mode. It is kept in step with adapter.selectMode and
     * decides whether a freshly loaded list shows the Edit button.
     */
    public boolean isEditMode = false;
    /**
     * Index of the first fully visible row, saved in onPause and passed to scrollToPosition when
     * the list is rebuilt, so the scroll place survives a trip to a detail screen.
     */
    public int lastFirstVisiblePosition = 0;

    /**
     * Paging values sent with every fetchInboxList call; nothing in this class changes them, so
     * each fetch asks for offset 0 and up to 200 messages.
     */
    public int pageOffset = 0;
    public int pageSize = 200;

    /**
     * Set together with actionType; when both are set, the next loaded list opens the message
     * whose push id equals actionType, and then this flag is cleared.
     */
    public boolean shouldOpenActionDetail;

    @BindView(R.id.rlInboxEmptyOverlay) public RelativeLayout rlInboxEmptyOverlay;
    @BindView(R.id.rvInbox)
    public RecyclerView rvInbox;
    @BindView(R.id.inbox_right)
    public TextView btnRight;
    @BindView(R.id.tvRemove)
    public TextView tvRemove;
    @BindView(R.id.inbox_title)
    public TextView txtInToolBarTitle;

    @BindView(R.id.inbox_left)
    public ImageView btnLeftImg;
    @BindView(R.id.tvCancel)
    public TextView tvCancel;

    public boolean hasMorePages;
    public boolean isLoading;
    public boolean isRefreshing;

    public InboxListAdapter adapter;
    /**
     * Last successful list response. Click and delete events index into its data by adapter
     * position, so it must hold the same data the adapter shows.
     */
    public InboxListResponseEvent mInboxListResponseEvent;
    public LinearLayoutManager mLayoutManager;

    public int pendingCount;

    /**
     * Push id of a message to open automatically; it is reset to empty once a matching row is
     * found.
     */
    public String actionType;

    public InboxMainFragment() {
    }

    private void onCancelClick(View v){
        exitEditMode();
    }

    /**
     * Asks for confirmation before deleting the rows selected in the adapter. Cancel also leaves
     * edit mode, and Confirm hands off to deleteSelectedItems.
     */
    private void onRemoveClick(View v){
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setDialogType(2);
        dialog.setMessage(getString(R.string.inbox_page_confirm_to_del_msg));
        dialog.setCancelText(getString(R.string.general_cancel));
        dialog.setConfirmTextAlt(getString(R.string.general_confirm_cap));
        dialog.setCancelListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                exitEditMode();
            }
        });

        dialog.setConfirmListener(view -> {
            deleteSelectedItems(dialog, view);
        });
        dialog.show(getHostFragmentManager(), "");
    }

    /**
     * Enters selection mode once, and only after a list has loaded, because the adapter is created
     * in showInboxList.
     */
    private void onEditClick(View v) {
        if (!isEditMode && adapter != null) {
		    isEditMode = true;
		    adapter.selectMode = true;
            // Hide the toolbar buttons and show Cancel
            btnRight.setVisibility(View.GONE);
            btnLeftImg.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps each selected position to its message id and sends them all in one delete request. The
     * list is reloaded later, when UpdateInboxStatusResponseEvent reports success.
     */
    private void deleteSelectedItems(SimpleDialogFragment dialog, View v){
        dialog.dismiss();

        ArrayList<String> selectedIds = new ArrayList<>();
        // Collect the ids of the selected items as a comma-separated list
        for (int selectedIds_i = 0; selectedIds_i < adapter.getSelectedPositions().size(); selectedIds_i++) {
            selectedIds.add("" + adapter.getItems().get(adapter.getSelectedPositions().get(selectedIds_i)).getId());
        }
        // ArrayList.toString gives "[12, 34]"; removing the brackets and the spaces after commas
        // gives "12,34" for the request.
        String selectIDsString = selectedIds.toString().replace("[","").replace("]","").replace(", ",",").trim();
        // Request deletion of the selected messages
        ApiClient.getInstance(getActivity()).updateInboxStatus(selectIDsString, "delete");
    }

    /**
     * Called from onCreateView after ButterKnife binding, so the bound views are set here. It also
     * starts the first fetch, whose result arrives in onMessageEvent(InboxListResponseEvent).
     */
    public void initViews() {
        hideLoading();

        btnLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        tvCancel.setOnClickListener(this::onCancelClick);
        tvRemove.setOnClickListener(this::onRemoveClick);
        setTextButton(btnRight, getString(R.string.inbox_page_edit), this::onEditClick);

        setMainBottomBarVisible(false);

        // Fetch Inbox List
        if (AppState.isLoggedIn()) {
            ApiClient.getInstance(getActivity()).fetchInboxList(pageOffset, pageSize);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AnalyticsEvents.logScreenView(getActivity(), "inbox");
        View view = inflater.inflate(R.layout.fragment_inbox_main, container, false);
        // Binding must come before initViews, which uses the bound views.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(InboxListResponseEvent event) {
        hideLoading();

        if (event.isSuccess()) {
            // Stored even when empty, so later position lookups use the current data.
            mInboxListResponseEvent = event;
            DebugLog.logError("mInboxListResponseEvent", "mInboxListResponseEvent123:"
                    + (mInboxListResponseEvent.getResponse().getData() == null ? 0 : mInboxListResponseEvent.getResponse().getData().size()));
            if (event.getResponse().getData() == null
                    || event.getResponse().getData().size() == 0) {
                rlInboxEmptyOverlay.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.GONE);
            } else {
                rlInboxEmptyOverlay.setVisibility(View.GONE);
                // While selecting, Edit stays hidden so that only Cancel is offered.
                if (!isEditMode) {
                    btnRight.setVisibility(View.VISIBLE);
                }
                showInboxList(event.getResponse().getData());
            }
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mLayoutManager != null){
            // Saved here because showInboxList creates a new layout manager, which would otherwise
            // start at the top.
            lastFirstVisiblePosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        }
        DebugLog.logError("lastFirstVisiblePosition", "lastFirstVisiblePosition:" + lastFirstVisiblePosition);
    }

    /**
     * Restores the normal toolbar and clears the adapter's selection. It dereferences adapter, so
     * a list must already have been shown.
     */
    public void exitEditMode(){
        btnRight.setVisibility(View.VISIBLE);
        btnLeftImg.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        tvRemove.setVisibility(View.GONE);
        isEditMode = false;
        adapter.selectMode = isEditMode;
        // Clear all selected checkboxes
        adapter.resetSelection();
        // Refresh the list
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the layout manager and adapter on every load instead of updating them in place. It
     * then jumps to the saved position and handles a message waiting to be opened from a push.
     */
    public void showInboxList(ArrayList<InboxListResponse.Data> data) {
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvInbox.setLayoutManager(mLayoutManager);

        adapter = new InboxListAdapter(getActivity(),this, rvInbox, data);
        rvInbox.setAdapter(adapter);

        DebugLog.logError("lastFirstVisiblePosition", "lastFirstVisiblePosition123:" + lastFirstVisiblePosition);
        rvInbox.scrollToPosition(lastFirstVisiblePosition);

        DebugLog.logError("====3.1 ", "actionType"
                + actionType);

        // Open the message that matches the pending push id, if any
        if (!TextUtils.isEmpty(actionType) && shouldOpenActionDetail) {
            // Linear search for the first row whose ref push id equals actionType. For example,
            // with actionType "p7" on the third row, x = 2 is opened and marked read, and the
            // pending values are reset so a later reload does not open it again.
            for (int x = 0; x < data.size(); x++){
                if (actionType.equals(data.get(x).getRefPushId())) {
                    InboxDetailFragment inboxDetailFragment = new InboxDetailFragment();
                    inboxDetailFragment.inboxData = data.get(x);
                    replaceFragment(inboxDetailFragment, getId());
                    shouldOpenActionDetail = false;
                    actionType = "";
                    ApiClient.getInstance(getActivity()).updateInboxStatus(data.get(x).getId() + "", "read");
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(InboxListAdapterOnItemClickEvent event) {
        DebugLog.logError("Avery", "Lang2:" + AppState.languageCode);
        int position = event.getPosition();
        // Ignores clicks that arrive before any list has been shown.
        if (adapter == null) {
            return;
        }

        InboxListResponse.Data item = mInboxListResponseEvent.getResponse().getData().get(position);
        if (item.getStatus().equals("unread")) {
            ApiClient.getInstance(getActivity()).updateInboxStatus(item.getId() + "", "read");
        }

        DebugLog.logError("Avery", "item.getSection():" + item.getSection());
        // NONE, OFFER_LIST, REDEMPTION_LIST, URL, URLEXT and HOME open InboxDetailFragment with
        // their own name as selectedUrl; OFFER, REDEMPTION and WHATSHOT share "OFFER"; the two
        // point sections have their own screens; any other section opens InboxDetailFragment
        // without setting selectedUrl.
        if (item.getSection().equals("NONE")) {
            InboxDetailFragment inboxDetailFragment = new InboxDetailFragment();
            inboxDetailFragment.inboxData = item;
            inboxDetailFragment.selectedUrl = "NONE";
            replaceFragment(inboxDetailFragment, getId());
        } else if (item.getSection().equals("OFFER") ||
                item.getSection().equals("REDEMPTION") ||
                item.getSection().equals("WHATSHOT")) {
            AnalyticsEvents.logScreenView(getActivity(), "inbox/details/promo");
            InboxDetailFragment inboxDetailFragment = new InboxDetailFragment();
            inboxDetailFragment.inboxData = item;
            inboxDetailFragment.selectedUrl = "OFFER";
            replaceFragment(inboxDetailFragment, getId());
        } else if (item.getSection().equals("POINT_REQUEST")) {
            AnalyticsEvents.logScreenView(getActivity(), "inbox/details/point-request");
            InboxDetailPointRequestFragment inboxDetailPointRequestFragment = new InboxDetailPointRequestFragment();
            inboxDetailPointRequestFragment.inboxItem = item;
            replaceFragment(inboxDetailPointRequestFragment, getId());
        } else if (item.getSection().equals("POINT_TRANSFER")) {
            AnalyticsEvents.logScreenView(getActivity(), "inbox/details/point-transfer");
            InboxDetailPointTransferFragment inboxDetailPointTransferFragment = new InboxDetailPointTransferFragment();
            inboxDetailPointTransferFragment.inboxData = item;
            replaceFragment(inboxDetailPointTransferFragment, getId());
        } else if (item.getSection().equals("OFFER_LIST")) {
            InboxDetailFragment inboxDetailFragment = new InboxDetailFragment();
            inboxDetailFragment.inboxData = item;
            inboxDetailFragment.selectedUrl = "OFFER_LIST";
            replaceFragment(inboxDetailFragment, getId());
        } else if (item.getSection().equals("REDEMPTION_LIST")) {
            InboxDetailFragment inboxDetailFragment = new InboxDetailFragment();
            inboxDetailFragment.inboxData = item;
            inboxDetailFragment.selectedUrl = "REDEMPTION_LIST";
            replaceFragment(inboxDetailFragment, getId());
        } else if (item.getSection().equals("URL") || item.getSection().equals("URLEXT") ) {
            InboxDetailFragment inboxDetailFragment = new InboxDetailFragment();
            inboxDetailFragment.inboxData = item;
            inboxDetailFragment.selectedUrl = "URL";
            if (item.getSection().equals("URLEXT") ){
                inboxDetailFragment.selectedUrl = "URLEXT";
            }
            replaceFragment(inboxDetailFragment, getId());
        } else if (item.getSection().equals("HOME") ) {
            InboxDetailFragment inboxDetailFragment = new InboxDetailFragment();
            inboxDetailFragment.inboxData = item;
            inboxDetailFragment.selectedUrl = "HOME";
            replaceFragment(inboxDetailFragment, getId());
        } else {
            AnalyticsEvents.logScreenView(getActivity(), "inbox/details/promotion");
            InboxDetailFragment inboxDetailFragment = new InboxDetailFragment();
            inboxDetailFragment.inboxData = item;
            replaceFragment(inboxDetailFragment, getId());
        }
        DebugLog.logError("Avery", "Lang3:" + AppState.languageCode);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(InboxRecyclerViewAdapterOnClickDeleteEvent event) {
        DebugLog.logError("mInboxListResponseEvent", "mInboxListResponseEvent:" + mInboxListResponseEvent.getResponse().getData().size());
        InboxListResponse.Data item = mInboxListResponseEvent.getResponse().getData().get(event.getPosition());
        ApiClient.getInstance(getActivity()).updateInboxStatus(item.getId() + "", "delete");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateInboxStatusResponseEvent event) {

        hideLoading();

        if (event.isSuccess()) {
            if (event.getStatus().equals("delete")) {
                // Refresh the page and change the Edit button to Edit
                isEditMode = false;
                showLoading();
                ApiClient.getInstance(getActivity()).fetchInboxList(pageOffset, pageSize);

                btnRight.setText(getString(R.string.inbox_page_edit));
                tvRemove.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                btnLeftImg.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.VISIBLE);

            }
        } else {
            showErrorDialog(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateInboxListEvent event) {
        DebugLog.logError("UpdateInboxListEvent", "UpdateInboxListEvent:");

        // Refresh the page
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                ApiClient.getInstance(getActivity()).fetchInboxList(pageOffset, pageSize);
            }
        });
    }
}
