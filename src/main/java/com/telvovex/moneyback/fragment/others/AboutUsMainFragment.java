/*
 * Shows a list of about-section rows and opens the content behind whichever row is tapped. On
 * every resume the list is rebuilt from fixed labels plus one app-config flag and handed to a
 * SettingAdapter, which calls back into onSettingClick with the tapped label. A tap either opens a
 * web page, sends a static-content request, or reads legal text cached in AppState, requesting it
 * first when the cache for the current language is empty. Replies arrive as EventBus events. Their
 * handlers cache legal text by language and show it as a dialog in simplified mode, or as a pushed
 * content fragment otherwise.
 */
package com.telvovex.moneyback.fragment.others;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedActivity;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedDialogFragment;
import com.telvovex.moneyback.activity.WebViewActivity;
import com.telvovex.moneyback.model.StaticContentModel;
import com.telvovex.moneyback.rest.event.PrivacyContentResponseEvent;
import com.telvovex.moneyback.rest.event.StaticContentResponseEvent;
import com.telvovex.moneyback.rest.event.TandCContentResponseEvent;
import com.telvovex.moneyback.rest.model.response.AppConfigResponse;
import com.telvovex.moneyback.rest.model.response.StaticContentResponse;
import com.telvovex.moneyback.updateEvent.TermsOfUseResponseEvent;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.client.core.fragment.setting.SettingClickHandler;
import app.ui.adapter.SettingAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.core.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the SettingClickHandler for its own adapter, so row taps in the list land in
 * onSettingClick of this same fragment.
 */
public class AboutUsMainFragment extends BaseFragment implements SettingClickHandler {

    /**
     * Uses the runtime class name, so a subclass would log under its own name rather than this
     * one.
     */
    public final String logTag = this.getClass().getName();

    /**
     * These view fields are filled by the generated binding when ButterKnife.bind runs in
     * onCreateView, and are set back to null by its unbind.
     */
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.rvMainContent)
    public RecyclerView rvMainContent;
    @BindView(R.id.toolbar)
    public RelativeLayout toolbar;

    /**
     * Logs the screen view, inflates and binds the layout, then styles the title and creates the
     * adapter. The adapter starts with the still-empty viewList; its rows are filled in onResume.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AnalyticsEvents.logScreenView(getActivity(), "about-us");
        View view = inflater.inflate(R.layout.fragment_about_us_main, container, false);
        ButterKnife.bind(this, view);

        // Must be assigned before updateTitle and setupRecyclerView, because both read context
        // (for colours and for the adapter).
        context = this.getContext();

        updateTitle();
        // viewList is still empty here, so the list shows no rows until onResume runs
        // buildViewList.
        setupRecyclerView();
        return view;
    }

    /**
     * Rebuilds the rows on every resume, so a change to the stored app config shows up the next
     * time the user returns to this screen. The null check skips the refresh when no view, and so
     * no adapter, has been created.
     */
    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logError(logTag, "onResume");
        if (adapter != null) {
            // buildViewList swaps in a new list object rather than changing the old one, so the
            // adapter only sees the new rows through the updateItems call below.
            buildViewList();
            DebugLog.logError(logTag, "getViewList size:" + viewList.size());
            adapter.updateItems(viewList);
        }
    }

    /**
     * Row labels in display order. The list starts empty and is replaced, not cleared, by
     * buildViewList.
     */
    public ArrayList<String> viewList = new ArrayList<>();

    /**
     * These labels are matched literally by the case labels in onSettingClick, so renaming one
     * here means renaming it there too. A fresh list is built each time and handed to the adapter
     * through updateItems.
     */
    public void buildViewList() {
        viewList = new ArrayList<>();
        viewList.add("MoneyBack Introduction");
        viewList.add("Benefit");
        viewList.add("Kiosk");
        // Reads the app config stored under the APP_CONFIG key. It must already be stored, since
        // getData is called on the result directly.
        AppConfigResponse appConfigResponse = (AppConfigResponse) Hawk.get("APP_CONFIG");
        String appMenuCsr = "";
        // Scans every config entry and keeps the value of the last one whose key matches
        // appMenuShowCsrKey, ignoring case. For example, a value of "false" hides the CSR row,
        // while "no" or no matching key leaves appMenuCsr other than FALSE and keeps it.
        if (appConfigResponse.getData() != null && appConfigResponse.getData().size() != 0) {
            for (int i = 0; i < appConfigResponse.getData().size(); i++) {
                if (appConfigResponse.getData().get(i).getKey().equalsIgnoreCase(AppState.appMenuShowCsrKey)) {
                    appMenuCsr = appConfigResponse.getData().get(i).getValue();
                }

            }
        }
        // The CSR entry is shown unless the app config turns it off
        if (!appMenuCsr.equalsIgnoreCase("FALSE")) {
            // This exact spelling is also the case label in onSettingClick.
            viewList.add("Cooperate Social Responsibilites");
        }
        // These four rows close the list whether or not CSR was added, so the list holds seven or
        // eight rows.
        viewList.add("Website");
        viewList.add("Terms And Conditions");
        viewList.add("Privacy Policy Statement");
        viewList.add("Terms of Use");
    }

    /**
     * Created once per view in setupRecyclerView; onResume relies on it being null before then to
     * skip the refresh.
     */
    public SettingAdapter adapter;
    /**
     * Set from getContext in onCreateView and used for colour resources, API calls and starting
     * the web view activity.
     */
    public Context context;

    /**
     * Passes this fragment as the adapter's click handler, so each row tap calls onSettingClick
     * with that row's label string.
     */
    public void setupRecyclerView() {
        adapter = new SettingAdapter(context, viewList, this);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rvMainContent.setLayoutManager(llm);
        rvMainContent.setAdapter(adapter);
    }

    /**
     * Inside SimplifiedActivity this fragment is popped off the back stack at once. Any other host
     * is cast to MainActivity, so it must be one, and navigation is handed to it.
     */
    @OnClick(R.id.btnBack)
    public void onBtnBackClicked() {
        if (getActivity() instanceof SimplifiedActivity) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        } else {
            ((MainActivity) getActivity()).handleBackNavigation();
        }
    }

    public void updateTitle() {
        // Simplified mode uses the settings-style about title on a white background; normal mode
        // uses its own title on the settings background colour.
        if (AppState.isSimplifiedMode()) {
            this.tvTitle.setText(getString(R.string.setting_title_about));
            rvMainContent.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            this.tvTitle.setText(getString(R.string.about_us_main_title));
            rvMainContent.setBackgroundColor(context.getResources().getColor(R.color.setting_bg));
        }
    }

    /**
     * Labels are matched exactly and with case against those built in buildViewList; a label with
     * no case falls through and does nothing. The introduction, Benefit, Kiosk and CSR rows only
     * send a request and leave the display to the StaticContentResponseEvent handler.
     */
    @Override
    public void onSettingClick(String item) {
        switch (item) {
            case "MoneyBack Introduction":
                AnalyticsEvents.logScreenView(getActivity(), "about-us/about-moneyback");
                // The content type sent here comes back as the event type, which the
                // static-content handler switches on after uppercasing it.
                ApiClient.getInstance(getActivity()).fetchStaticContent("ABOUTMONEYBACK");
                break;
            case "Benefit":
                ApiClient.getInstance(getActivity()).fetchStaticContent("BENEFIT");
                break;
            case "Kiosk":
                ApiClient.getInstance(getActivity()).fetchStaticContent("KIOSK");
                break;
            case "Cooperate Social Responsibilites":
                ApiClient.getInstance(getActivity()).fetchStaticContent("CSR");
                break;
            case "Website":
                // Only the language code "en" gets the English page; every other code keeps the
                // default page assigned just above.
                WebViewFragment webViewFragment = new WebViewFragment();
                webViewFragment.title = getString(R.string.about_us_website);
                webViewFragment.url = "https://www.loyalty-club.example/zh-hk";
                if (AppState.languageCode.equals("en")) {
                    webViewFragment.url = "https://www.loyalty-club.example/en";
                }
                showFragmentIfNotAdded(webViewFragment, getId());
                break;
            case "Terms And Conditions":
                AnalyticsEvents.logScreenView(getActivity(), "about-us/terms-conditions");
                // English text is cached in tandCContent and any other language in
                // tandCContentBackup, matching how the reply handler stores it. An empty cache
                // shows the loader and requests the text, and the TandCContentResponseEvent
                // handler then caches and shows it.
                if (AppState.languageCode.equals("en")) {
                    if (AppState.tandCContent == null) {
                        showLoading();
                        ApiClient.getInstance(getContext()).getTandCContent(AppState.languageCode);
                    } else {
                        ArrayList<StaticContentModel> data = AppState.tandCContent.getData();
                        // Every entry keyed APPTNC is shown, since this loop does not stop at the
                        // first match; an entry list with no such key shows nothing.
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getKey().equals("APPTNC")) {
                                // Simplified mode opens a dialog with tnc mode on. Otherwise a
                                // GeneralContentFragment gets the title and text through its
                                // arguments under the keys "title" and "content".
                                if (AppState.isSimplifiedMode()) {
                                    SimplifiedDialogFragment fragment = new SimplifiedDialogFragment();
                                    fragment.setTitle(getString(R.string.about_us_tandc));
                                    fragment.setContent(data.get(i).getContent());
                                    fragment.setTncMode(true);
                                    fragment.show(getFragmentManager(), "");
                                } else {
                                    GeneralContentFragment fragment = new GeneralContentFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", getString(R.string.about_us_tandc));
                                    bundle.putString("content", data.get(i).getContent());
                                    fragment.setArguments(bundle);
                                    showFragmentIfNotAdded(fragment, getId());
                                }
                            }
                        }
                    }
                } else {
                    if (AppState.tandCContentBackup == null) {
                        showLoading();
                        ApiClient.getInstance(getContext()).getTandCContent(AppState.languageCode);
                    } else {
                        ArrayList<StaticContentModel> data = AppState.tandCContentBackup.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getKey().equals("APPTNC")) {
                                if (AppState.isSimplifiedMode()) {
                                    SimplifiedDialogFragment fragment = new SimplifiedDialogFragment();
                                    fragment.setTitle(getString(R.string.about_us_tandc));
                                    fragment.setContent(data.get(i).getContent());
                                    fragment.setTncMode(true);
                                    fragment.show(getFragmentManager(), "");
                                } else {
                                    GeneralContentFragment fragment = new GeneralContentFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", getString(R.string.about_us_tandc));
                                    bundle.putString("content", data.get(i).getContent());
                                    fragment.setArguments(bundle);
                                    showFragmentIfNotAdded(fragment, getId());
                                }
                            }
                        }
                    }
                }
                break;
            case "Privacy Policy Statement":
                // Uses the same cache-or-fetch split by language as the terms row. Here only the
                // first cached entry is shown, whatever its key, so the cached data must hold at
                // least one item.
                if (AppState.languageCode.equals("en")) {
                    if (AppState.privacyContent == null) {
                        showLoading();
                        ApiClient.getInstance(getActivity()).fetchPrivacyPolicy(AppState.languageCode);
                    } else {
                        ArrayList<StaticContentModel> data = AppState.privacyContent.getData();
                        if (AppState.isSimplifiedMode()) {
                            SimplifiedDialogFragment fragment = new SimplifiedDialogFragment();
                            fragment.setTitle(getString(R.string.about_us_privacy_policy));
                            fragment.setContent(data.get(0).getContent());
                            fragment.setTncMode(true);
                            fragment.show(getFragmentManager(), "");
                        } else {
                            GeneralContentFragment fragment = new GeneralContentFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", getString(R.string.about_us_privacy_policy));
                            bundle.putString("content", data.get(0).getContent());
                            fragment.setArguments(bundle);
                            showFragmentIfNotAdded(fragment, getId());
                        }
                    }
                } else {
                    if (AppState.privacyContentBackup == null) {
                        showLoading();
                        ApiClient.getInstance(getActivity()).fetchPrivacyPolicy(AppState.languageCode);
                    } else {
                        ArrayList<StaticContentModel> data = AppState.privacyContentBackup.getData();
                        if (AppState.isSimplifiedMode()) {
                            SimplifiedDialogFragment fragment = new SimplifiedDialogFragment();
                            fragment.setTitle(getString(R.string.about_us_privacy_policy));
                            fragment.setContent(data.get(0).getContent());
                            fragment.setTncMode(true);
                            fragment.show(getFragmentManager(), "");
                        } else {
                            GeneralContentFragment fragment = new GeneralContentFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", getString(R.string.about_us_privacy_policy));
                            bundle.putString("content", data.get(0).getContent());
                            fragment.setArguments(bundle);
                            showFragmentIfNotAdded(fragment, getId());
                        }
                    }
                }
                break;
            // Looks for the DISCLAIMER entry and stops at the first match, so at most one screen
            // opens per tap.
            case "Terms of Use":
                AnalyticsEvents.logScreenView(getActivity(), "about-us/terms-of-use");
                if (AppState.languageCode.equals("en")) {
                    if (AppState.termsOfUse == null) {
                        showLoading();
                        ApiClient.getInstance(context).fetchTermsOfUse(AppState.languageCode);
                    } else {
                        ArrayList<StaticContentModel> data = AppState.termsOfUse.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getKey().equals("DISCLAIMER")) {
                                if (AppState.isSimplifiedMode()) {
                                    SimplifiedDialogFragment fragment = new SimplifiedDialogFragment();
                                    fragment.setTitle(getString(R.string.about_us_disclaimer));
                                    fragment.setContent(data.get(i).getContent());
                                    fragment.setTncMode(true);
                                    fragment.show(getFragmentManager(), "");
                                } else {
                                    GeneralContentFragment fragment = new GeneralContentFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", getString(R.string.about_us_disclaimer));
                                    bundle.putString("content", data.get(i).getContent());
                                    fragment.setArguments(bundle);
                                    showFragmentIfNotAdded(fragment, getId());
                                }
                                break;
                            }
                        }
                    }

                } else {

                    // No loader is shown before this request for non-English codes.
                    if (AppState.termsOfUseBackup == null) {
                        ApiClient.getInstance(context).fetchTermsOfUse(AppState.languageCode);
                    } else {
                        ArrayList<StaticContentModel> data = AppState.termsOfUseBackup.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getKey().equals("DISCLAIMER")) {
                                if (AppState.isSimplifiedMode()) {
                                    SimplifiedDialogFragment fragment = new SimplifiedDialogFragment();
                                    fragment.setTitle(getString(R.string.about_us_disclaimer));
                                    fragment.setContent(data.get(i).getContent());
                                    fragment.setTncMode(true);
                                    fragment.show(getFragmentManager(), "");
                                } else {
                                    GeneralContentFragment fragment = new GeneralContentFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", getString(R.string.about_us_disclaimer));
                                    bundle.putString("content", data.get(i).getContent());
                                    fragment.setArguments(bundle);
                                    showFragmentIfNotAdded(fragment, getId());
                                }
                                break;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Returns the content of the first entry whose key equals key, ignoring case, or an empty
     * string when none matches. For example, key "customerprivacy" matches an entry keyed
     * "CUSTOMERPRIVACY". A missing entry and empty content give the same result.
     */
    public String getContentByKey(StaticContentResponseEvent event, String key) {
        for (StaticContentResponse.Data data : event.getResponse().getData()) {
            if (data.getKey().equalsIgnoreCase(key)) {
                return data.getContent();
            }
        }
        return "";
    }

    /**
     * Same first-match, case-ignoring lookup as getContentByKey, but returns the entry's URL. The
     * CSR branch uses it to pick the page to open.
     */
    public String getUrlByKey(StaticContentResponseEvent event, String key) {
        for (StaticContentResponse.Data data : event.getResponse().getData()) {
            if (data.getKey().equalsIgnoreCase(key)) {
                return data.getUrl();
            }
        }
        return "";
    }

    /**
     * POSTING runs this handler on whichever thread posted the event, so the fragment work below
     * needs that thread to be the main thread. On success the reply is cached by the language the
     * event reports, not by the current app language. So a reply for "zh" fills
     * privacyContentBackup even if the user has since switched to "en".
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(PrivacyContentResponseEvent event) {
        // Runs first on every reply, success or not, to close the loader that onSettingClick
        // opened before the request.
        hideLoading();
        if (event.isSuccess()) {
            ArrayList<StaticContentModel> data = event.getResponse().getData();
            if (event.getLanguage().equals("en")) {
                AppState.privacyContent = event.getResponse();
            } else {
                AppState.privacyContentBackup = event.getResponse();
            }
            if (AppState.isSimplifiedMode()) {
                SimplifiedDialogFragment fragment = new SimplifiedDialogFragment();
                fragment.setTitle(getString(R.string.about_us_privacy_policy));
                // Only the first entry of the reply is shown, so a successful reply must hold at
                // least one item.
                fragment.setContent(data.get(0).getContent());
                fragment.setTncMode(true);
                fragment.show(getFragmentManager(), "");
            } else {
                GeneralContentFragment fragment = new GeneralContentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.about_us_privacy_policy));
                bundle.putString("content", data.get(0).getContent());
                fragment.setArguments(bundle);
                showFragmentIfNotAdded(fragment, getId());
            }
        } else {
            // Fall back to the cached content of the current language
            ArrayList<StaticContentModel> data;
            if (AppState.languageCode.equals("en")) {
                if (AppState.privacyContent == null) {
                    // With no cached copy for the current language, the failed reply closes the
                    // loader and shows nothing.
                    return;
                }
                data = AppState.privacyContent.getData();
            } else {
                if (AppState.privacyContentBackup == null) {
                    return;
                }
                data = AppState.privacyContentBackup.getData();
            }
            if (AppState.isSimplifiedMode()) {
                SimplifiedDialogFragment fragment = new SimplifiedDialogFragment();
                fragment.setTitle(getString(R.string.about_us_privacy_policy));
                fragment.setContent(data.get(0).getContent());
                fragment.setTncMode(true);
                fragment.show(getFragmentManager(), "");
            } else {
                GeneralContentFragment fragment = new GeneralContentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.about_us_privacy_policy));
                bundle.putString("content", data.get(0).getContent());
                fragment.setArguments(bundle);
                showFragmentIfNotAdded(fragment, getId());
            }
        }
    }

    /**
     * Caches the reply by the language the event reports, as the privacy handler does, then shows
     * the first DISCLAIMER entry. When the request failed, the cached copy for the current app
     * language is searched the same way.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TermsOfUseResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            ArrayList<StaticContentModel> data = event.getResponse().getData();
            if (event.getLanguage().equals("en")) {
                AppState.termsOfUse = event.getResponse();
            } else {
                AppState.termsOfUseBackup = event.getResponse();
            }
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getKey().equals("DISCLAIMER")) {
                    if (AppState.isSimplifiedMode()) {
                        SimplifiedDialogFragment fragment = new SimplifiedDialogFragment();
                        fragment.setTitle(getString(R.string.about_us_disclaimer));
                        fragment.setContent(data.get(i).getContent());
                        fragment.setTncMode(true);
                        fragment.show(getFragmentManager(), "");
                    } else {
                        GeneralContentFragment fragment = new GeneralContentFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", getString(R.string.about_us_disclaimer));
                        bundle.putString("content", data.get(i).getContent());
                        fragment.setArguments(bundle);
                        showFragmentIfNotAdded(fragment, getId());
                    }
                    // Stops at the first DISCLAIMER match, so duplicates in the reply open only
                    // one screen.
                    break;
                }
            }

        } else {
            // Fall back to the cached content of the current language
            ArrayList<StaticContentModel> data;
            if (AppState.languageCode.equals("en")) {
                if (AppState.termsOfUse == null) {
                    return;
                }
                data = AppState.termsOfUse.getData();
            } else {
                if (AppState.termsOfUseBackup == null) {
                    return;
                }
                data = AppState.termsOfUseBackup.getData();
            }
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getKey().equals("DISCLAIMER")) {
                    if (AppState.isSimplifiedMode()) {
                        SimplifiedDialogFragment fragment = new SimplifiedDialogFragment();
                        fragment.setTitle(getString(R.string.about_us_disclaimer));
                        fragment.setContent(data.get(i).getContent());
                        fragment.setTncMode(true);
                        fragment.show(getFragmentManager(), "");
                    } else {
                        GeneralContentFragment fragment = new GeneralContentFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", getString(R.string.about_us_disclaimer));
                        bundle.putString("content", data.get(i).getContent());
                        fragment.setArguments(bundle);
                        showFragmentIfNotAdded(fragment, getId());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Caches the reply by the language the event reports, then shows every entry keyed APPTNC.
     * When the request failed, the cached copy for the current app language is used instead, and
     * nothing is shown if that copy is missing.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TandCContentResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            ArrayList<StaticContentModel> data = event.getResponse().getData();
            if (event.getLanguage().equals("en")) {
                AppState.tandCContent = event.getResponse();
            } else {
                AppState.tandCContentBackup = event.getResponse();
            }
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getKey().equals("APPTNC")) {
                    if (AppState.isSimplifiedMode()) {
                        SimplifiedDialogFragment fragment = new SimplifiedDialogFragment();
                        fragment.setTitle(getString(R.string.about_us_tandc));
                        fragment.setContent(data.get(i).getContent());
                        fragment.setTncMode(true);
                        fragment.show(getFragmentManager(), "");
                    } else {
                        GeneralContentFragment fragment = new GeneralContentFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", getString(R.string.about_us_tandc));
                        bundle.putString("content", data.get(i).getContent());
                        fragment.setArguments(bundle);
                        showFragmentIfNotAdded(fragment, getId());
                    }
                }
            }
        } else {
            // Fall back to the cached content of the current language
            ArrayList<StaticContentModel> data;
            if (AppState.languageCode.equals("en")) {
                if (AppState.tandCContent == null) {
                    return;
                }
                data = AppState.tandCContent.getData();
            } else {
                if (AppState.tandCContentBackup == null) {
                    return;
                }
                data = AppState.tandCContentBackup.getData();
            }
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getKey().equals("APPTNC")) {
                    if (AppState.isSimplifiedMode()) {
                        SimplifiedDialogFragment fragment = new SimplifiedDialogFragment();
                        fragment.setTitle(getString(R.string.about_us_tandc));
                        fragment.setContent(data.get(i).getContent());
                        fragment.setTncMode(true);
                        fragment.show(getFragmentManager(), "");
                    } else {
                        GeneralContentFragment fragment = new GeneralContentFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", getString(R.string.about_us_tandc));
                        bundle.putString("content", data.get(i).getContent());
                        fragment.setArguments(bundle);
                        showFragmentIfNotAdded(fragment, getId());
                    }
                }
            }
        }
    }

    /**
     * Handles the replies to the fetchStaticContent calls made from onSettingClick. Nothing is
     * cached here, so every tap fetches again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StaticContentResponseEvent event) {
        // Title and content stay empty unless a switch case below sets them.
        String title = "";
        String content = "";
        if (event.isSuccess()) {
            // The type is uppercased before every comparison, so "kiosk" and "KIOSK" both match.
            // Only ABOUTMONEYBACK, BENEFIT and KIOSK reach this switch and the display code after
            // it.
            if (event.getType().toUpperCase().equals("ABOUTMONEYBACK") || event.getType().toUpperCase().equals("BENEFIT") ||
                    event.getType().toUpperCase().equals("KIOSK")) {
                switch (event.getType().toUpperCase()) {
                    case "ABOUTMONEYBACK":
                        title = getString(R.string.about_us_about_mb);
                        // Each of these types shows the first data entry of the reply, whatever
                        // its key, so the reply must hold at least one item.
                        content = event.getResponse().getData().get(0).getContent();
                        break;
                    case "BENEFIT":
                        title = getString(R.string.about_us_benefit);
                        content = event.getResponse().getData().get(0).getContent();
                        break;
                    case "KIOSK":
                        title = getString(R.string.about_us_kiosk);
                        content = event.getResponse().getData().get(0).getContent();
                        break;
                    case "CSR":
                        title = getString(R.string.about_us_csr);
                        content = event.getResponse().getData().get(0).getContent();
                        break;
                    case "PRIVACYPOLICY":
                        title = getString(R.string.about_us_privacy_policy);
                        content = getContentByKey(event, "CUSTOMERPRIVACY");

                        break;

                }
                // The display follows the same split as the legal rows: a dialog in simplified
                // mode, otherwise a GeneralContentFragment built from bundle arguments.
                if (AppState.isSimplifiedMode()) {
                    SimplifiedDialogFragment fragment = new SimplifiedDialogFragment();
                    fragment.setTitle(title);
                    fragment.setContent(content);
                    fragment.setTncMode(true);
                    fragment.show(getFragmentManager(), "");
                } else {
                    GeneralContentFragment fragment = new GeneralContentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("content", content);
                    fragment.setArguments(bundle);
                    showFragmentIfNotAdded(fragment, getId());
                }
            } else if (event.getType().toUpperCase().equals("CSR")) {
                // CSR content opens its URL in a web view
                Intent client_mode = new Intent(context, WebViewActivity.class);
                // The title extra is empty, TYPE is set to "URL", and the URL comes from the entry
                // keyed CSR, or an empty string when no entry has that key.
                client_mode.putExtra("TITLE", "");
                client_mode.putExtra("URL", getUrlByKey(event, "CSR"));
                client_mode.putExtra("TYPE", "URL");
                // Uses the fragment's stored context to start the activity, so this needs
                // onCreateView to have run.
                context.startActivity(client_mode);
            }
        } else {
            // A failed reply of any type shows a general error dialog carrying the event's
            // message.
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }

    }

}
