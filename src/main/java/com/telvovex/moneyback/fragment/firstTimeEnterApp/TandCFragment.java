/*
 * Shows the terms-of-service welcome screen, where the user accepts and goes on to the tutorial or
 * opens the full terms. The terms content is cached in AppState in one slot per language:
 * tandCContent for "en" and tandCContentBackup for any other code. If the slot for the current
 * language is empty, txt_jump_to_detail shows loading and requests the content from ApiClient. The
 * answer arrives as a TandCContentResponseEvent in onMessageEvent, which fills the slot. Both
 * paths pick the entry keyed WELCOMETNC and hand its content to TandCDetailFragment through
 * openDetail.
 */
package com.telvovex.moneyback.fragment.firstTimeEnterApp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.model.StaticContentModel;
import com.telvovex.moneyback.rest.event.TandCContentResponseEvent;

import app.core.ApiClient;
import app.core.BaseActivity;
import app.core.BaseFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TandCFragment extends BaseFragment implements CustomOnBackPressedListener {


    public View rootView;
    /**
     * This is the entry whose key is WELCOMETNC. Once it is set, later taps open it directly
     * without searching the list again.
     */
    public StaticContentModel welcomeContent;
    public ArrayList<StaticContentModel> contentList;

    @Override
    public View
    onCreateView(LayoutInflater inflater, ViewGroup container,
                 Bundle bsavedInstanceStateundle) {
        rootView = inflater.inflate(R.layout.t_and_c_fragment_layout,
                container, false);
        AnalyticsEvents.logScreenView(getActivity(), "welcome/terms-of-service");
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.rl_tandc_Yes)
    @Nullable
    public void rl_tandc_Yes() {
        TutorialFragment tutorialFragment = new TutorialFragment();

        resetAndReplaceFragment(tutorialFragment, R.id.rlFragmentContainer);
    }

    @Override
    public void onBackPressed() {
        // Back on this screen does not pop the stack. It asks the host BaseActivity to confirm
        // leaving the app.
        DebugLog.logError("123", "123");
        ((BaseActivity) getActivity()).confirmExit();
    }

    /**
     * POSTING delivers the event on whatever thread posts it, so the fragment and toast calls
     * below assume the poster is the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(TandCContentResponseEvent event) {
        // Loading is hidden on both success and failure, closing the indicator that
        // txt_jump_to_detail showed before its request.
        hideLoading();
        if (event.isSuccess()) {
            // The response is stored in the slot for the current language, for example code "zh"
            // goes to tandCContentBackup, so a later tap can open it without a request.
            if (AppState.languageCode.equals("en"))
                AppState.tandCContent = event.getResponse();
            else
                AppState.tandCContentBackup = event.getResponse();
        } else {
            // A failed request still falls through, so a copy cached by an earlier success is
            // opened anyway.
            Toast.makeText(getContext(), getString(R.string.general_fail_popup_retry), Toast.LENGTH_SHORT).show();
        }

        if (AppState.languageCode.equals("en")) {
            // Nothing is cached for this language after a failure, so there is nothing to open.
            if (AppState.tandCContent == null) {
                return;
            }
            contentList = AppState.tandCContent.getData();
        } else {
            if (AppState.tandCContentBackup == null) {
                return;
            }
            contentList = AppState.tandCContentBackup.getData();
        }
        // There is no break, so every entry keyed WELCOMETNC is opened in turn and welcomeContent
        // ends up as the last match.
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).getKey().equals("WELCOMETNC")) {
                welcomeContent = contentList.get(i);
                openDetail();
            }
        }


    }

    @OnClick(R.id.txt_jump_to_detail)
    public void txt_jump_to_detail() {
        // Loading is shown before the branch. It is hidden at once when the content is cached;
        // otherwise onMessageEvent hides it when the response arrives.
        showLoading();
        if (AppState.languageCode.equals("en")) {
            if (AppState.tandCContent == null) {
                // Fire-and-forget: the result comes back later through onMessageEvent, not as a
                // return value.
                ApiClient.getInstance(getContext()).getTandCContent(AppState.languageCode);
            } else {
                hideLoading();
                if (welcomeContent == null)
                    welcomeContent = findWelcomeContent(AppState.tandCContent.getData());
                // If the cached list has no WELCOMETNC entry, the tap does nothing beyond hiding
                // the loading indicator.
                if (welcomeContent != null)
                    openDetail();
            }
        } else {
            if (AppState.tandCContentBackup == null) {
                ApiClient.getInstance(getContext()).getTandCContent(AppState.languageCode);
            } else {
                hideLoading();
                if (welcomeContent == null)
                    welcomeContent = findWelcomeContent(AppState.tandCContentBackup.getData());
                if (welcomeContent != null)
                    openDetail();
            }
        }
    }

    /**
     * welcomeContent must be non-null here, and both callers check it first. The title comes from
     * a string resource and the body is the entry's HTML.
     */
    public final void openDetail() {
        TandCDetailFragment detailFragment = new TandCDetailFragment();
        detailFragment.title = getString(R.string.tandc_jump_to_detail_title);
        detailFragment.content = welcomeContent.getContent();
        openFragment(detailFragment, R.id.rlFragmentContainer);
    }

    /**
     * Returns the first entry keyed WELCOMETNC, or null when the list is null or has no such key.
     */
    private StaticContentModel findWelcomeContent(ArrayList<StaticContentModel> list) {
        if (list == null)
            return null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getKey().equals("WELCOMETNC"))
                return list.get(i);
        }
        return null;
    }

}
