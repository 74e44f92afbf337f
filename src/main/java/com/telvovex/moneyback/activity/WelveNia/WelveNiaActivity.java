/*
 * Shows a member's receipts and lets them turn receipt delivery on or off. onCreate binds the
 * views, wires the listeners in initViews and then starts a chain of requests.
 * loadEntireUserProfile calls fetchSubscription. The subscription handler then sets the switch and
 * calls fetchWelveNiaList. The list handler fills the adapter and chooses between the records
 * view, the empty view and the intro panel. A successful updateWelveNia from the intro button or
 * the switch runs the same chain again. receiptList holds the last loaded data, and
 * displayedReceiptList tracks what the adapter shows so that a tapped position maps to the right
 * receipt.
 */
package com.telvovex.moneyback.activity.WelveNia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.activity.WebViewActivity;
import com.telvovex.moneyback.adapter.WelveNiaAdapter;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.model.OnItemClickListener;
import com.telvovex.moneyback.model.Receipt_item;
import com.telvovex.moneyback.model.SortModel;
import com.telvovex.moneyback.rest.event.WelveNia.WelveNiaListEvent;
import com.telvovex.moneyback.rest.event.MemberSubscriptionResponseEvent;
import com.telvovex.moneyback.rest.model.response.AppConfigResponse;
import com.telvovex.moneyback.rest.model.response.EmptyResponse;
import com.telvovex.moneyback.view.FilterImageView;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.core.BaseActivity;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.BrandFilter;
import app.util2.DebugLog;
import app.util2.ThrottleGate;
import app.util2.Utils;

import java.net.URL;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for the member's digital receipts. It holds the subscription switch, an intro panel for
 * members who are not subscribed, and a brand filter. Data arrives through two EventBus events.
 * MemberSubscriptionResponseEvent sets the switch and starts the next fetch, and
 * WelveNiaListEvent fills the list.
 */
public class WelveNiaActivity extends BaseActivity implements OnItemClickListener {
    /**
     * Log tag taken from the runtime class name, so a subclass logs under its own name.
     */
    public final String tag = this.getClass().getName();

    @BindView(R.id.rv_receipt)
    public RecyclerView rv_receipt;

    @BindView(R.id.tv_bottom_text)
    public TextView tv_bottom_text;

    @BindView(R.id.receipt)
    public RelativeLayout rl_no_record;

    @BindView(R.id.tv_record)
    public TextView tvRecords;

    @BindView(R.id.iv_filter)
    public FilterImageView ivFilter;

    @BindView(R.id.llLoading)
    public View llLoading;

    @BindView(R.id.switchWelveNia)
    public SwitchCompat switchWelveNia;

    @BindView(R.id.no_subscription)
    public ViewGroup noSubscriptionView;

    @BindView(R.id.tvIntroLearnMore)
    public TextView tvIntroLearnMore;

    @BindView(R.id.btnIntroStart)
    public Button btnIntroStart;

    @BindView(R.id.cvSwitch)
    public CardView cvSwitch;

    @BindView(R.id.tvSwitchLearnMore)
    public TextView tvSwitchLearnMore;

    public Context context;
    public WelveNiaAdapter adapter;
    /**
     * Last list delivered by a successful WelveNiaListEvent. The brand sort models and the record
     * count are built from it, and it is the source the brand filter selects from.
     */
    public ArrayList<Receipt_item> receiptList = new ArrayList<>();
    public ArrayList<String> brandNames = new ArrayList<>();
    /**
     * Result of the last applied brand filter. When "revert all" is chosen it is the same list
     * object as receiptList, not a copy.
     */
    public ArrayList<Receipt_item> filteredReceiptList = new ArrayList<>();
    /**
     * Mirrors the list the adapter currently shows. onItemClicked indexes into it, so it must be
     * reassigned whenever the adapter's items are replaced, or a tap would open the wrong receipt.
     */
    private ArrayList<Receipt_item> displayedReceiptList = new ArrayList<>();

    /**
     * Cache for getPromotionUrl. It stays null until a config value parses as a URL, and after
     * that the config is not read again.
     */
    public URL promotionUrl = null;
    /**
     * Whether the member receives receipts, as last reported by a successful subscription event.
     * It stays false until such an event arrives.
     */
    public boolean receiveWelveNia = false;

    public WelveNiaFilterFragment filterFragment;

    public final void initViews() {
        DebugLog.logError(tag, "onStart");

        // The adapter and displayedReceiptList start out sharing this one empty list, so a tap
        // before any data arrives indexes the same list the adapter shows.
        receiptList = new ArrayList<>();
        adapter = new WelveNiaAdapter(context, receiptList, this);
        displayedReceiptList = receiptList;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_receipt.setLayoutManager(linearLayoutManager);
        rv_receipt.setAdapter(adapter);

        // One underlined span is built once and set on both "learn more" labels.
        SpannableString learnMore = new SpannableString(getString(R.string.digital_receipt_label_learnMore));
        learnMore.setSpan(new UnderlineSpan(), 0, learnMore.length(), 0);

        tvIntroLearnMore.setText(learnMore);
        tvIntroLearnMore.setOnClickListener(this::onLearnMoreClicked);
        tvSwitchLearnMore.setText(learnMore);
        tvSwitchLearnMore.setOnClickListener(this::onSwitchLearnMoreClicked);
        tv_bottom_text.setText(getPeriodDisplayMessage());

        // Both labels stay in the layout but are hidden when no promotion link is configured.
        // openPromotionLink would do nothing for them anyway.
        if (getPromotionUrl() == null) {
            tvIntroLearnMore.setVisibility(View.INVISIBLE);
            tvSwitchLearnMore.setVisibility(View.INVISIBLE);
        }
        else {
            tvIntroLearnMore.setVisibility(View.VISIBLE);
            tvSwitchLearnMore.setVisibility(View.VISIBLE);
        }

        btnIntroStart.setOnClickListener(this::onIntroStartClicked);

        switchWelveNia.setOnClickListener(this::onSwitchClicked);
    }

    public final void setNoSubscriptionVisible(boolean visible) {
        noSubscriptionView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onLearnMoreClicked(View v) {
        openPromotionLink();
    }

    private void onSwitchLearnMoreClicked(View v) {
        openPromotionLink();
    }

    private void onSwitchClicked(View v) {
        // SwitchCompat toggles its checked state before the click listener runs, so isChecked here
        // is the state the member is asking for. It is not the state that was on the server.
        if (switchWelveNia.isChecked()) {
            SimpleDialogFragment dialog = createConfirmDialog(true);
            // The extra button carries the "confirm" caption and runs the request. The confirm
            // button carries the "back" caption and reverts the switch.
            dialog.setExtraListenerAlt(button -> activateFromSwitch(dialog, button));
            dialog.setConfirmListenerAlt(button -> cancelActivation(dialog, button));
            dialog.show(getSupportFragmentManager(), "");
        } else {
            SimpleDialogFragment dialog = createConfirmDialog(false);
            dialog.setExtraListenerAlt(button -> deactivateFromSwitch(dialog, button));
            dialog.setConfirmListenerAlt(button -> cancelDeactivation(dialog, button));
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    private void onIntroStartClicked(View v) {
        // The intro button has no switch state to revert, so its back button only dismisses the
        // dialog.
        SimpleDialogFragment dialog = createConfirmDialog(true);
        dialog.setExtraListenerAlt(button -> activateFromIntro(dialog, button));
        dialog.setConfirmListenerAlt(button -> dialog.dismiss());
        dialog.show(getSupportFragmentManager(), "");
    }

    public final void openPromotionLink() {
        URL url = getPromotionUrl();
        if (url != null) {
            Intent intent = new Intent(this, WebViewActivity.class);
            // An empty title is passed. The page is opened only when a URL was resolved, so a
            // missing link makes the tap do nothing.
            intent.putExtra("TITLE", "");
            intent.putExtra("URL", url.toString());
            startActivity(intent);
        }
    }

    public final SimpleDialogFragment createConfirmDialog(boolean activate) {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        // The dialog type is passed to SimpleDialogFragment as it stands.
        dialog.setDialogType(3);
        dialog.setTitle(getString(R.string.account_profile_page_digital_receipt_not_received_title));
        dialog.setMessage(getString(activate ? R.string.account_profile_page_digital_receipt_activate_msg : R.string.account_profile_page_digital_receipt_deactivate_msg));
        dialog.setExtraButtonCaption(getString(R.string.general_confirm));
        dialog.setConfirmTextAlt(getString(R.string.general_back));
        dialog.setExtraButtonBgRes2(R.drawable.button_ripple_green);
        dialog.setConfirmBgRes(R.drawable.button_ripple_white_green);
        dialog.setExtraTextColor2(ContextCompat.getColor(this, R.color.white));
        dialog.setConfirmTextColor(ContextCompat.getColor(this, R.color.mgm_green));
        // The dialog cannot be dismissed with back or an outside tap. The member must choose
        // confirm or back, so the switch is always either sent to the server or set back by a
        // cancel handler.
        dialog.setCancelable(false);
        return dialog;
    }

    public final String getPeriodDisplayMessage() {
        // Reads the app config from Hawk storage. If nothing is stored, the method falls through
        // and returns an empty string.
        AppConfigResponse appConfig = (AppConfigResponse) Hawk.get("APP_CONFIG");
        if (appConfig != null) {
            ArrayList<AppConfigResponse.Data> allData = appConfig.getData();
            // Any language code other than "en" uses the _ZT key. For example, "en" looks up
            // ..._EN and "zh" looks up ..._ZT. The value of the first matching entry is returned.
            String key = "en".equals(AppState.languageCode) ? "DIGITAL_RECEIPT_PERIOD_DISPLAY_MESSAGE_EN" : "DIGITAL_RECEIPT_PERIOD_DISPLAY_MESSAGE_ZT";
            for (AppConfigResponse.Data data : allData) {
                if (key.equals(data.getKey())) {
                    return data.getValue();
                }
            }
        }
        return "";
    }

    public final ArrayList<SortModel> collectBrandSortModels(ArrayList<Receipt_item> receiptList) {
        // For a null or empty list an empty list is returned and the brandNames field keeps its
        // old contents.
        if(receiptList!=null && receiptList.size()>0) {
            // Side effect: the brandNames field is replaced here. The filter's onReset checks that
            // field to decide whether to rebuild.
            brandNames = new ArrayList<>();
            for (int i = 0; i < receiptList.size(); i++) {
                DebugLog.logError(tag, "receipt:" + receiptList.get(i).getTransNo());
                // A receipt's own brand takes priority. The store's brand is used only when
                // getBrand() is null, so a receipt whose brand exists but has a null name adds
                // nothing.
                if (receiptList.get(i).getBrand() != null) {
                    if (receiptList.get(i).getBrand().getName() != null) {
                        // Duplicates are dropped and first-seen order is kept. For example,
                        // receipts with brands A, A and then store brand B give [A, B].
                        if (!brandNames.contains(receiptList.get(i).getBrand().getName())) {
                            DebugLog.logError(tag, "receipt1:" + receiptList.get(i).getBrand().getName());
                            brandNames.add(receiptList.get(i).getBrand().getName());
                        }
                    }
                } else if (receiptList.get(i).getStoreVO() != null) {
                    if (receiptList.get(i).getStoreVO().getBrand() != null) {
                        if (!brandNames.contains(receiptList.get(i).getStoreVO().getBrand())) {
                            DebugLog.logError(tag, "receipt2:" + receiptList.get(i).getStoreVO().getBrand());
                            brandNames.add(receiptList.get(i).getStoreVO().getBrand());
                        }
                    }
                }
            }

            // The unique names go to Utils.createSortModelList, and its result is copied into a
            // new list.
            return new ArrayList<>(Utils.createSortModelList(context, BrandFilter.toStringArray(brandNames), true));
        }
        else{
            return new ArrayList<>();
        }
    }

    public final void loadEntireUserProfile() {
        // Without a stored profile the method returns before showing the loader, so no
        // subscription request is made and the screen stays in its initial state.
        EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
        DebugLog.logError("morgan", "getEntireUserProfile 3");
        if (entireUserProfile == null)
            return;

        DebugLog.logError("morgan", "getEntireUserProfile 4");
        // The loader stays visible until a subscription or list event handler hides it.
        llLoading.setVisibility(View.VISIBLE);
        // The request uses the current language code together with the profile's member id and
        // login token.
        ApiClient.getInstance(this).fetchSubscription(AppState.languageCode, entireUserProfile.getUserProfile().getMoneyBackId(), entireUserProfile.getLoginToken().getLoginToken());
    }

    public final URL getPromotionUrl() {
        if (promotionUrl == null) {
            AppConfigResponse appConfig = (AppConfigResponse) Hawk.get("APP_CONFIG");
            if (appConfig != null) {
                ArrayList<AppConfigResponse.Data> allData = appConfig.getData();
                String key = "DIGITAL_RECEIPT_PROMOTION_LINK_"
                        + ("en".equals(AppState.languageCode) ? "EN" : "ZT");
                for (AppConfigResponse.Data data : allData) {
                    if (key.equals(data.getKey())) {
                        String value = data.getValue();
                        try {
                            promotionUrl = new URL(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }
        return promotionUrl;
    }


    @OnClick
    public void btn_back() {
        finish();
    }

    private void activateFromIntro(SimpleDialogFragment dialog, View dump) {
        llLoading.setVisibility(View.VISIBLE);
        // The dialog is dismissed right after the request is queued (see the end of this method),
        // so the loader is the only sign that a request is running.
        ApiClient.getInstance(this).updateWelveNia(true, new Callback<EmptyResponse>() {
            @Override
            public void onFailure(Call<EmptyResponse> call, Throwable t) {
                llLoading.setVisibility(View.GONE);
                dialogHelper.showTitledResponseDialog(getString(R.string.general_oops), Utils.localizeErrorMessage(t.getMessage()));
            }

            @Override
            public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
                llLoading.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    EmptyResponse body = response.body();
                    // A null body, maintenance, or a status handled by Utils.handleStatusCode
                    // returns quietly with the loader already hidden.
                    if (body == null) return;

                    if(body.isMaintenance()) return;
                    if(Utils.handleStatusCode(body.getStatus())) return;

                    // Only status code 1000 counts as success. The page then reloads the
                    // subscription state and the list through loadEntireUserProfile.
                    if (body.getStatus().getCode() == 1000) {
                        llLoading.setVisibility(View.VISIBLE);
                        loadEntireUserProfile();
                    } else {
                        dialogHelper.showTitledResponseDialog(getString(R.string.general_error), body.getStatus().getMessage());
                    }
                } else {
                    dialogHelper.showTitledResponseDialog(getString(R.string.general_error), response.message());
                }
            }
        });
        dialog.dismiss();
    }

    /**
     * Same flow as activateFromIntro, except that every failure path also unchecks the switch,
     * because the click had already checked it.
     */
    private void activateFromSwitch(SimpleDialogFragment dialog, View dump) {
        llLoading.setVisibility(View.VISIBLE);
        ApiClient.getInstance(this).updateWelveNia(true, new Callback<EmptyResponse>() {
            @Override
            public void onFailure(Call<EmptyResponse> call, Throwable t) {
                llLoading.setVisibility(View.GONE);
                dialogHelper.showTitledResponseDialog(getString(R.string.general_oops), Utils.localizeErrorMessage(t.getMessage()));
                // A network failure sets the switch back to off, since the server was not updated.
                switchWelveNia.setChecked(false);
            }

            @Override
            public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
                llLoading.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    EmptyResponse body = response.body();
                    // On these early returns the switch keeps the checked state from the click.
                    if (body == null) return;

                    if(body.isMaintenance()) return;
                    if(Utils.handleStatusCode(body.getStatus())) return;

                    if (body.getStatus().getCode() == 1000) {
                        llLoading.setVisibility(View.VISIBLE);
                        // On success the switch is not set here. loadEntireUserProfile brings back
                        // the server's state, and the subscription handler applies it.
                        loadEntireUserProfile();
                    } else {
                        dialogHelper.showTitledResponseDialog(getString(R.string.general_error), body.getStatus().getMessage());
                        switchWelveNia.setChecked(false);
                    }
                } else {
                    dialogHelper.showTitledResponseDialog(getString(R.string.general_error), response.message());
                    switchWelveNia.setChecked(false);
                }
            }
        });
        dialog.dismiss();
    }

    /**
     * Back button of the activate dialog. It undoes the check the click made, without any request.
     */
    private void cancelActivation(SimpleDialogFragment dialog, View dump) {
        switchWelveNia.setChecked(false);
        dialog.dismiss();
    }

    /**
     * The mirror of activateFromSwitch with false. Every failure path sets the switch back to on.
     */
    private void deactivateFromSwitch(SimpleDialogFragment dialog, View dump) {
        llLoading.setVisibility(View.VISIBLE);
        ApiClient.getInstance(this).updateWelveNia(false, new Callback<EmptyResponse>() {
            @Override
            public void onFailure(Call<EmptyResponse> call, Throwable t) {
                llLoading.setVisibility(View.GONE);
                dialogHelper.showTitledResponseDialog(getString(R.string.general_oops), Utils.localizeErrorMessage(t.getMessage()));
                switchWelveNia.setChecked(true);
            }

            @Override
            public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
                llLoading.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    EmptyResponse body = response.body();
                    if (body == null) return;

                    if(body.isMaintenance()) return;
                    if(Utils.handleStatusCode(body.getStatus())) return;

                    if (body.getStatus().getCode() == 1000) {
                        llLoading.setVisibility(View.VISIBLE);
                        loadEntireUserProfile();
                    } else {
                        dialogHelper.showTitledResponseDialog(getString(R.string.general_error), body.getStatus().getMessage());
                        switchWelveNia.setChecked(true);
                    }
                } else {
                    dialogHelper.showTitledResponseDialog(getString(R.string.general_error), response.message());
                    switchWelveNia.setChecked(true);
                }
            }
        });
        dialog.dismiss();
    }

    /**
     * Back button of the deactivate dialog. It restores the checked state the click cleared.
     */
    private void cancelDeactivation(SimpleDialogFragment dialog, View dump) {
        switchWelveNia.setChecked(true);
        dialog.dismiss();
    }

    public final void setupFilter() {
        // A new fragment is built each time records are shown. Its sort models come from the
        // current receiptList, so its brands match the loaded data.
        filterFragment = new WelveNiaFilterFragment();
        filterFragment.sortModels = collectBrandSortModels(receiptList);

        filterFragment.setFilterListener(new WelveNiaFilterFragment.FilterListener() {

            @Override
            public void onSortsChanged(ArrayList<SortModel> sortModels) {

            }

            @Override
            public void onReset() {
                // Refresh sort list
                if (brandNames.size() > 0) {
                    filterFragment.sortModels = collectBrandSortModels(receiptList);
                    filterFragment.refreshSortList();
                }
            }

            @Override
            public void onFilterApplied(String selectedSortType, ArrayList<String> brandList, boolean isRevertAll) {
                DebugLog.logError(tag, "selectedSortType:" + selectedSortType);
                DebugLog.logError(tag, "welveNiaList:" + receiptList.size());
                DebugLog.logError(tag, "brandList:" + brandList.size());
                if(isRevertAll) {
                    // "Revert all" shows the full list. The same object is reused, so
                    // filteredReceiptList and receiptList then refer to one list.
                    filteredReceiptList = receiptList;
                }else {
                    filteredReceiptList = new ArrayList<>();
                    for (int i = 0; i < receiptList.size(); i++) {
                        // Matching uses the same brand precedence as collectBrandSortModels. A
                        // receipt is kept when its brand name, or its store brand when it has no
                        // brand, is in brandList.
                        if (receiptList.get(i).getBrand() != null) {
                            if (receiptList.get(i).getBrand().getName() != null) {
                                if (brandList.contains(receiptList.get(i).getBrand().getName())) {
                                    filteredReceiptList.add(receiptList.get(i));
                                }
                            }
                        } else if (receiptList.get(i).getStoreVO() != null) {
                            if (receiptList.get(i).getStoreVO().getBrand() != null) {
                                if (brandList.contains(receiptList.get(i).getStoreVO().getBrand())) {
                                    filteredReceiptList.add(receiptList.get(i));
                                }
                            }
                        }
                    }
                }

                // The filter bubble shows only when brands were chosen and at least one receipt
                // was left out. For example, 5 receipts with 2 matching shows it, while all 5
                // matching does not.
                ivFilter.setFilterBubble(brandList.size() > 0 && filteredReceiptList.size() < receiptList.size());

                DebugLog.logError(tag, "sortedWelveNiaList:" + filteredReceiptList.size());
                // When the filter yields items, the adapter and displayedReceiptList switch to
                // them together. For example, 2 matches show a count of 2.
                if (filteredReceiptList.size() > 0) {
                    adapter.replaceItems(filteredReceiptList);
                    displayedReceiptList = filteredReceiptList;
                    tvRecords.setVisibility(View.VISIBLE);
                    tvRecords.setText(context.getString(R.string.digital_receipt_label_records).replace("[num]", String.valueOf(filteredReceiptList.size())));
                } else {
                    tvRecords.setVisibility(View.VISIBLE);
                    // When nothing matches, the adapter and displayedReceiptList keep their
                    // previous items and the count shows the size of the full list.
                    tvRecords.setText(context.getString(R.string.digital_receipt_label_records).replace("[num]", String.valueOf(receiptList.size())));
                }
            }
        });
    }

    @OnClick
    public void onViewClicked() {
        // The fragment is not added when ThrottleGate reports that the last tap was too recent.
        if (!ThrottleGate.isTooSoon()) {
            addFragment(filterFragment, R.id.fl_detail);
        }
    }

    public final void showNoRecord() {
        // Empty state: the count, the filter icon and the bottom text are hidden, and the filter
        // icon is made unclickable.
        tvRecords.setVisibility(View.GONE);
        ivFilter.setVisibility(View.GONE);
        ivFilter.setClickable(false);
        tv_bottom_text.setVisibility(View.GONE);
        rl_no_record.setVisibility(View.VISIBLE);
    }

    public final void showRecords() {
        tvRecords.setVisibility(View.VISIBLE);
        // The "[num]" placeholder in the label is replaced with the full list size.
        tvRecords.setText(context.getString(R.string.digital_receipt_label_records).replace("[num]", String.valueOf(receiptList.size())));
        tv_bottom_text.setVisibility(View.VISIBLE);
        ivFilter.setVisibility(View.VISIBLE);
        ivFilter.setClickable(true);
        // The filter is set up here, after the list is loaded, because its brand options come from
        // receiptList.
        setupFilter();
        rl_no_record.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.logError(tag, "onCreate");

        // The content view must be set before ButterKnife.bind, and bind and context must be set
        // before initViews, because initViews uses the bound views and passes context to the
        // adapter.
        setContentView(R.layout.activity_digital_receipt);
        AnalyticsEvents.logScreenView(this, "my-account/digital_receipt");
        ButterKnife.bind(this);

        context = this;

        initViews();
        // Starts the chain: subscription state first, then the receipt list.
        loadEntireUserProfile();
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logError(tag, "onResume");
    }

    @Override
    public void onItemClicked(int position) {
        DebugLog.logError(tag, "Clicked");
        // The analytics event is logged only when the receipt has a store with a brand. The
        // receipt URL is opened in either case.
        if (displayedReceiptList.get(position).getStoreVO() != null && displayedReceiptList.get(position).getStoreVO().getBrand() != null) {
            AnalyticsEvents.logViewWelveNia(this, displayedReceiptList.get(position).getStoreVO().getBrand(), displayedReceiptList.get(position).getTransDate(), displayedReceiptList.get(position).getStoreVO().getStoreCode(), displayedReceiptList.get(position).getPosNo(), displayedReceiptList.get(position).getTransNo());
        }
        // Opens the receipt's URL with ACTION_VIEW, which lets the system choose an app to handle
        // the link.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(displayedReceiptList.get(position).getUrl())));
    }

    /**
     * POSTING runs this handler on the thread that posted the event. The view updates here need
     * that thread to be the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(WelveNiaListEvent event) {
        DebugLog.logError(tag, "WelveNiaListEvent response: " + event.isSuccess());
        llLoading.setVisibility(View.GONE);
        if (event.isSuccess()) {
            // The response list replaces receiptList, and displayedReceiptList is set to it below,
            // so both refer to the list the adapter now shows.
            receiptList = event.getResponse().getData();
            // The intro panel shows only for an empty list when the member is not receiving
            // receipts. receiveWelveNia is false until a MemberSubscriptionResponseEvent
            // sets it.
            setNoSubscriptionVisible(receiptList.isEmpty() && !receiveWelveNia);
            adapter.replaceItems(event.getResponse().getData());
            displayedReceiptList = receiptList;

            if (receiptList.size() > 0) {
                showRecords();
            } else {
                showNoRecord();
            }

        } else {
            // On failure, a member who receives receipts sees the empty view and anyone else sees
            // the intro panel. An error dialog follows in both cases.
            if (receiveWelveNia) {
                showNoRecord();
            } else {
                setNoSubscriptionVisible(true);
            }
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MemberSubscriptionResponseEvent event) {
        DebugLog.logError(tag, "MemberSubscriptionResponseEvent response: " + event.isSuccess());
        llLoading.setVisibility(View.GONE);
        if (event.isSuccess()) {
            DebugLog.logError(tag, "isReceiveWelveNia: " + event.getResponse().getData().isReceiveWelveNia());
            // The flag is set before the list is requested because the list handler reads it to
            // decide whether the intro panel shows.
            receiveWelveNia = event.getResponse().getData().isReceiveWelveNia();
            // setChecked does not trigger the OnClickListener, so updating the switch here opens
            // no confirmation dialog.
            switchWelveNia.setChecked(receiveWelveNia);

            // The loader is shown again because it was hidden above and a second request is about
            // to start. The list handler hides it.
            llLoading.setVisibility(View.VISIBLE);
            ApiClient.getInstance(this).fetchWelveNiaList();
        } else {
            // On failure the receipt list is not requested, so the switch and the list keep their
            // current state.
            dialogHelper.showTitledResponseDialog(getString(R.string.general_oops), event.getMessage());
        }
    }
}
