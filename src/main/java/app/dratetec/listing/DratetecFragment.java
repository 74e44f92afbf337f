/*
 * Shows the signed-in user's stamp programs as a horizontal mini strip and a vertical detail list,
 * with a login bar instead of the strip for guests. Each resume runs initViews, which binds the
 * views and calls loadData; loadData either reuses the host activity's list or asks ApiClient, and
 * the answer arrives through the DratetecListEvent handler, which feeds showEstamps. Stamp counts
 * are later merged in from GlobalDataStore by refreshStampCounts, both after showEstamps and on
 * each successful UpdateDratetecCountEvent. Two receivers, registered in onResume and unregistered
 * in onPause, open detail pages; showEstamps also sends these broadcasts itself to act on pending
 * ids held in AppState.
 */
package app.dratetec.listing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.asw.moneyback.R;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.fragment.drateTec.MB_drateTec_activity;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecListEvent;
import com.telvovex.moneyback.rest.model.response.DrateTecListResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.Dratetec_list_response;
import com.telvovex.moneyback.updateEvent.UpdateDratetecCountEvent;
import com.telvovex.moneyback.view.GeneralButton;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.dialog.GeneralAlert;
import app.dratetec.DratetecListAdapter;
import app.dratetec.MiniDratetecAdapter;
import moneyback.dratetec.history.DrateTecHistoryFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DeepLinkHandler;
import app.util2.GlobalDataStore;
import app.util2.Utils;

import common.app.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As the CustomOnBackPressedListener, a back press here closes the whole host activity rather than
 * popping a fragment.
 */
public class DratetecFragment extends BaseFragment implements CustomOnBackPressedListener {

    public View rootView;
    public MB_drateTec_activity dratetecActivity;
    public Button leftButton;
    public Button rightButton1;
    public Button rightButton2;
    public GeneralButton loginButton;
    public LinearLayout miniDratetecLayout;
    public LinearLayout preLoginLayout;
    public RecyclerView miniRecyclerView;
    public MiniDratetecAdapter miniAdapter;
    public RecyclerView.LayoutManager miniLayoutManager;
    public TextView totalDetailText;
    public TextView titleText;
    public RecyclerView detailRecyclerView;
    public DratetecListAdapter detailAdapter;
    public RecyclerView.LayoutManager detailLayoutManager;
    public SwipeRefreshLayout refreshLayout;
    public ViewSwitcher switcher;
    public ViewSwitcher contentSwitcher;
    /**
     * A copy of the shown data without BANNER items, feeding the mini adapter; it holds the same
     * item objects as detailDisplayList.
     */
    public List<Dratetec_list_response.DataBean> miniDisplayList;
    public List<Dratetec_list_response.DataBean> detailDisplayList;
    /**
     * Tracks whether the login bar is shown, so the scroll listener animates it only when its
     * state changes.
     */
    public boolean preLoginVisible;
    public LinearLayout inAppNotificationBg;
    /**
     * Non-BANNER items that have a brand, rebuilt by each showEstamps and handed to the history
     * page.
     */
    public List<Dratetec_list_response.DataBean> brandStamps;

    @Override
    public void onBackPressed() {
        // Finishes the activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mb_e_stamp_fragment, container, false);

        // The lists start out empty rather than null, so refreshStampCounts and its size logs can
        // run before the first showEstamps.
        miniDisplayList = new ArrayList<>();
        detailDisplayList = new ArrayList<>();
        brandStamps = new ArrayList<>();

        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DratetecListEvent event) {
        // Called before branching, so the loading indicator from loadData is dismissed on success
        // and on failure alike.
        hideLoading();
        if (event.isSuccess()) {
            // Only the display string becomes "-", for example an item with 0 stamps; the numeric
            // count stays 0.
            for (int i = 0; i < event.getResponse().getData().size(); i++) {
                if (event.getResponse().getData().get(i).getStampsOfUser() == 0) {
                    event.getResponse().getData().get(i).setStampsOfUserString("-");
                }
            }
            showEstamps(event.getResponse().getData());
        } else {
            //show fail alert
            GeneralAlert alert = new GeneralAlert(getContext());
            alert.setHeader(getString(R.string.general_oops));
            // A failed list carries no response, only the message of the reply or the failure.
            alert.setContent(event.getMessage());
            // The alert's only button closes the activity, so a failed load never leaves the page
            // open without data.
            alert.setFirstButton(getString(R.string.general_ok), new GeneralAlert.ButtonListener() {
                @Override
                public void onClick2(View v) {
                    getActivity().finish();
                }
            });
            alert.show();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // These unregister calls pair with the registrations in onResume, so each pause and resume
        // cycle registers both receivers again.
        getContext().unregisterReceiver(stampReceiver);
        getContext().unregisterReceiver(detailReceiver);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so views, login state and data are set up again, for example when
        // the page returns from the login screen.
        initViews();
        // Both receivers are registered as not exported, and the broadcasts in showEstamps set
        // this app's package, so they reach them.
        ContextCompat.registerReceiver(getContext(), stampReceiver, new IntentFilter("test"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getContext(), detailReceiver, new IntentFilter("test_detail"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    /**
     * A null list returns at once and leaves any earlier mini adapter in place.
     */
    public void showMiniList(List<Dratetec_list_response.DataBean> list) {
        //mini recycler view

        if (list == null) {
            return;
        }
        miniDisplayList = new ArrayList<>(list);
        for (int i = 0; i < miniDisplayList.size(); i++) {
            // The match ignores case, unlike the brand filter in showEstamps. After a removal, i--
            // makes the loop check the item that moved into slot i: with [BANNER, BANNER, A], both
            // banners go and A stays.
            if (miniDisplayList.get(i).getType().equalsIgnoreCase("BANNER")) {
                miniDisplayList.remove(i);
                i--;
            }
        }
        miniAdapter = new MiniDratetecAdapter(getContext(), miniDisplayList);
        miniLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        miniRecyclerView.setLayoutManager(miniLayoutManager);
        miniRecyclerView.setAdapter(miniAdapter);
    }

    /**
     * Unlike showMiniList, this keeps BANNER items and has no null check; the list must not be
     * null, because the ArrayList copy would throw.
     */
    public void showDetailList(List<Dratetec_list_response.DataBean> list) {
        //detail recycler view

        detailDisplayList = new ArrayList<>(list);
        detailAdapter = new DratetecListAdapter(getContext(), detailDisplayList);
        detailLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        detailRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Slide the login bar out while scrolling down and back in while scrolling up
                if (!AppState.isLoggedIn()) {
                    // A positive dy means the list is being scrolled down. Any other value, zero
                    // included, brings the bar back if it is hidden.
                    if (dy > 0) {
                        if (preLoginVisible) {
                            preLoginVisible = false;
                            // On hiding, the animation starts before the view is set to GONE.
                            Animation bottomDown = AnimationUtils.loadAnimation(AppContextHolder.getAppContext(),
                                    R.anim.slide_down_2);
                            preLoginLayout.startAnimation(bottomDown);
                            preLoginLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (!preLoginVisible) {
                            preLoginVisible = true;
                            // On showing, the view is made VISIBLE before its slide-up animation
                            // starts, so the animation has something to draw.
                            preLoginLayout.setVisibility(View.VISIBLE);
                            Animation bottomUp = AnimationUtils.loadAnimation(AppContextHolder.getAppContext(),
                                    R.anim.slide_up_2);
                            preLoginLayout.startAnimation(bottomUp);
                        }
                    }
                }

            }
        });
        detailRecyclerView.setLayoutManager(detailLayoutManager);
        detailRecyclerView.setAdapter(detailAdapter);
    }


    /**
     * Binds every view and listener, shows the strip or the login bar according to login state,
     * then loads data; it is called both from onResume and from pull-to-refresh.
     */
    public void initViews() {
        dratetecActivity = (MB_drateTec_activity) getActivity();
        leftButton = rootView.findViewById(R.id.btn_left);
        rightButton1 = rootView.findViewById(R.id.btn_right_1);
        miniDratetecLayout = rootView.findViewById(R.id.ll_mini_dratetec);
        preLoginLayout = rootView.findViewById(R.id.ll_pre_login);
        refreshLayout = rootView.findViewById(R.id.srl_refresh);
        loginButton = rootView.findViewById(R.id.btn_login);
        switcher = rootView.findViewById(R.id.vs_switch);
        totalDetailText = rootView.findViewById(R.id.tv_total_detail);
        titleText = rootView.findViewById(R.id.tv_dratetec_title);
        contentSwitcher = rootView.findViewById(R.id.vs_content);
        rightButton2 = rootView.findViewById(R.id.btn_right_2);
        loginButton = rootView.findViewById(R.id.btn_login);
        inAppNotificationBg = rootView.findViewById(R.id.rl_in_app_notification_bg);

        loginButton.setOnClickListener(new LoginClickListener());
        refreshLayout.setOnRefreshListener(new RefreshListener());
        if (AppState.isLoggedIn()) {
            miniDratetecLayout.setVisibility(View.VISIBLE);
            preLoginLayout.setVisibility(View.GONE);
            // Keeping preLoginVisible in step with the layout lets the first scroll change animate
            // from the right starting state.
            preLoginVisible = false;
        } else {
            preLoginLayout.setVisibility(View.VISIBLE);
            miniDratetecLayout.setVisibility(View.GONE);
            preLoginVisible = true;
        }

        miniRecyclerView = rootView.findViewById(R.id.rv_dratetec);
        miniRecyclerView = rootView.findViewById(R.id.rv_dratetec);
        detailRecyclerView = rootView.findViewById(R.id.rv_dratetec_item);
        leftButton.setOnClickListener(new BackClickListener());
        rightButton1.setOnClickListener(new DetailsClickListener());
        rightButton2.setOnClickListener(new RedeemClickListener());
        loadData();

    }

    public class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    public class DetailsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (AppState.isLoggedIn()) {
                DrateTecHistoryFragment fragment = new DrateTecHistoryFragment();
                // The history page gets this same list object, not a copy, so a later showEstamps
                // clears and refills what it holds.
                fragment.brands = brandStamps;
                showFragment(fragment, getId());
            } else {
                Intent intent = new Intent(requireContext(), SimplifiedLoginActivity.class);
                startActivity(intent);
            }

        }
    }

    public class RedeemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Utils.requestCameraAndScan(DratetecFragment.this);
        }
    }

    public class LoginClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(requireContext(), SimplifiedLoginActivity.class);
            startActivity(intent);
            // The deep link is recorded after the login screen is started, tagged "dratetec_login".
            DeepLinkHandler.setDeepLink(new Pair<>("dratetec_login", this));

        }
    }

    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Pull-to-refresh re-runs the whole view setup, including loadData. The spinner is
            // stopped in the UpdateDratetecCountEvent handler.
            initViews();
        }
    }

    /**
     * Matches items to the GlobalDataStore list by id with a nested loop and copies in each count
     * and its string. For example, an item with id 5 showing "-" becomes 3 and "3" when the stored
     * item 5 has 3. Because both display lists hold the same objects, each match is written twice
     * with the same value.
     */
    public void refreshStampCounts() {
        // With no stored list, nothing changes and the adapters are not notified.
        if (GlobalDataStore.getDratetecList() != null) {
            logClassName("page 1 update dratetec size miniDisplayList= " + miniDisplayList.size());
            logClassName("page 1 update dratetec size detailDisplayList= " + detailDisplayList.size());

            ArrayList<DrateTecListResponse.DataBean> stamps = GlobalDataStore.getDratetecList().getData();
            for (Dratetec_list_response.DataBean olditem : miniDisplayList) {
                for (DrateTecListResponse.DataBean newItem : stamps) {
                    if (olditem.getId() == newItem.getId()) {
                        olditem.setStampsOfUser(newItem.getStampsOfUser());
                        olditem.setStampsOfUserString(newItem.getStampsOfUser() + "");
                    }
                }
            }
            for (Dratetec_list_response.DataBean olditem : detailDisplayList) {
                for (DrateTecListResponse.DataBean newItem : stamps) {
                    if (olditem.getId() == newItem.getId()) {
                        olditem.setStampsOfUser(newItem.getStampsOfUser());
                        olditem.setStampsOfUserString(newItem.getStampsOfUser() + "");
                    }
                }
            }

            // The adapters stay null until showEstamps has run with data that is not empty.
            if (detailAdapter != null) {
                logClassName("refresh 1");
                detailAdapter.notifyDataSetChanged();

            }
            if (miniAdapter != null) {
                logClassName("refresh 2");
                miniAdapter.notifyDataSetChanged();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateDratetecCountEvent event) {
        // The pull-to-refresh spinner stops whatever the outcome.
        refreshLayout.setRefreshing(false);
        if (event.isSuccess()) {
            handleMessage("page 1 UpdateDratetecCountEvent");
            refreshStampCounts();
        } else {
            // On failure a notification bar appears; tapping it hides the bar and calls
            // hideProgress, which requests the stamp list again.
            inAppNotificationBg.setVisibility(View.VISIBLE);
            inAppNotificationBg.setOnClickListener(v -> {
                inAppNotificationBg.setVisibility(View.GONE);
                hideProgress();
            });
        }
    }

    public String stampType = "";
    public BroadcastReceiver stampReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppState.errorCount = 1;
            stampType = intent.getStringExtra("stampType");
            // A missing or empty stampType does nothing, so only broadcasts that carry a type open
            // the detail page.
            if (stampType == null || TextUtils.isEmpty(stampType)) {
            } else {
                //Show Modal
                Fragment CustomModal = new DratetecDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", intent.getExtras().getString("id"));
                CustomModal.setArguments(bundle);
                showFragment(CustomModal, getId());
            }
        }
    };
    public BroadcastReceiver detailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unlike stampReceiver, this opens the listing page for any id it is given, without
            // checking the type.
            String id = intent.getExtras().getString("id");
            Bundle bundle = new Bundle();
            Fragment CustomModal = new DrateTecListingFragment();
            bundle.putString("id", id);
            CustomModal.setArguments(bundle);
            showFragment(CustomModal, getId());
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen view is logged once per fragment creation, not on each resume.
        AnalyticsEvents.logScreenView(getActivity(), "my-account/dratetec");
    }

    public void loadData() {
        // Each load also asks ApiClient.fetchStampList, whether the list comes from the host or
        // from a new fetch.
        hideProgress();
        // When the host activity already has a loaded list, it is shown without calling ApiClient.
        // The casts require the host to be MB_drateTec_activity, or a ClassCastException is thrown.
        if (((MB_drateTec_activity) getActivity()).loaded && ((MB_drateTec_activity) getActivity()).dratetecList != null) {
            showEstamps(((MB_drateTec_activity) getActivity()).dratetecList);
        } else {
            // The loading indicator is shown only on the first fetch; firstLoad then stays false,
            // so later fetches rely on the swipe spinner.
            if (firstLoad) {
                showLoading();
                firstLoad = !firstLoad;
            }
            ApiClient.getInstance(getContext()).fetchDratetecList();
        }
    }

    public void hideProgress() {
        // Only requests the stamp list from ApiClient; no view is touched here.
        ApiClient.getInstance(getContext()).fetchStampList();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // With request code 1001, a missing result intent does nothing. A missing stampId extra
        // falls back to "", and the detail page then opens with an empty id.
        if (requestCode == 1001) {
            if (intent == null) {
                return;
            }

            String stampId = intent.getExtras().getString("stampId", "");

            Fragment dratetecDetailFragment = new DratetecDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", stampId);
            dratetecDetailFragment.setArguments(bundle);
            showFragment(dratetecDetailFragment, getId());
        }

    }

    /**
     * Read and flipped only by loadData.
     */
    public boolean firstLoad = true;

    /**
     * An empty list shows child 1 of contentSwitcher; otherwise child 0 shows, with a total taken
     * from data.size(), BANNER items included. For example, 4 items put "4" into the promotion
     * text.
     */
    public void showEstamps(ArrayList<Dratetec_list_response.DataBean> data) {
        if (data.size() <= 0) {
            contentSwitcher.setDisplayedChild(1);
        } else {
            contentSwitcher.setDisplayedChild(0);
            totalDetailText.setText(String.format(getString(R.string.dratetec_main_page_redemption_promotion), String.valueOf(data.size())));
            titleText.setText(getString(R.string.dratetec_main_page_earned));
            showMiniList(data);
            showDetailList(data);
            // This runs after the zero-to-"-" pass in the DratetecListEvent handler. Any item whose
            // id is also in the GlobalDataStore list gets its string reset to the plain number, so
            // a zero shows as "0" again.
            refreshStampCounts();
            brandStamps.clear();
            for (int i = 0; i < data.size(); i++) {
                // This check is case-sensitive, so a lower-case "banner" item with a brand still
                // lands in brandStamps even though the mini list drops it.
                if (!data.get(i).getType().equals("BANNER") && data.get(i).getBrand() != null) {
                    brandStamps.add(data.get(i));
                }
            }
        }

        logClassName("is dratetec program = " + AppState.drateTecHasRefId);
        logClassName("is dratetec Transfer = " + AppState.drateTecHasCode);
        // Hand a pending stamp over to the matching receiver
        if (AppState.drateTecHasRefId) {
            Intent intent = new Intent("test_detail");
            intent.setPackage(getActivity().getPackageName());
            intent.putExtra("id", String.valueOf(AppState.drateTecRefId));
            getActivity().sendBroadcast(intent);
            // Each flag is cleared once its broadcast is sent, so a pending id is handed over only
            // once. String.valueOf turns a null drateTecRefId into the text "null", not a
            // missing extra.
            AppState.drateTecHasRefId = false;
        }
        // An item whose id text equals drateTecRefId supplies the stampType. For example, a ref id
        // "12" and an item with id 12 of type "STAMP" add "STAMP"; if several items match, the
        // last one wins, and if none match, no stampType is added.
        if (AppState.drateTecHasCode) {
            Intent intent = new Intent("test");
            intent.setPackage(getActivity().getPackageName());
            intent.putExtra("id", String.valueOf(AppState.drateTecRefId));
            // The stamp receiver opens the card only with its stampType, which a tap on its tile also sends
            for (int i = 0; i < data.size(); i++) {
                if (String.valueOf(data.get(i).getId()).equals(AppState.drateTecRefId)) {
                    intent.putExtra("stampType", String.valueOf(data.get(i).getType()));
                }
            }
            getActivity().sendBroadcast(intent);
            // The flag is cleared even when no item matched, so the code is not tried again on a
            // later load.
            AppState.drateTecHasCode = false;
        }

    }
}
