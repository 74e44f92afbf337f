/*
 * Shows one promotion's detail screen: a header, issuance dates, a status label, an HTML
 * description that can collapse, and a product list, with extra panels for the icoin and
 * WATSBAG_DRATETEC kinds. On each resume, bindViews looks up the views and starts requests:
 * fetchDetail always, and fetchDrateTecCount for a logged-in user; the detail reply then starts
 * fetchItems. The EventBus handlers lower pendingRequests and keep stampDetail, itemList and
 * stampsOfUser. The last reply to arrive calls bindDetail and then bindProductList. Taps in the
 * product list come back as "youMayAlsoLike" broadcasts, which the receiver turns into analytics,
 * a store picker, a popup or a product page.
 */
package app.dratetec.listing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.developer.progressx.ProgressWheel;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.fragment.HKeStamp.ProductRedemptionSelectStoreFragment;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.drateTec.MB_drateTec_TnC_Fragment;
import com.telvovex.moneyback.fragment.drateTec.MB_drateTec_activity;
import com.telvovex.moneyback.fragment.others.WebViewFragment;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.event.DrateTecListEvent;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecDetailEvent;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecItemListEvent;
import com.telvovex.moneyback.rest.model.response.DrateTecListResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecDetailResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecItemListResponse;
import com.telvovex.moneyback.view.GeneralButton;
import com.telvovex.moneyback.view.RoundedLayout;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.dratetec.DratetecListAdapter2;
import app.screens.data.PromoInfo;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.DeepLinkHandler;
import app.util2.GlobalDataStore;
import app.util2.LocaleHelper;
import app.util2.StatusCodeChecks;
import app.util2.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its host's back-press target through CustomOnBackPressedListener; the same onBackPressed
 * is also reused by the back button and by the expiry dialog.
 */
public class DrateTecListingFragment extends BaseFragment implements CustomOnBackPressedListener {
    protected final String logTag = getClass().getSimpleName();

    protected View rootView;

    private String drateTecId;

    private DratetecDetailResponse.DataBean stampDetail;
    private ArrayList<DratetecItemListResponse.DataBean> itemList;

    private RecyclerView productRecycler;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView watsbagRecycler;
    private DratetecListAdapter2 itemAdapter;

    private ImageView stampImage;

    private RelativeLayout watsbagRedemptionLayout;

    /**
     * Stays -1 until a stamp list reply holds an entry whose id matches drateTecId. It is shown in
     * the earned count and passed to the adapter, so a logged-out user, for whom no stamp list is
     * fetched, sees -1 there.
     */
    private int stampsOfUser = -1;
    /**
     * Requests sent but not yet answered: each fetch adds one and each handler subtracts one, and
     * binding waits until the count is zero or less. Example for a logged-in user: detail plus
     * count make 2, the count reply makes 1, the detail reply makes 0, then fetchItems makes 1
     * again, so only the item reply binds.
     */
    private int pendingRequests = 0;

    /**
     * Set to true by bindDetail when the detail type is WATSBAG_DRATETEC. It then selects the
     * linear layout, the separate recycler and the flag handed to the product page.
     */
    private Boolean isWatsBag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "id" argument is the promotion id used by every request and by the fragments opened
        // from here; it stays null when no arguments were set.
        Bundle bundle = getArguments();
        if (bundle != null) {
            drateTecId = bundle.getString("id");
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mb_dranoto_dratetec_listing, container, false);
        // Applies the saved language before any strings are read for this screen.
        LocaleHelper.saveAndSetLanguage(getContext(), AppState.languageCode);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views are looked up and data reloaded on every resume, not once in onCreateView, so
        // returning from a pushed fragment fetches everything again.
        bindViews();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app, which
        // includes the deep-link broadcast sent by the item list handler.
        ContextCompat.registerReceiver(getContext(), redeemReceiver, new IntentFilter("youMayAlsoLike"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver only acts while this fragment
        // is resumed.
        getContext().unregisterReceiver(redeemReceiver);
    }

    @Override
    public void onBackPressed() {
        // closeActivityOnBack is a one-shot flag in AppState. When it is set, the whole activity
        // finishes and the flag is cleared, so later back presses pop fragments again.
        if (AppState.closeActivityOnBack) {
            getActivity().finish();
            AppState.closeActivityOnBack = false;
        } else {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Routes product taps sent as "youMayAlsoLike" broadcasts. toSelectStore opens the store
     * picker. Otherwise, a non-expired item either shows the SMS popup or opens the product page.
     * The deep-link broadcast carries only id and pid, so every boolean extra reads as false and
     * it lands on the product page.
     */
    BroadcastReceiver redeemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                // The analytics step sits in its own try block so a failure there does not stop
                // the routing below. "redeemable" only adds the event and does not change the
                // route.
                if (intent.getBooleanExtra("redeemable",false))
                {

                    Bundle b = new Bundle();
                    b.putString("eventCategory", "Interaction");
                    b.putString("eventAction", "ClickRedeemProductEvent");

                    // The label joins id and product name with a pipe; for example, id "12" and
                    // name "Mug" give "12|Mug".
                    b.putString("eventlabel", intent.getStringExtra("id") + "|" + intent.getStringExtra("p_name"));

                    b.putString("item_id",intent.getStringExtra("id"));
                    b.putString("item_name",intent.getStringExtra("p_name"));

                    AnalyticsEvents.logEvent(getActivity(), "ClickRedeemProductEvent", b);


                    }
            }
            catch( Exception e)
            {}

            // The store picker needs both toSelectStore and btnClickable. If toSelectStore is true
            // but btnClickable is false, nothing happens, because the else branches below are
            // skipped.
            if (intent.getBooleanExtra("toSelectStore",false) ) {
                if ( intent.getBooleanExtra("btnClickable", false) ) {
                    ProductRedemptionSelectStoreFragment fragment = new ProductRedemptionSelectStoreFragment();

                    PromoInfo promoInfo = new PromoInfo();

                    String productImg = intent.getStringExtra("productImg");
                    String productNameLine1 = intent.getStringExtra("productNameLine1");
                    String productNameLine2 = intent.getStringExtra("productNameLine2");
                    // A missing or empty productId becomes 0, and "42" becomes 42.
                    int productID = (intent.getStringExtra("productId") != null && !TextUtils.isEmpty(intent.getStringExtra("productId")) ) ? Integer.parseInt(intent.getStringExtra("productId")) : 0;
                    String programId = intent.getStringExtra("programId");

                    // Each extra goes into the PromoInfo field chosen here: the image into
                    // description, the two name lines into subtitle and imageUrl, and programId
                    // into title. An empty string is used whenever the extra is null or empty.
                    if (productImg != null && !TextUtils.isEmpty(productImg)) {
                        promoInfo.setDescription(productImg);
                    } else {
                        promoInfo.setDescription("");
                    }

                    if (productNameLine1 != null && !TextUtils.isEmpty(productNameLine1)) {
                        promoInfo.setSubtitle(productNameLine1);
                    } else {
                        promoInfo.setSubtitle("");
                    }

                    if (productNameLine2 != null && !TextUtils.isEmpty(productNameLine2)) {
                        promoInfo.setImageUrl(productNameLine2);
                    } else {
                        promoInfo.setImageUrl("");
                    }

                    promoInfo.setId(productID);

                    if (programId != null && !TextUtils.isEmpty(programId)) {
                        promoInfo.setTitle(programId);
                    } else {
                        promoInfo.setTitle("");
                    }

                    // The product is handed over through a public field rather than through
                    // fragment arguments.
                    fragment.product = promoInfo;

                    // Passes this fragment's own id so the store picker replaces it in the same
                    // place.
                    replaceFragment(fragment, getId());
                }

            } else if (!intent.getBooleanExtra("isExpired",false)) {


                // Popup dialog SMS
                if (intent.getBooleanExtra("showSMSpopup",false)) {
                    // Without btnClickable, the popup branch does nothing and does not fall
                    // through to the product page.
                    if ( intent.getBooleanExtra("btnClickable", false) ) {
                        SimpleDialogFragment dialog = new SimpleDialogFragment();
                        // Not cancelable, so only the OK button closes it.
                        dialog.setCancelable(false);
                        dialog.setDialogType(1);
                        dialog.setTitle(context.getString(R.string.dratetecPromotion_title_redeemedPopup));
                        dialog.setMessage(context.getString(R.string.dratetecPromotion_label_redeemedPopup));
                        dialog.setExtraButtonLabel(context.getString(R.string.general_ok));
                        // setting click action
                        dialog.setExtraListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show(DrateTecListingFragment.this.getFragmentManager(), "");
                    }

                } else {
                    // The product page gets the promotion id plus the isIcoin, isWatsBag and
                    // icoinClear values last set by bindDetail; before the first bind, all three
                    // are false.
                    Fragment newFragment = new DratetecProductFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", intent.getStringExtra("id"));
                    bundle.putString("pid", intent.getStringExtra("pid"));
                    bundle.putString("drateTecID", drateTecId);
                    bundle.putBoolean("isicoin",isIcoin);
                    bundle.putBoolean("isWatsBag",isWatsBag);
                    bundle.putBoolean("icoin_clear",icoinClear);
                    newFragment.setArguments(bundle);

                    replaceFragment(newFragment, getId());
                }

            }
        }
    };

    /**
     * Runs on the posting thread. On success, it keeps the data for the later bind. For codes
     * 4020, 4405 or 4400, it shows an expiry dialog whose button leaves the screen. Any other
     * failure shows a toast. In every case fetchItems follows, so the item request starts only
     * after the detail reply.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DratetecDetailEvent event) {
        DebugLog.d(logTag, "DratetecDetailEvent");
        // Decremented before branching, so a failed detail reply still counts as answered.
        pendingRequests--;

        if (event.isSuccess()) {
            DratetecDetailResponse.DataBean data = event.getEvent().getData();
            stampDetail = event.getEvent().getData();

            AnalyticsEvents.logViewDrateTecDetails(getActivity(),data.getBrand(),data.getTitle(), data.getId()+"", data.getBrand());
        } else if (StatusCodeChecks.isCode4020(event.getEvent()) || StatusCodeChecks.isCode4405(event.getEvent()) || StatusCodeChecks.isCode4400(event.getEvent())) {
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setDialogType(1);
            dialog.setTitle(getString(R.string.general_oops));
            dialog.setExtraButtonLabel(getString(R.string.general_dismiss));
            dialog.setMessage(getString(R.string.e_stamp_error_expire));
            dialog.setExtraListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Leaving through onBackPressed honours closeActivityOnBack just like a
                    // hardware back press.
                    onBackPressed();
                }
            });
            dialog.show(getHostFragmentManager(), "");

        } else {
            ToastUtils.show(event.getMessage());
        }

        // Also runs after a failure. stampDetail then keeps its previous value, and both bind
        // methods return early if it is null.
        fetchItems();
    }


    /**
     * Each fetch raises pendingRequests and shows the loader before the request goes out; the
     * matching EventBus handler lowers the count.
     */
    public void fetchDetail() {
        pendingRequests++;
        showLoading();
        ApiClient.getInstance(getContext())
                .fetchDrateTecDetail(drateTecId);
    }

    public void fetchItems() {
        pendingRequests++;
        showLoading();
        ApiClient.getInstance(getContext())
                .fetchDrateTecItemList(drateTecId, true, false);
    }

    /**
     * Skipped when logged out, so no stamp list reply arrives and stampsOfUser keeps its last
     * value.
     */
    public void fetchDrateTecCount() {
        if (AppState.isLoggedIn()) {
            pendingRequests++;
            showLoading();
            ApiClient.getInstance(getContext())
                    .fetchStampList();
        }
    }

    /**
     * View references filled by bindViews on each resume. The ones from here to secondBox live
     * inside the icoin panel and are looked up through icoinView.
     */
    TextView icoinTitleText;
    TextView redeemText;
    ProgressWheel firstProgressWheel;
    ProgressWheel secondProgressWheel;
    ImageView firstCircleImage;
    ImageView secondCircleImage;
    ImageView firstTargetIcon;
    ImageView secondTargetIcon;
    ImageView thirdCircleImage;
    TextView firstTargetNumText;
    TextView firstTargetNumBaseText;
    TextView secondTargetNumText;
    TextView secondTargetNumBaseText;
    LinearLayout firstBox;
    LinearLayout secondBox;

    View icoinView;
    RelativeLayout tncLayoutRow;
    LinearLayout preLoginLayout;
    NestedScrollView scrollView;

    TextView titleText;
    TextView issuanceText;
    TextView issuance2Text;
    TextView issuanceDayLeftText;
    TextView redemptionText;
    TextView redemptionDayLeftText;
    TextView recyTitleText;
    RoundedLayout clickLayout;

    GeneralButton loginButton;
    RelativeLayout contentLayout;
    TextView preLoginText;

    ImageView topIconImage;
    ImageView moreImage;
    Button leftButton;
    Button shareButton;
    GeneralButton signInButton;
    SwipeRefreshLayout refreshLayout;

    LinearLayout notificationLayout;
    TextView stampNoText;

    RelativeLayout circleBgLayout;
    ImageView iconImage;

    CardView memberCard;

    RelativeLayout maskLayout;
    TextView statusText;

    WebView descWebView;
    RelativeLayout descLayout;
    View dimView;
    ImageView  readMoreArrow;
    TextView readMoreText;
    TextView tncLinkText;

    View lineView;

    TextView earnedDratetecTitleText;
    TextView earnedDratetecCountText;
    ImageView earnedStampImage;
    RelativeLayout earnedStampLayout;
    RelativeLayout readMore;

    LinearLayout tncLayout;


    /**
     * Looks up every view, sets the initial visibility, attaches listeners, then starts the
     * requests. It runs from onResume and from pull-to-refresh, so each call starts a new round of
     * fetches.
     */
    public final void bindViews() {

        icoinView = rootView.findViewById(R.id.view_icoin);

        icoinTitleText = icoinView.findViewById(R.id.tv_icoin_title);
        redeemText = icoinView.findViewById(R.id.redeemButton);

        firstProgressWheel = icoinView.findViewById(R.id.firstTargetProgressWheel);
        secondProgressWheel = icoinView.findViewById(R.id.secondTargetProgressWheel);
        firstCircleImage = icoinView.findViewById(R.id.firstCircleImageView);
        secondCircleImage = icoinView.findViewById(R.id.secondCircleImageView);
        firstTargetIcon = icoinView.findViewById(R.id.firstTargetIconImageView);
        secondTargetIcon = icoinView.findViewById(R.id.secondTargetIconImageView);
        thirdCircleImage =  icoinView.findViewById(R.id.thirdCircleImageView);
        firstTargetNumText = icoinView.findViewById(R.id.firstTargetTextView_num);
        firstTargetNumBaseText = icoinView.findViewById(R.id.firstTargetTextView_num_base);
        secondTargetNumText = icoinView.findViewById(R.id.secondTargetTextView_num);
        secondTargetNumBaseText = icoinView.findViewById(R.id.secondTargetTextView_num_base);

        firstBox = icoinView.findViewById(R.id.firstbox);
        secondBox = icoinView.findViewById(R.id.secondbox);

        readMore = rootView.findViewById(R.id.rl_read_more);
        tncLayoutRow = rootView.findViewById(R.id.rl_t_and_c);
        preLoginLayout = rootView.findViewById(R.id.ll_pre_login);
        scrollView = rootView.findViewById(R.id.nsv_scroll_view);

        titleText = rootView.findViewById(R.id.tv_title);
        issuanceText = rootView.findViewById(R.id.tv_issuance);
        issuance2Text = rootView.findViewById(R.id.tv_issuance2);
        issuanceDayLeftText = rootView.findViewById(R.id.tv_issuance_day_left);
        redemptionText = rootView.findViewById(R.id.tv_redemation);
        redemptionDayLeftText = rootView.findViewById(R.id.tv_redemation_dayleft);
        recyTitleText = rootView.findViewById(R.id.tv_recy_title);
        clickLayout = rootView.findViewById(R.id.cv_click);
        contentLayout = rootView.findViewById(R.id.rl_vp_content);
        loginButton = rootView.findViewById(R.id.btn_login);
        preLoginText = rootView.findViewById(R.id.tv_prestring);

        topIconImage = rootView.findViewById(R.id.iv_top_icon);
        moreImage = rootView.findViewById(R.id.iv_more);
        leftButton = rootView.findViewById(R.id.btn_left);
        shareButton = rootView.findViewById(R.id.btn_share);
        // loginButton and signInButton use the same id, so the text set on loginButton and the
        // click listener set on signInButton land on the same button.
        signInButton = rootView.findViewById(R.id.btn_login);
        productRecycler = rootView.findViewById(R.id.rv_produce);
        refreshLayout = rootView.findViewById(R.id.srl_refresh);
        shareButton = rootView.findViewById(R.id.btn_share);

        notificationLayout = rootView.findViewById(R.id.rl_in_app_notification_bg);

        stampNoText = rootView.findViewById(R.id.tvStampNo);

        circleBgLayout = rootView.findViewById(R.id.rl_circle_bg);
        iconImage = rootView.findViewById(R.id.iv_icon);
        memberCard = rootView.findViewById(R.id.card_member);

        maskLayout = rootView.findViewById(R.id.rl_mask);
        statusText = rootView.findViewById(R.id.tv_status);

        descWebView = rootView.findViewById(R.id.wvDesc);
        descLayout = rootView.findViewById(R.id.rl_wv_desc);
        dimView = rootView.findViewById(R.id.vWvDim);
        readMoreText = rootView.findViewById(R.id.tv_read_more);
        // readMoreArrow and moreImage both resolve to iv_more.
        readMoreArrow = rootView.findViewById(R.id.iv_more);

        stampImage = rootView.findViewById(R.id.ivStamp);
        stampImage = rootView.findViewById(R.id.ivStamp);
        tncLinkText = rootView.findViewById(R.id.tv_t_and_c);
        lineView = rootView.findViewById(R.id.v_line);

        earnedDratetecTitleText = rootView.findViewById(R.id.tvEarnedDratetecTitle);
        earnedStampImage = rootView.findViewById(R.id.ivASWDratetec);
        earnedDratetecCountText= rootView.findViewById(R.id.tvASWeStampCount);
        earnedStampLayout = rootView.findViewById(R.id.rlEarnedDratetecLayout);

        watsbagRecycler = rootView.findViewById(R.id.rvWatsbagRedemptionProducts);
        watsbagRedemptionLayout = rootView.findViewById(R.id.rlWatsbagRedemptionProducts);

        tncLayout = rootView.findViewById(R.id.ll_tnc);

        // The stamp image and the terms link stay hidden until bindDetail has data to show.
        stampImage.setVisibility(View.INVISIBLE);
        tncLinkText.setVisibility(View.INVISIBLE);
        // The member prompt and its scroll-driven collapse only apply to logged-out users.
        if (AppState.isLoggedIn() != true) {
            preLoginLayout.setVisibility(View.VISIBLE);
            scrollView.setOnScrollChangeListener(new ScrollListener());
        } else {
            preLoginLayout.setVisibility(View.GONE);
        }

        memberCard.setVisibility(View.GONE);

        contentLayout.setVisibility(View.GONE);

        leftButton.setOnClickListener(new BackClickListener());
        tncLayoutRow.setOnClickListener(new TncClickListener());
        signInButton.setOnClickListener(new LoginClickListener());
        refreshLayout.setOnRefreshListener(new RefreshListener());

        // Attaches measureListener to the WebView before any HTML is loaded, so the first layout
        // of the description is measured.
        setupReadMore();

        loginButton.setText(getString(R.string.login_page_login_btn));
        preLoginText.setText(getString(R.string.e_stamp_listing_become_member));
        readMoreText.setText(getString(R.string.card_read_more));
        tncLinkText.setText(getString(R.string.card_tnc));

        // The detail request goes first because its reply triggers the item request.
        fetchDetail();

        fetchDrateTecCount();
    }

    /**
     * Set to true once both icoin targets are reached in bindDetail. Nothing in this class sets it
     * back to false, so it stays true across refreshes.
     */
    boolean icoinClear = false;

    /**
     * Latest measured height of the description container, in pixels. It is written by both layout
     * listeners and read by the read-more toggle.
     */
    int descHeight;

    private boolean isIcoin = false;

    /**
     * Fills the screen from a detail reply and does nothing for null. The icoin panel is only
     * updated when AppState.showICoin is on. The WATSBAG_DRATETEC type swaps the regular product
     * area for the earned-stamp panel. It finishes by loading the description into the WebView.
     */
    public void bindDetail(DratetecDetailResponse.DataBean detail) {
        if (detail == null) {
            return;
        }

        if (AppState.showICoin){

            if (detail.isICoin()) {
                isIcoin = true;
                icoinView.setVisibility(View.VISIBLE);
                // The click handlers are attached only when icoin data is present; without it, the
                // circles and boxes keep their earlier listeners.
                if (detail.getIcoinVO() != null) {
                    View.OnClickListener digitalOnClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle b = new Bundle();
                            b.putString("eventCategory", "Interaction");
                            b.putString("eventAction", "ClickiCoinDigitalPromoEvent");

                            AnalyticsEvents.logEvent(getActivity(), "ClickiCoinDigitalPromoEvent", b);

                            openWebViewFragment(detail.getIcoinVO().getDigitalUrl());
                        }
                    };
                    firstCircleImage.setOnClickListener(digitalOnClickListener);
                    firstBox.setOnClickListener(digitalOnClickListener);

                    View.OnClickListener homeOnClickListener =new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle b = new Bundle();
                            b.putString("eventCategory", "Interaction");
                            b.putString("eventAction", "ClickiCoinHomePromoEvent");

                            AnalyticsEvents.logEvent(getActivity(), "ClickiCoinHomePromoEvent", b);

                            openWebViewFragment(detail.getIcoinVO().getHomeUrl());
                        }
                    };
                    secondCircleImage.setOnClickListener(homeOnClickListener);
                    secondBox.setOnClickListener(homeOnClickListener);
                }
                setHtmlText(icoinTitleText, detail.getDisplayText());
                if (detail.getIcoinVO() != null) {
                // Target values are shown after a slash, so a digital target of "50" reads " /
                // 50".
                firstTargetNumBaseText.setText(" / "+detail.getIcoinVO().getDigitalTarget());
                secondTargetNumBaseText.setText(" / "+detail.getIcoinVO().getHomeTarget());

                firstTargetNumText.setText("$"+GlobalDataStore.getDigitalPoints(drateTecId));
                secondTargetNumText.setText("$"+GlobalDataStore.getHomePoints(drateTecId));

                // Progress is points divided by target. For example, 30 points against "50" gives
                // 0.6. A target string that is not a whole number makes Integer.parseInt throw
                // here.
                float progressFirst = (float)GlobalDataStore.getDigitalPoints(drateTecId) / Integer.parseInt(detail.getIcoinVO().getDigitalTarget());
                float progressSecond = (float)GlobalDataStore.getHomePoints(drateTecId) / Integer.parseInt(detail.getIcoinVO().getHomeTarget());

                // At or above the target, the wheel is pinned to 1 and the circle switches to the
                // reached style; below it, the raw fraction is used.
                if (progressFirst >= 1) {
                    firstProgressWheel.setProgress(1);
                    firstProgressWheel.setBarColor(getResources().getColor(R.color.white));
                    firstTargetIcon.setImageResource(R.drawable.ic_dollar_sign);
                    firstCircleImage.setImageResource(R.drawable.circle_blue_66dp);
                } else {
                    try {
                        firstProgressWheel.setProgress(progressFirst);
                    } catch (Exception e) { }
                }

                if (progressSecond >= 1) {
                    secondProgressWheel.setProgress(1);
                    secondProgressWheel.setBarColor(getResources().getColor(R.color.white));
                    secondTargetIcon.setImageResource(R.drawable.ic_dollar_sign);
                    secondCircleImage.setImageResource(R.drawable.circle_red_66dp);
                } else {
                    try {
                        secondProgressWheel.setProgress(progressSecond);
                    } catch (Exception e) { }
                }

                // Both targets reached: the third circle shows the redeem icon and icoinClear is
                // set.
                if (progressFirst >= 1 && progressSecond >=1) {
                    thirdCircleImage.setImageResource(R.drawable.icon_redeem);
                    redeemText.setText(getString(R.string.icoin_redemption_ready));

                    icoinClear=true;
                    // On the first bind, itemAdapter is still null because bindProductList runs
                    // after bindDetail. The exception is swallowed, and icoinClear reaches the new
                    // adapter through its constructor instead.
                    try{
                        itemAdapter.setRedeemableFlag(true);
                    }
                    catch (Exception ex)
                    {

                    }

                }
                }

            } else if (!detail.isICoin()) {
                icoinView.setVisibility(View.GONE);
            }

        }

        titleText.setText(detail.getTitle());

        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.default_offer);
        Glide.with(getContext()).load(detail.getImage()).apply(requestOptions).into(topIconImage);

        description = detail.getDescription();

        if (detail.isICoin()) {
            // Removes the %s placeholder from the label. The end date, held in epoch milliseconds,
            // goes in the second text view as dd/MM/yyyy.
            issuanceText.setText(getString(R.string.dratetec_main_page_end_date_coin).replace("%s", ""));
            issuance2Text.setText(DateFormat.format("dd/MM/yyyy", new java.util.Date(detail.getIssueEndDate())).toString());
        } else {
            issuanceText.setText(getString(R.string.dratetec_main_page_end_date).replace("%s", ""));
            issuance2Text.setText(DateFormat.format("dd/MM/yyyy", new java.util.Date(detail.getIssueEndDate())).toString());
        }

        // Example: 1 day left uses the singular format, and 3 days left uses the plural format
        // with "3". Zero or fewer days hides the text.
        if (detail.getIssueEndDateRemain() > 0) {
            logClassName("is remain bigger 1");
            
            String tillLeftFormat = getString(R.string.e_stamp_listing_item_till_left_day);
            if (detail.getIssueEndDateRemain() > 1) {
                tillLeftFormat = getString(R.string.e_stamp_listing_item_till_left);
            }

            issuanceDayLeftText.setVisibility(View.VISIBLE);
            issuanceDayLeftText.setText(String.format(tillLeftFormat, String.valueOf(detail.getIssueEndDateRemain())));
        } else {
            issuanceDayLeftText.setVisibility(View.GONE);
        }

        // The brand colour must be a string Color.parseColor accepts, such as "#RRGGBB"; an empty
        // value leaves the backgrounds as they are.
        if (!TextUtils.isEmpty(detail.getBrandColor())) {
            circleBgLayout.setBackgroundColor(Color.parseColor(detail.getBrandColor()));
            stampNoText.setBackgroundColor(Color.parseColor(detail.getBrandColor()));
        }

        // isWatsBag is read before the type check below sets it. On the first bind of a
        // WATSBAG_DRATETEC detail it is still false, so getIconImage loads; later binds use
        // getIconImageList.
        if(isWatsBag==true){
            Glide.with(getContext()).load(detail.getIconImageList()).into(iconImage);
        }
        else {
            Glide.with(getContext()).load(detail.getIconImage()).into(iconImage);
        }

        if (detail.getType().equalsIgnoreCase("WATSBAG_DRATETEC")) {

            isWatsBag = true;

            DebugLog.d("MB_drateTec_Page_2_Fragment","!!!!!!NOT_START   "+detail.getIssueEndDate());
            issuanceText.setText(getString(R.string.dratetecPromotion_label_journeyEndDate).replace("%s",""));
            issuance2Text.setText(DateFormat.format("dd/MM/yy",new java.util.Date(detail.getIssueEndDate())).toString());


            // An expired detail hides the days-left text, but the check right after shows it again
            // whenever days remain.
            if(detail.isIsExpired()==true){
                issuanceDayLeftText.setText("");
                issuanceDayLeftText.setVisibility(View.GONE);
            }
            if (detail.getIssueEndDateRemain() > 0) {
                logClassName("is remain bigger 1");
                String tillLeftFormat = getString(R.string.e_stamp_listing_item_till_left_day);
                if (detail.getIssueEndDateRemain() > 1) {
                    tillLeftFormat = getString(R.string.e_stamp_listing_item_till_left);
                }

                issuanceDayLeftText.setVisibility(View.VISIBLE);
                issuanceDayLeftText.setText(String.format(tillLeftFormat, String.valueOf(detail.getIssueEndDateRemain())));
            }


            // In this mode, the earned-stamp panel opens the detail page in place of clickLayout,
            // and the regular product list and its title are hidden.
            clickLayout.setVisibility(View.GONE);
            clickLayout.setOnClickListener(null);



            earnedStampLayout.setOnClickListener(new DetailClickListener());

            earnedStampLayout.setVisibility(View.VISIBLE);

            earnedDratetecTitleText.setText(getString(R.string.dratetec_main_page_earned)  );




            // Shows -1 when no matching stamp list entry has arrived yet.
            earnedDratetecCountText.setText(String.valueOf(stampsOfUser));

            Glide.with(getContext()).load(detail.getIconImage()).into(earnedStampImage);

            recyTitleText.setVisibility(View.GONE);

            lineView.setVisibility(View.GONE);

            productRecycler.setVisibility(View.GONE);

            stampNoText.setVisibility(View.GONE);

            watsbagRedemptionLayout.setVisibility(View.VISIBLE);
            earnedStampLayout.setVisibility(View.VISIBLE);


            tncLayout.setVisibility(View.VISIBLE);

        } else {

            if (AppState.isLoggedIn() != true) {
                // INVISIBLE keeps the layout's space while removing the tap target for logged-out
                // users.
                clickLayout.setVisibility(View.INVISIBLE);
                clickLayout.setOnClickListener(null);


            } else {

                clickLayout.setVisibility(View.VISIBLE);
                clickLayout.setOnClickListener(new DetailClickListener());
            }

            earnedStampLayout.setVisibility(View.GONE);

            // The stamp count for a non-WATSBAG_DRATETEC promotion comes from GlobalDataStore
            // rather than stampsOfUser.
            stampNoText.setText(GlobalDataStore.getDratetecStamps(drateTecId));

            stampNoText.invalidate();
            stampNoText.requestLayout();


        }


        if (isWatsBag == true){
            AnalyticsEvents.logScreenView(getActivity(), "dratetec/hk_promo/collection-detail");
        }


        // htmlPath is the text shared by ShareClickListener, and tncUrl is the content for the
        // terms page; both stay null until a detail has been bound.
        htmlPath = detail.getHtmlPath();
        shareButton.setOnClickListener(new ShareClickListener());

        tncUrl = detail.getTnc();


        // Expired promotions get the mask overlay and the expired label; the rest get the
        // redeemable label.
        if (detail.isIsExpired()) {
            maskLayout.setVisibility(View.VISIBLE);
        } else {
            maskLayout.setVisibility(View.GONE);
        }

        if (detail.isIsExpired()) {
            statusText.setText(getString(R.string.dratetec_main_page_expired));
        } else {
            statusText.setText(getString(R.string.dratetec_main_page_redeemable));
        }

        stampImage.setVisibility(View.VISIBLE);
        tncLinkText.setVisibility(View.VISIBLE);

        int blackColor = ContextCompat.getColor(getContext(), R.color.black);
        statusText.setBackgroundColor(blackColor);

        // load web view
        String htmlText = "<html><head>" +
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">" +
                "<style>span {word-wrap:break-word;} img {max-width:100%;height: auto;} a, div, span, p {font-family: Arial !important;}</style>" +
                "</head>" +
                "<body style='margin:0; padding:0;'>" + detail.getDescription() + "</body></html>";

        // Escaped angle brackets become real tags, so "&lt;b&gt;" in the description renders as
        // bold. The replacement runs over the whole page string.
        htmlText = htmlText.replaceAll("&lt;", "<");
        htmlText = htmlText.replaceAll("&gt;", ">");

        descWebView.getSettings().setJavaScriptEnabled(true);
        // The page is loaded with no base URL, using the encoding from Utils.
        descWebView.loadDataWithBaseURL(null, htmlText, "text/html", Utils.encoding, null);


        try {
            // The screen name joins brand, id and title; for example, brand "x", id 7 and title
            // "Sale" give "my-account/dratetec/x/7|Sale".
            AnalyticsEvents.logScreenView(getActivity(),"my-account/dratetec/"+detail.getBrand()+"/"+detail.getId()+"|"+detail.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Builds a new adapter on each call, using the current stampsOfUser, isIcoin, icoinClear and
     * isWatsBag. It returns early until a detail has arrived, because the adapter needs its icon
     * image.
     */
    public void bindProductList(ArrayList<DratetecItemListResponse.DataBean> productList) {
        if (stampDetail == null) {
            return;
        }


        // WATSBAG_DRATETEC promotions use a single vertical list; the others use a two-column
        // grid.
        if (isWatsBag == true){
            layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);

        }

        else {

            layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        }




        itemAdapter = new DratetecListAdapter2(getActivity(), productList,stampDetail.getIconImage(),stampsOfUser, isIcoin, icoinClear, isWatsBag);


        RecyclerView mRecyclerView;

        if (isWatsBag==true){
            mRecyclerView = watsbagRecycler;
        }
        else {
            mRecyclerView = productRecycler;
        }

        // Nested scrolling is off so the surrounding NestedScrollView does the scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(itemAdapter);

        recyTitleText.setText(getString(R.string.e_stamp_listing_total_offer));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DratetecItemListEvent event) {
        // Decremented before the isHKDratetec check, so those events still count against this
        // screen's pending requests.
        pendingRequests--;

        if (event.isHKDratetec()) {
            return;
        }

        // When logged out, no stamp list request is made, so this reply is the one that has to
        // stop the refresh spinner.
        if (AppState.isLoggedIn() != true) {
            refreshLayout.setRefreshing(false);
        }

        if (event.isSuccess()) {

            logClassName("item called + "+event.getEvent().toString());


            // Kept so the stamp list handler can bind it if that reply arrives last.
            itemList = event.getEvent().getData();

            // open the product requested by a pending deep link
            if ( AppState.pendingDeepLink ) {
                // Re-sends the deep-linked product as a "youMayAlsoLike" broadcast, which the
                // receiver opens as a product page. The flag is then cleared so the link opens
                // only once.
                Intent intent = new Intent("youMayAlsoLike");
                intent.putExtra("id", AppState.deepLinkDratetecId);

                intent.putExtra("pid", AppState.deepLinkProductId);

                getActivity().sendBroadcast(intent);

                AppState.pendingDeepLink = false;
                stampImage.setVisibility(View.VISIBLE);
                tncLinkText.setVisibility(View.VISIBLE);
            }

            // Binds only after every outstanding request has been answered.
            if ( pendingRequests <= 0 ) {
                bindDetail(stampDetail);
                bindProductList(itemList);
                hideLoading();
            }
        } else {
            hideLoading();
            ToastUtils.show(event.getMessage());
        }
    }

    /**
     * Handles the stamp list reply: it stores the list, picks out this promotion's stamp count,
     * and binds if it is the last reply.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DrateTecListEvent event) {
        refreshLayout.setRefreshing(false);
        pendingRequests--;

        if (event.isSuccess()) {

            // The whole list is kept in GlobalDataStore.
            GlobalDataStore.setDratetecList(event.getEvent());
            for (DrateTecListResponse.DataBean item : event.getEvent().getData()) {
                // Ids are compared as strings, so an item id of 15 matches a drateTecId of "15".
                // If several entries match, the last one wins.
                if (String.valueOf(item.getId()).equalsIgnoreCase(drateTecId)) {
                    stampsOfUser = item.getStampsOfUser();
                }
            }

            if ( pendingRequests <= 0 ) {
                bindDetail(stampDetail);

                bindProductList(itemList);

                hideLoading();
            }
        } else {
            // On failure, a banner appears; tapping it hides the banner and retries only the stamp
            // list request.
            notificationLayout.setVisibility(View.VISIBLE);
            notificationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notificationLayout.setVisibility(View.GONE);
                    fetchDrateTecCount();
                }
            });
        }
    }

    String description;

    String tncUrl;

    String htmlPath;


    /**
     * Runs on each layout of the WebView before the first read-more tap. A description at least
     * 140dp tall gets the dim overlay. Its container is then cut to 140dp after a 100 ms delay,
     * which applies the new size outside the current layout pass. The getActivity checks skip the
     * resize if the fragment has been detached by then.
     */
    View.OnLayoutChangeListener measureListener = new View.OnLayoutChangeListener(){
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            descHeight = descLayout.getMeasuredHeight();

            // collapse long descriptions to 140dp and show the dim overlay
            if ( descHeight >= Utils.dpToPx(140, getActivity()) ) {
                dimView.setVisibility(View.VISIBLE);
                readMore.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            if (getActivity().getResources() != null) {
                                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(140, getActivity()));
                                descLayout.setLayoutParams(param);
                            }
                        }
                    }
                }, 100);
            } else {
                dimView.setVisibility(View.GONE);
                // The read-more row is shown in both cases; only the dim overlay depends on the
                // height.
                readMore.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Replaces measureListener after the first read-more tap. While collapsed (dim visible), a
     * container height of 120dp or more is clamped to 120dp. Otherwise the container is set to
     * fill its parent.
     */
    View.OnLayoutChangeListener contentHeightListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

            String.format("%s: top=%d, bottom=%d, content height=%d",
                    Thread.currentThread().getStackTrace()[2].getMethodName(), top, bottom, descWebView.getContentHeight());


            descHeight = descLayout.getMeasuredHeight();

            DebugLog.d("height","heightheight123:"+descHeight+", "+descWebView.getHeight()+", "+Utils.dpToPx(120, getActivity()));

            // While collapsed, heights at or above 120dp are clamped to 120dp; otherwise the
            // layout fills the parent.
            if ( descHeight >= Utils.dpToPx(120, getActivity()) && dimView.getVisibility() == View.VISIBLE ) {

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(120, getActivity()));
                descLayout.setLayoutParams(param);
            } else {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                descLayout.setLayoutParams(param);
            }
        }
    };

    /**
     * Wires the collapsible description: measureListener handles the initial size, and the
     * read-more tap toggles between collapsed and expanded.
     */
    public void setupReadMore() {
        descWebView.setVisibility(View.VISIBLE);

        descWebView.addOnLayoutChangeListener(measureListener);

        readMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing contentHeightListener before adding it keeps repeated taps from
                // stacking copies of it.
                descWebView.removeOnLayoutChangeListener(measureListener);
                descWebView.removeOnLayoutChangeListener(contentHeightListener);
                descWebView.addOnLayoutChangeListener(contentHeightListener);

                // toggle between the collapsed and the expanded description
                int paramHeightStr;
                // Collapses when the last measured height is above 140dp, and expands otherwise.
                // After an expand, the next layout measures the full height, so the next tap
                // collapses. After a collapse, contentHeightListener clamps the height to 120dp,
                // below 140dp, so the next tap expands.
                if (descHeight > Utils.dpToPx(140, getActivity())) {
                    paramHeightStr = Utils.dpToPx(140, getActivity());

                    readMoreArrow.setImageResource(R.drawable.arrow_down_blue);
                    readMoreText.setText(R.string.card_read_more);

                    dimView.setVisibility(View.VISIBLE);
                } else {
                    paramHeightStr = LinearLayout.LayoutParams.WRAP_CONTENT;

                    readMoreArrow.setImageResource(R.drawable.arrow_up_blue);
                    readMoreText.setText(R.string.card_read_less);

                    dimView.setVisibility(View.GONE);
                }

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, paramHeightStr);
                descLayout.setLayoutParams(param);

            }
        });
    }

    /**
     * Pull-to-refresh reruns bindViews, which looks up the views again and starts a new round of
     * requests.
     */
    protected class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            bindViews();
        }
    }

    protected class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // With an empty back stack inside MB_drateTec_activity there is nothing to pop, so the
            // activity finishes instead.
            if (getHostFragmentManager().getBackStackEntryCount() == 0 && getActivity() instanceof MB_drateTec_activity) {
                requireActivity().finish();
            } else {
                onBackPressed();
            }
        }
    }


    /**
     * Shares htmlPath as plain text, with the current title as the subject.
     */
    protected class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String sub = titleText.getText().toString();
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, sub);
            sendIntent.putExtra(Intent.EXTRA_TEXT, htmlPath);
            DrateTecListingFragment.this.startActivity(Intent.createChooser(sendIntent, "Share URL"));
        }
    }

    /**
     * Opens the terms page with tncUrl, which is null if no detail has been bound yet.
     */
    protected class TncClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            MB_drateTec_TnC_Fragment fragment = new MB_drateTec_TnC_Fragment();
            fragment.title = getString(R.string.e_voucher_add_tnc_click);
            fragment.content = tncUrl;

            replaceFragment(fragment, getId());
        }
    }

    /**
     * Opens the login screen and records this promotion in AppState. It also registers a
     * "dratetec_login" deep link so the flow can come back here after login.
     */
    protected class LoginClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(requireContext(), SimplifiedLoginActivity.class));
            AppState.deepLinkDratetecId = drateTecId;
            AppState.pendingDratetecLogin = true;

            DeepLinkHandler.setDeepLink(new Pair<String, Object>("dratetec_login", this));
        }
    }

    /**
     * Opens the detail page for this promotion; it is attached to clickLayout or the earned-stamp
     * panel, depending on the type.
     */
    protected class DetailClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Fragment newFragment = new DratetecDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", drateTecId);
            newFragment.setArguments(bundle);

            replaceFragment(newFragment, getId());
        }
    }

    /**
     * Installed only for logged-out users. Scrolling down collapses the member prompt and
     * scrolling up expands it again; the login check is repeated in case the user logs in
     * meanwhile.
     */
    protected class ScrollListener implements NestedScrollView.OnScrollChangeListener {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (scrollY > oldScrollY && AppState.isLoggedIn() != true) {
                Utils.collapse(preLoginLayout);
            }

            if (scrollY < oldScrollY && AppState.isLoggedIn() != true) {
                Utils.expand(preLoginLayout);
            }
        }
    }

    /**
     * Used by the icoin circles to open their digital or home URL in a web page that replaces this
     * fragment.
     */
    public final void openWebViewFragment (String url) {
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.title = getString(R.string.icoin_redemption_link);
        webViewFragment.url = url;

        replaceFragment(webViewFragment, getId());
    }

    // One tier of the redeem list that VoucherPointAdapter shows.
    public class RedeemItem {
        public String combination;
        public String tierCode;
        public String tierCopy;
        public String redeemStatus;
        public boolean enabled;
        public boolean isSelected;
        public boolean isOfferEnroll = false;
    }
}
