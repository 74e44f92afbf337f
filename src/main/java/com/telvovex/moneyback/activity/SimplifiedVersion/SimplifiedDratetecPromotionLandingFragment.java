/*
 * Shows the landing page for one promotion. onCreateView binds the views, wires the scroll, image,
 * description and button listeners, builds the redemption list adapter, and then sends a detail
 * request and an item-list request through ApiClient. Both responses come back as EventBus events.
 * A shared pendingRequests counter lets whichever response arrives second bind the header,
 * description, iCoin progress and product list, and then open any product detail queued in
 * AppState. The description WebView is collapsed to a fixed height with a read-more row, and
 * scrolling past the banner switches the toolbar between transparent and solid.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.developer.progressx.ProgressWheel;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.others.WebViewFragment;
import com.telvovex.moneyback.model.StaticContentModel;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecDetailEvent;
import com.telvovex.moneyback.rest.event.Dratetec.DratetecItemListEvent;
import com.telvovex.moneyback.rest.event.TandCContentResponseEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecDetailResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecItemListResponse;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.ui.adapter.DratetecRedemptionAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.GlobalDataStore;
import app.util2.StatusCodeChecks;
import app.util2.Utils;

import java.util.ArrayList;

import net.soulwolf.widget.ratiolayout.widget.RatioCardView;
import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Landing page for one e-stamp promotion. The caller must set dratetecId and dratetecName before the
 * view is created, because onCreateView starts the requests and builds the adapter from them. The
 * page renders only after both the detail and the item-list responses have come back.
 */
public class SimplifiedDratetecPromotionLandingFragment extends BaseFragment implements DratetecRedemptionAdapter.OnRedeemClickListener {

    /**
     * getClass gives the runtime class, so a subclass logs under its own name.
     */
    public final String logTag = getClass().getSimpleName();
    /**
     * Captured in onCreateView and used for Glide, the adapter and colour lookups, so it is null
     * until the view is created.
     */
    public Context fragmentContext;
    public View rootView;

    /**
     * This bound layout acts as the toolbar: updateToolbarOnScroll fades its background in and
     * out.
     */
    @BindView(R.id.rlRoot)
    public RelativeLayout toolbar;
    @BindView(R.id.rivDratetec)
    public RatioImageView rivDratetec;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvEarnedDrateTec)
    public TextView tvEarnedDrateTec;
    /**
     * Holds the description HTML; each layout change of this view reruns
     * descriptionLayoutListener.
     */
    @BindView(R.id.wvDesc)
    public WebView wvDesc;
    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.btnCustomBack)
    public ImageView btnCustomBack;
    @BindView(R.id.tvICoinIssueEndDate)
    public TextView tvICoinIssueEndDate;
    @BindView(R.id.tvICoinIssueEndDateRemain)
    public TextView tvICoinIssueEndDateRemain;

    /**
     * Container whose measured height decides collapsing and whose layout params set the collapsed
     * or expanded height.
     */
    @BindView(R.id.rl_wvDesc)
    public FrameLayout rl_wvDesc;
    @BindView(R.id.rlReadMore)
    public RelativeLayout rlReadMore;
    @BindView(R.id.rlTNC)
    public RelativeLayout rlTNC;
    @BindView(R.id.tvReadMore)
    public TextView tvReadMore;
    @BindView(R.id.tvTNC)
    public TextView tvTNC;
    @BindView(R.id.tvRedemptionProducts)
    public TextView tvRedemptionProducts;
    @BindView(R.id.rcvTitle)
    public RatioCardView rcvTitle;
    /**
     * Dim overlay, shown only while the description is collapsed.
     */
    @BindView(R.id.vDim)
    public View vWvDim;
    @BindView(R.id.sv_root)
    public NestedScrollView sv_root;

    @BindView(R.id.rvMainContent)
    public RecyclerView rvMainContent;
    /**
     * Its text switches to the ready label only when both iCoin targets are met.
     */
    @BindView(R.id.redeemButton) public TextView redeemButton;

    /**
     * Created in setupRecyclerView with the initial empty productList; later lists reach it
     * through setEstamps.
     */
    public DratetecRedemptionAdapter adapter;

    /**
     * Remembers the current toolbar state so the fade animations run once per threshold crossing,
     * not on every scroll event.
     */
    public boolean isToolbarSolid = false;
    /**
     * Raised by 2 in loadDratetecData and lowered by each response handler, whether the response
     * succeeded or failed. Binding happens only on a successful response that brings it to zero or
     * below.
     */
    public int pendingRequests = 0;

    /**
     * Set by the caller; shown in tvEarnedDrateTec and the solid toolbar title, and passed as
     * ownedStamps to detail fragments.
     */
    public String dratetecName;
    /**
     * Set by the caller and sent with both requests; bindDratetecDetail may overwrite it.
     */
    public String dratetecId;
    /**
     * Starts empty so the adapter has a list before the item-list response replaces this
     * reference.
     */
    public ArrayList<DratetecItemListResponse.DataBean> productList = new ArrayList<>();
    /**
     * In dp units; each comparison converts it with Utils.toPixelsByXdpi.
     */
    public int descriptionMaxHeight = 0;
    /**
     * Last measured pixel height of rl_wvDesc, recorded by descriptionLayoutListener and compared
     * in onReadMoreClicked.
     */
    public int descriptionHeight = 0;
    /**
     * Null until the detail response arrives; showTermsDialog and the iCoin display text read it.
     */
    public DratetecDetailResponse.DataBean dratetecDetail;
    /**
     * Set during binding; openFullScreenImage does nothing while it is null.
     */
    public String imageUrl;

    /**
     * Shown only when AppState.isFirstOpen is set and the promotion is marked iCoin.
     */
    @BindView(R.id.view_icoin) public LinearLayout view_icoin;
    @BindView(R.id.tv_icoin) public TextView tv_icoin;

    /**
     * Digital target box; a tap opens the digital URL from icoinVO.
     */
    @BindView(R.id.firstbox) public LinearLayout firstbox;
    @BindView(R.id.firstCircleImageView) public ImageView firstCircleImageView;
    @BindView(R.id.firstTargetIconImageView) public ImageView firstTargetIconImageView;
    @BindView(R.id.firstTargetProgressWheel) public ProgressWheel firstTargetProgressWheel;
    @BindView(R.id.firstTargetTextView_num) public TextView firstTargetTextView_num;
    @BindView(R.id.firstTargetTextView_num_base) public TextView firstTargetTextView_num_base;

    /**
     * Home target box; a tap opens the home URL from icoinVO.
     */
    @BindView(R.id.secondbox) public LinearLayout secondbox;
    @BindView(R.id.secondCircleImageView) public ImageView secondCircleImageView;
    @BindView(R.id.secondTargetIconImageView) public ImageView secondTargetIconImageView;
    @BindView(R.id.secondTargetProgressWheel) public ProgressWheel secondTargetProgressWheel;
    @BindView(R.id.secondTargetTextView_num) public TextView secondTargetTextView_num;
    @BindView(R.id.secondTargetTextView_num_base) public TextView secondTargetTextView_num_base;

    /**
     * Switched to the redeem icon only when both targets are reached.
     */
    @BindView(R.id.thirdCircleImageView) public ImageView thirdCircleImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_simplified_dratetec_promotion_landing, container, false);
        // Binding has to come first, because every setup call below touches bound views.
        ButterKnife.bind(this, rootView);
        fragmentContext = getContext();
        // Language "en" collapses the description at 80 dp; any other language code uses 90 dp.
        if (AppState.languageCode.equals("en")) {
            descriptionMaxHeight = 80;
        } else {
            descriptionMaxHeight = 90;
        }
        // Listeners and the adapter are set up before the requests go out, since both response
        // handlers call adapter.setEstamps.
        setupListeners();
        setupRecyclerView();
        loadDratetecData();
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TandCContentResponseEvent event) {
        // Runs for both success and failure, so the loading indicator closes either way.
        hideLoading();
        if (event.isSuccess()) {
            // A maintenance response stores nothing and opens no dialog.
            if (event.getResponse().isMaintenance()) {
                return;
            }

            // The "en" response is cached in tandCContent; any other language goes to
            // tandCContentBackup.
            if (event.getLanguage().equals("en"))
                AppState.tandCContent = event.getResponse();
            else
                AppState.tandCContentBackup = event.getResponse();

            ArrayList<StaticContentModel> contents = event.getResponse().getData();
            // Each entry keyed APPTNC opens its own dialog, so duplicate keys would open several
            // dialogs.
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i).getKey().equals("APPTNC")) {
                    SimplifiedDialogFragment dialog = new SimplifiedDialogFragment();
                    dialog.setTitle(getString(R.string.about_us_tandc));
                    dialog.setContent(contents.get(i).getContent());
                    dialog.setTncMode(true);
                    dialog.show(getFragmentManager(), "");
                }
            }
        } else {
            // On failure, a generic dialog shows the event's message.
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DratetecDetailEvent event) {
        DebugLog.logError(logTag, "DratetecDetailEvent");
        // The counter drops before success is checked, so a failed detail response still counts as
        // arrived.
        pendingRequests--;

        if (event.isSuccess()) {
            // Stored even while the item list is pending, so the item-list handler can bind it
            // when it arrives second.
            dratetecDetail = event.getEvent().getData();

            // Example: after loadDratetecData the counter is 2. The first response takes it to 1
            // and binds nothing; the second takes it to 0 and binds.
            if (pendingRequests <= 0) {
                hideLoading();
                bindDratetecDetail(dratetecDetail, productList);
                adapter.setEstamps(productList);
                openPendingProductDetail();
            }
        } else if (StatusCodeChecks.isCode4020(event.getEvent()) || StatusCodeChecks.isCode4405(event.getEvent()) || StatusCodeChecks.isCode4400(event.getEvent())) {
            final SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
            simpleDialogFragment.setDialogType(1);
            simpleDialogFragment.setTitle(getString(R.string.general_oops));
            simpleDialogFragment.setExtraButtonLabel(getString(R.string.general_dismiss));
            simpleDialogFragment.setMessage(getString(R.string.e_stamp_error_expire));
            // Dismissing the dialog also pops this page off the back stack.
            simpleDialogFragment.setExtraListener(view -> onOopsDialogDismissed(simpleDialogFragment, view));
            simpleDialogFragment.show(getHostFragmentManager(), "");
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(DratetecItemListEvent event) {
        DebugLog.logError(logTag, "DratetecItemListEvent");
        // Counted before success is checked, as in the detail handler.
        pendingRequests--;

        if (event.isSuccess()) {
            // A maintenance response returns before hideLoading and binding, and leaves
            // productList unchanged.
            if (event.getEvent().isMaintenance()) {
                return;
            }

            // This replaces the list reference that the adapter was built with, which is why
            // setEstamps is called below.
            productList = event.getEvent().getData();

            // If this response comes last, dratetecDetail is whatever the detail response stored. If
            // that is still null, bindDratetecDetail returns early, but the adapter still gets the
            // products.
            if (pendingRequests <= 0) {
                hideLoading();
                bindDratetecDetail(dratetecDetail, productList);
                adapter.setEstamps(productList);
                openPendingProductDetail();
            }
        } else {
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    /**
     * Closes the dialog first, then navigates back.
     */
    private void onOopsDialogDismissed(SimpleDialogFragment dialog, View view) {
        dialog.dismiss();
        onBtnBackClicked();
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logError(logTag, "onResume");
        // Posting defers the scroll until pending layout has run, so the page starts at the top
        // each time it resumes.
        sv_root.post(() -> {
            scrollToTop();
        });
    }

    private void scrollToTop() {
        sv_root.scrollTo(0, 0);
    }

    public void bindDratetecDetail(DratetecDetailResponse.DataBean data, ArrayList<DratetecItemListResponse.DataBean> products) {
        if (data == null)
            return;

        // Screen path example: brand "B", id 12, title "T" gives "my-account/dratetec/B/12|T".
        AnalyticsEvents.logScreenView(getActivity(), "my-account/dratetec/" + data.getBrand() + "/" + data.getId() + "|" + data.getTitle());

        // Kept for the full-screen viewer; the same URL loads into the banner, with default_offer
        // as the placeholder.
        imageUrl = data.getImageSimplifiedVersion();

        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.default_offer);
        Glide.with(fragmentContext).load(data.getImageSimplifiedVersion()).apply(requestOptions).into(rivDratetec);

        tvEarnedDrateTec.setText(dratetecName);

        // Wraps the description in a UTF-8 page that scales images to the view width, forces Arial
        // and sets 16pt text with no margin.
        String header = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">" +
                "<style>span {word-wrap:break-word;} img {max-width:100%;height: auto;} a, div, span, p {font-family: Arial !important;}</style></head>" +
                "<body style='margin:0; padding:0;'><div style='font-size:16pt;'>" ;
        String footer = "</div></body></html>";
        String html = header+data.getDescription()+footer;
        // Turns escaped tags back into markup, so "&lt;b&gt;x&lt;/b&gt;" renders x in bold.
        html = html.replaceAll("&lt;", "<");
        html = html.replaceAll("&gt;", ">");
        wvDesc.getSettings().setJavaScriptEnabled(true);
        wvDesc.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);


        // Example: three products turn "[num]" into "3".
        tvRedemptionProducts.setText(getString(R.string.simplified_label_redemptionProducts).replace("[num]", "" + products.size()));

        // When this is false, view_icoin keeps whatever visibility the layout gave it.
        if (AppState.isFirstOpen && data.isICoin()) {
            view_icoin.setVisibility(View.VISIBLE);

            String ISSUE_END_DATE = data.getIssueEndDateStr();
            String inputFormat = "yyyy-MM-dd HH:mm:ss";
            String outputFormat = "dd/MM/yyyy";
            // Reformats from the yyyy-MM-dd HH:mm:ss pattern to dd/MM/yyyy.
            ISSUE_END_DATE = Utils.convertDateFormat(ISSUE_END_DATE, inputFormat, outputFormat);
            tvICoinIssueEndDate.setText(ISSUE_END_DATE);

            int remainDay = data.getIssueEndDateRemain();
            if (remainDay > 0) {
                // Example: 5 remaining days turn "%s" into "5". A count of zero or less hides the
                // label with INVISIBLE, which keeps its space.
                tvICoinIssueEndDateRemain.setText(getString(R.string.simplified_label_days_left).replace("%s", ""+remainDay));
                tvICoinIssueEndDateRemain.setVisibility(View.VISIBLE);
            } else {
                tvICoinIssueEndDateRemain.setVisibility(View.INVISIBLE);
            }


            // Without icoinVO, only the date and display text are filled in; the wheels and box
            // listeners are left as they are.
            if (data.getIcoinVO() != null) {
                View.OnClickListener openDigitalClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("eventCategory", "Interaction");
                        bundle.putString("eventAction", "ClickiCoinDigitalPromoEvent");
                        AnalyticsEvents.logEvent(getActivity(), "ClickiCoinDigitalPromoEvent", bundle);

                        // The URL is read from the captured data at click time.
                        openWebViewFor(SimplifiedDratetecPromotionLandingFragment.this, data.getIcoinVO().getDigitalUrl());
                    }
                };
                firstCircleImageView.setOnClickListener(openDigitalClickListener);
                firstbox.setOnClickListener(openDigitalClickListener);

                View.OnClickListener openHomeClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("eventCategory", "Interaction");
                        bundle.putString("eventAction", "ClickiCoinHomePromoEvent");
                        AnalyticsEvents.logEvent(getActivity(), "ClickiCoinHomePromoEvent", bundle);

                        openWebViewFor(SimplifiedDratetecPromotionLandingFragment.this, data.getIcoinVO().getHomeUrl());
                    }
                };
                secondCircleImageView.setOnClickListener(openHomeClickListener);
                secondbox.setOnClickListener(openHomeClickListener);

                // dratetecId is replaced here by the id from the response. Later redeem and detail
                // navigation use this value.
                dratetecId = data.getId() + "";

                // Each target is shown after " / " next to the current points, prefixed with "$".
                firstTargetTextView_num_base.setText(" / " + data.getIcoinVO().getDigitalTarget());
                secondTargetTextView_num_base.setText(" / " + data.getIcoinVO().getHomeTarget());
                firstTargetTextView_num.setText("$" + GlobalDataStore.getDigitalPoints(dratetecId));
                secondTargetTextView_num.setText("$" + GlobalDataStore.getHomePoints(dratetecId));

                // Example: 30 digital points against target "60" give 0.5, a half wheel; 75 points
                // give 1.25, which the branch below caps at a full wheel.
                float digitalPt = GlobalDataStore.getDigitalPoints(dratetecId);
                float digitalTarget = Integer.parseInt(data.getIcoinVO().getDigitalTarget());
                float digitalProgress = digitalPt / digitalTarget;

                float homePt = GlobalDataStore.getHomePoints(dratetecId);
                float homeTarget = Integer.parseInt(data.getIcoinVO().getHomeTarget());
                float homeProgress = homePt / homeTarget;

                // A reached target fills its wheel in white and swaps in the dollar icon; the
                // digital circle turns blue and the home circle red.
                if (digitalProgress >= 1) {
                    firstTargetProgressWheel.setProgress(1);
                    firstTargetProgressWheel.setBarColor(getResources().getColor(R.color.white));
                    firstTargetIconImageView.setImageResource(R.drawable.ic_dollar_sign);
                    firstCircleImageView.setImageResource(R.drawable.circle_blue_66dp);
                } else {
                    // Any exception from setProgress is swallowed, leaving the wheel as it was.
                    try {
                        firstTargetProgressWheel.setProgress(digitalProgress);
                    } catch (Exception ignored) {
                    }
                }
                if (homeProgress >= 1) {
                    secondTargetProgressWheel.setProgress(1);
                    secondTargetProgressWheel.setBarColor(getResources().getColor(R.color.white));
                    secondTargetIconImageView.setImageResource(R.drawable.ic_dollar_sign);
                    secondCircleImageView.setImageResource(R.drawable.circle_red_66dp);
                } else {
                    try {
                        secondTargetProgressWheel.setProgress(homeProgress);
                    } catch (Exception ignored) {
                    }
                }
                // Only when both targets are met do the third circle and the redeem button change.
                if (digitalProgress >= 1 && homeProgress >= 1) {
                    thirdCircleImageView.setImageResource(R.drawable.icon_redeem);
                    redeemButton.setText(getString(R.string.icoin_redemption_ready));
                }
            }
            // "en" gives the display text 3 lines; other languages get 2.
            if(AppState.languageCode.equals("en")) {
                tv_icoin.setLines(3);
            } else {
                tv_icoin.setLines(2);
            }
            // This reads the field dratetecDetail, not the parameter. The event handlers always pass
            // that same field, so the two match.
            setHtmlText(tv_icoin, dratetecDetail.getDisplayText());
        }
    }

    @Override
    public void onRedeem(DratetecItemListResponse.DataBean item) {
        // Opens the detail page for the tapped item using the current dratetecId, which may
        // already hold the id from the detail response.
        int redemptionProductID = item.getId();
        DebugLog.logError(logTag, "redemptionProductID: " + redemptionProductID);

        SimplifiedDratetecPromotionDetailFragment fragment = new SimplifiedDratetecPromotionDetailFragment();
        fragment.dratetecId = dratetecId;
        fragment.itemId = redemptionProductID;
        fragment.ownedStamps = dratetecName;
        // getId() targets this fragment's own container for the new page.
        openFragment(fragment, getId());
    }

    public void openPendingProductDetail() {
        DebugLog.logError(logTag, "drateTecID: " + dratetecId);
        DebugLog.logError(logTag, "DratetecProductID: " + AppState.pendingDratetecProductId);

        // Called after each bind. A queued product id opens its detail page once and is then
        // cleared, so later binds do not open it again.
        if (!TextUtils.isEmpty(AppState.pendingDratetecProductId)) {
            SimplifiedDratetecPromotionDetailFragment fragment = new SimplifiedDratetecPromotionDetailFragment();
            fragment.dratetecId = dratetecId;
            fragment.itemId = Integer.parseInt(AppState.pendingDratetecProductId);
            fragment.ownedStamps = dratetecName;
            openFragment(fragment, getId());
            AppState.pendingDratetecProductId = null;
        } else if (AppState.isAnalyticsEnabled) {
            SimplifiedDratetecPromotionDetailFragment fragment = new SimplifiedDratetecPromotionDetailFragment();
            fragment.dratetecId = AppState.bannerDratetecId;
            fragment.itemId = Integer.parseInt(AppState.pendingDratetecProductId);
            fragment.ownedStamps = dratetecName;
            openFragment(fragment, getId());
            AppState.isAnalyticsEnabled = false;
        }
    }

    public void loadDratetecData() {
        // Two requests are sent; the page is bound once both responses have arrived.
        pendingRequests += 2;

        // dratetecId must be set before this runs; both requests send it.
        ApiClient.getInstance(getContext()).getDratetecDetail(dratetecId);
        ApiClient.getInstance(getContext()).fetchDrateTecItemList(dratetecId, true, false);
    }

    public void setupRecyclerView() {
        // The adapter takes the current productList and dratetecName, with this fragment as its
        // redeem listener.
        adapter = new DratetecRedemptionAdapter(fragmentContext, productList, dratetecName, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvMainContent.setLayoutManager(layoutManager);
        rvMainContent.setAdapter(adapter);
    }

    public void setupListeners() {
        // Starts transparent with no title and only the custom back button, matching
        // isToolbarSolid being false.
        toolbar.setBackgroundColor(ContextCompat.getColor(fragmentContext, android.R.color.transparent));
        tvTitle.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        btnCustomBack.setVisibility(View.VISIBLE);
        tvReadMore.setText(getString(R.string.simplified_label_read_more));
        tvTNC.setText(getString(R.string.e_stamp_listing_tnc_span));

        sv_root.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            updateToolbarOnScroll(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
        rivDratetec.setOnClickListener(v -> {
            openFullScreenImage(v);
        });

        // Stays attached until Read more is tapped.
        wvDesc.addOnLayoutChangeListener(descriptionLayoutListener);
        rlReadMore.setOnClickListener(v -> {
            onReadMoreClicked(v);
        });

        rlTNC.setOnClickListener(v -> {
            showTermsDialog(v);
        });
    }

    private void showTermsDialog(View v) {
        SimplifiedDialogFragment dialogFragment = new SimplifiedDialogFragment();
        dialogFragment.setTitle(getString(R.string.about_us_tandc));
        // The content comes from dratetecDetail, so this needs the detail response to have
        // arrived.
        dialogFragment.setContent(dratetecDetail.getTnc());
        dialogFragment.setTncMode(true);
        dialogFragment.show(getFragmentManager(), "");
    }

    public static void openWebViewFor(SimplifiedDratetecPromotionLandingFragment simplifiedDratetecPromotionLandingFragment, String url) {
        // Static helper that forwards to the instance method; the iCoin click listeners call it.
        simplifiedDratetecPromotionLandingFragment.showWebView(url);
    }

    public final void showWebView(String url) {
        WebViewFragment frag = new WebViewFragment();
        // The title is the same fixed string whatever URL is opened.
        frag.title = getString(R.string.icoin_redemption_link);
        frag.url = url;
        openFragment(frag, getId());
    }

    private void onReadMoreClicked(View v) {
        // Removed first so that the height change below does not trigger the collapse again.
        wvDesc.removeOnLayoutChangeListener(descriptionLayoutListener);

        // After collapsing, the measured height normally equals the limit, so it is not greater
        // and WRAP_CONTENT is chosen. Example: a limit of 240 px measured as 240 px expands the
        // description to full height.
        int height = descriptionHeight > Utils.toPixelsByXdpi(descriptionMaxHeight, getActivity()) ? Utils.toPixelsByXdpi(descriptionMaxHeight, getActivity()) : ViewGroup.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        this.rl_wvDesc.setLayoutParams(params);
        rlReadMore.setVisibility(View.GONE);
        vWvDim.setVisibility(View.GONE);

        // The T&C row appears once the description has been expanded.
        rlTNC.setVisibility(View.VISIBLE);
    }

    private void openFullScreenImage(View v) {
        // Taps before the detail response is bound do nothing.
        if (imageUrl == null)
            return;

        SimplifiedFullScreenImageFragment screenImageFragment = new SimplifiedFullScreenImageFragment();
        screenImageFragment.imageUrl = imageUrl;
        openFragment(screenImageFragment, getId());
    }

    private void updateToolbarOnScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY){
        // Example: with an 600 px banner and a 200 px title card the threshold is 500, so scrollY
        // 500 keeps the toolbar transparent and 501 makes it solid.
        if (scrollY <= rivDratetec.getMeasuredHeight() - rcvTitle.getMeasuredHeight() / 2) {
            if (isToolbarSolid) {
                isToolbarSolid = false;
                Utils.animateBackgroundFade(fragmentContext, toolbar);

                tvTitle.setVisibility(View.GONE);
                btnCustomBack.setBackgroundResource(R.drawable.simplified_custom_back);
                btnCustomBack.setImageResource(R.drawable.arrow_left_white);
                btnCustomBack.setColorFilter(ContextCompat.getColor(fragmentContext, R.color.white));
            }
        } else {
            if (!isToolbarSolid) {
                isToolbarSolid = true;
                Utils.animateBackgroundIn(fragmentContext, toolbar, true);

                tvTitle.setVisibility(View.VISIBLE);
                // "[num]" in the title is replaced by dratetecName.
                tvTitle.setText(getString(R.string.simplified_title_earnedDratetec).replace("[num]", dratetecName));
                btnCustomBack.setBackgroundResource(R.color.transparent);
                btnCustomBack.setImageResource(R.drawable.arrow_left_white);
                // The title and back arrow take the colour from Utils.getVipTitleColorRes.
                tvTitle.setTextColor(ContextCompat.getColor(fragmentContext, Utils.getVipTitleColorRes()));
                btnCustomBack.setColorFilter(ContextCompat.getColor(fragmentContext, Utils.getVipTitleColorRes()));
            }
        }
    }

    @OnClick(R.id.btnCustomBack)
    public void onBtnBackClicked() {
        // Pops synchronously rather than scheduling the pop.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Remeasures the container on every WebView layout. At or above the limit it shows read-more
     * and the dim overlay, hides the T&C row, and clamps the height 100 ms later. Below the limit
     * it hides all three, so a short description shows no T&C row.
     */
    public View.OnLayoutChangeListener descriptionLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            descriptionHeight = rl_wvDesc.getMeasuredHeight();
            if (descriptionHeight >= Utils.toPixelsByXdpi(descriptionMaxHeight, getActivity())) {
                rlReadMore.setVisibility(View.VISIBLE);
                new Handler().postDelayed(() -> {
                    // Skips the clamp if the fragment has lost its activity during the delay.
                    if (getActivity() == null || getActivity().getResources() == null) return;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.toPixelsByXdpi(descriptionMaxHeight, getActivity()));
                    rl_wvDesc.setLayoutParams(params);
                }, 100);
                rlTNC.setVisibility(View.GONE);
                vWvDim.setVisibility(View.VISIBLE);
            } else {
                rlReadMore.setVisibility(View.GONE);
                rlTNC.setVisibility(View.GONE);
                vWvDim.setVisibility(View.GONE);
            }
        }
    };

}
