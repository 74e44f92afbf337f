/*
 * Base class for fragments that most often casts getActivity() to BaseActivity or MainActivity and
 * forwards to it: fragment transactions into container ids, loading overlays, the bottom bar and
 * the per-tab toolbar and container margins. It also shows one-button SimpleDialogFragment dialogs
 * guarded by the shared AppState.isGeneralDialogShowing flag, and turns HTML into TextView text
 * whose links open in an in-app WebViewFragment. Amount strings are formatted with one shared
 * DecimalFormat. The lifecycle overrides keep context current, rebuild dialogHelper on resume, and
 * register the fragment through MyApplication from onStart/onResume, unregistering in
 * onPause/onStop, so the @Subscribe handlers fire only between those calls.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.asw.moneyback.R;
import com.google.android.material.appbar.AppBarLayout;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.activity.CardAcitivty;
import com.telvovex.moneyback.activity.ContactUsActivity;
import com.telvovex.moneyback.activity.EarnAndRedeemOfferSearch;
import com.telvovex.moneyback.activity.EcouponLanding.EcouponLandingActivity;
import com.telvovex.moneyback.activity.MemberBaseActivity;
import com.telvovex.moneyback.activity.OfferDetailActivity;
import com.telvovex.moneyback.activity.PointTransferActivity;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedActivity;
import com.telvovex.moneyback.fragment.HKeStamp.DratetecPromotionActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.fragment.drateTec.MB_drateTec_Share_Activity;
import com.telvovex.moneyback.fragment.drateTec.MB_drateTec_activity;
import com.telvovex.moneyback.fragment.dranoTo.MB_dranoTo_Activity;
import com.telvovex.moneyback.fragment.myAccount.SettingMainFragment;
import com.telvovex.moneyback.fragment.others.WebViewFragment;
import com.telvovex.moneyback.updateEvent.BaseActivityViewPagerAdapterOnPageSelectEvent;
import com.telvovex.moneyback.updateEvent.SocketTimeoutEvent;

import app.core.helper.ActivityHelper;
import app.util2.AppState;
import app.util2.DialogHelper;
import app.util2.DebugLog;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment {

    public String tag = this.getTag();
    /**
     * Set from getContext() in onCreate and again in every onResume; it is null before onCreate.
     */
    public Context context;
    /**
     * Groups thousands and keeps at most two fraction digits, dropping trailing zeros, using the
     * default locale's symbols: 1234567 gives "1,234,567" and 1234.5 gives "1,234.5".
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###.##");

    /**
     * Assumes the host is a BaseActivity; any other host throws ClassCastException, and a detached
     * fragment throws NullPointerException.
     */
    public int getHostTabIndex() {
        return ((BaseActivity) getActivity()).getCurrentTabIndex();
    }

    /**
     * Every dialog shown by this class is attached to this host manager rather than to
     * getChildFragmentManager().
     */
    public FragmentManager getHostFragmentManager() {
        return ((BaseActivity) getActivity()).defaultFragmentManager;
    }

    /**
     * Null until the first onResume.
     */
    public DialogHelper dialogHelper;
    public ActivityHelper activityHelper;

    /**
     * Returns the root view of the tab fragment at tabIndex, or null when the host is not a
     * MainActivity. Callers that dereference the result directly throw under any other host.
     */
    public View getTabView(int tabIndex) {
        if (getActivity() instanceof MainActivity) {
            return ((MainActivity) getActivity()).getFragmentAt(tabIndex).getView();
        }
        return null;
    }

    public void refreshInboxCount() {
        // Does nothing when detached or when AppState.isLoggedIn() is false.
        if ((BaseActivity) getActivity() != null) {
            if (AppState.isLoggedIn()) {
                ((BaseActivity) getActivity()).fetchInboxCount();
            }
        }
    }

    /**
     * Asks the host to resync the whole user profile; a detached fragment is skipped.
     */
    public void refreshActivity() {
        if ((BaseActivity) getActivity() != null) {
            ((BaseActivity) getActivity()).syncEntireUserProfile();
        }
    }

    /**
     * The web page replaces this fragment in its own container (getId()) and is put on the back
     * stack, so back returns here. The title is always the same string resource, whatever the URL.
     */
    public void openWebUrl(String url) {

        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.title = getString(R.string.icoin_redemption_link);
        webViewFragment.webViewUrl = url;
        replaceFragmentWithBackStack(webViewFragment, getId());
    }

    /**
     * A NullPointerException from a detached fragment or a missing view is swallowed, so this is a
     * no-op in those states.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (NullPointerException e) {

        }
    }

    public void hideLoading() {
        // The flag is cleared before the host check, so it is reset even when there is no
        // activity.
        AppState.isFragmentLoading = false;
        if (getActivity() == null) {
            DebugLog.logError("BaseFragment", "hideLoading getActivity() returns null");
            return;
        }
        DebugLog.logError("BaseFragment", "hideLoading " + MainActivity.class.getSimpleName());

        // The first three hosts are matched by exact simple class name, so their subclasses are
        // not caught here. The instanceof tests below also match subclasses, and their order
        // decides which overlay field is used.
        if (getActivity().getClass().getSimpleName().equals(MemberBaseActivity.class.getSimpleName())) {
            ((MemberBaseActivity) getActivity()).llLoading.setVisibility(View.GONE);
        } else if (getActivity().getClass().getSimpleName().equals(PointTransferActivity.class.getSimpleName())) {

            ((PointTransferActivity) getActivity()).llLoading.setVisibility(View.GONE);
        } else if (getActivity().getClass().getSimpleName().equals(ContactUsActivity.class.getSimpleName())) {

            ((ContactUsActivity) getActivity()).llLoading.setVisibility(View.GONE);
        } else if (getActivity() instanceof MB_dranoTo_Activity) {

            ((MB_dranoTo_Activity) getActivity()).loadingLayout.setVisibility(View.GONE);
        } else if (getActivity() instanceof MB_drateTec_activity) {

            ((MB_drateTec_activity) getActivity()).loadingLayout.setVisibility(View.GONE);
        } else if (getActivity() instanceof MB_drateTec_Share_Activity) {

            ((MB_drateTec_Share_Activity) getActivity()).llLoading.setVisibility(View.GONE);
        } else if (getActivity() instanceof OfferDetailActivity) {

            ((OfferDetailActivity) getActivity()).llLoading.setVisibility(View.GONE);
        } else if (getActivity() instanceof CardAcitivty) {

            ((CardAcitivty) getActivity()).llLoading.setVisibility(View.GONE);
        } else if (getActivity() instanceof MainActivity) {

            // While AppState.isLoginRequired is set, the MainActivity overlay is left visible.
            if(AppState.isLoginRequired) {
                return;
            }
            ((MainActivity) getActivity()).llLoading.setVisibility(View.GONE);
        } else if (getActivity() instanceof BaseActivity) {

            if (getActivity() instanceof MainActivity) {
                if(AppState.isLoginRequired) {
                    return;
                }
            }
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    /**
     * Works only under a MainActivity host; otherwise getTabView is null and nothing happens.
     */
    public void hideRightButton(int tabIndex) {
        View rootView = getTabView(tabIndex);
        if (rootView != null) {
            TextView btnRight = (TextView) rootView.findViewById(R.id.btnRight);
            if (btnRight != null) {
                btnRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Undoes setToolbarTitle for a tab: hides the toolbar and gives the content container zero
     * margins. A non-MainActivity host makes getTabView null, and the NullPointerException is
     * swallowed.
     */
    public void resetContainerMargin(int tabIndex) {
        try {
            Toolbar tbTop = (Toolbar) getTabView(tabIndex).findViewById(R.id.tbTop);
            if (tbTop != null) {
                String message = "tbTopclose -" + tabIndex;
                tbTop.setVisibility(View.GONE);
            }


            RelativeLayout rlContaienr = (RelativeLayout) getTabView(tabIndex).findViewById(R.id.lvFragmentContainer1);
            // The tab-specific container is looked up only when lvFragmentContainer1 is absent. A
            // tabIndex outside 1..5 leaves the container null, and nothing is changed.
            if (rlContaienr == null) {
                switch (tabIndex) {
                    case 1: {
                        rlContaienr = (RelativeLayout) getTabView(tabIndex).findViewById(R.id.lvFragmentContainer1);
                    }
                    break;
                    case 2: {
                        rlContaienr = (RelativeLayout) getTabView(tabIndex).findViewById(R.id.lvFragmentContainer2);
                    }
                    break;
                    case 3: {
                        rlContaienr = (RelativeLayout) getTabView(tabIndex).findViewById(R.id.lvFragmentContainer3);
                    }
                    break;
                    case 4: {
                        rlContaienr = (RelativeLayout) getTabView(tabIndex).findViewById(R.id.lvFragmentContainer4);
                    }
                    break;
                    case 5: {
                        rlContaienr = (RelativeLayout) getTabView(tabIndex).findViewById(R.id.lvFragmentContainer5);
                    }
                    break;
                }
            }

            // The new params replace the container's whole layout params, not only its margins, so
            // any other layout settings it had are dropped.
            ViewGroup.MarginLayoutParams params = new CoordinatorLayout.LayoutParams(
                    CoordinatorLayout.LayoutParams.MATCH_PARENT,
                    CoordinatorLayout.LayoutParams.MATCH_PARENT);

            params.setMargins(0, 0, 0, 0);
            if (rlContaienr != null) {
                rlContaienr.setLayoutParams(params);
            }
        } catch (NullPointerException e) {

        }
    }

    /**
     * Returns false when detached, as well as when the host says the container has content.
     */
    public boolean isContainerEmpty(int containerId) {
        boolean isEmpty = false;
        if (getActivity() != null) {
            isEmpty = ((BaseActivity) getActivity()).isContainerEmpty(containerId);
        }
        return isEmpty;
    }

    /**
     * Swaps a URLSpan for a ClickableSpan over the same range and flags, so a tap goes to
     * openWebUrl inside the app instead of the URLSpan's own handling. The new span is set before
     * the old one is removed.
     */
    public void replaceUrlSpan(SpannableStringBuilder styledText, URLSpan urlSpan) {
        int start = styledText.getSpanStart(urlSpan), end = styledText.getSpanEnd(urlSpan);
        int flags = styledText.getSpanFlags(urlSpan);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                if (AppState.languageCode.equals("en")) {
                    openWebUrl(urlSpan.getURL());
                } else {
                    openWebUrl(urlSpan.getURL());
                }
            }
        };

        // Reusing start, end and flags keeps the clickable range and span behaviour identical to
        // the link it replaces.
        styledText.setSpan(clickableSpan, start, end, flags);

        styledText.removeSpan(urlSpan);
    }

    /**
     * Delegates to the host's attachFragment; skipped when detached.
     */
    public void addFragment(Fragment fragment, int containerId) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).attachFragment(fragment, containerId);
        }
    }

    /**
     * Delegates to the host's addFragment; skipped when detached.
     */
    public void replaceFragment(Fragment fragment, int containerId) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).addFragment(fragment, containerId);
        }
    }

    /**
     * Delegates to the host's back-stack replace; skipped when detached.
     */
    public void replaceFragmentWithBackStack(Fragment fragment, int containerId) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).replaceFragmentWithBackStack(fragment, containerId);
        }
    }

    /**
     * Delegates to the host's slide-animation replace, passing animated through unchanged.
     */
    public void navigateToFragmentAnimated(Fragment fragment, int containerId, boolean animated) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).replaceFragmentWithSlideAnimation(fragment, containerId, animated);
        }
    }

    /**
     * Delegates to the host's top-animation replace; skipped when detached.
     */
    public void showFragment(Fragment fragment, int containerId) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).replaceFragmentWithTopAnimation(fragment, containerId);
        }
    }

    public void showGeneralDialog(String title, String message) {

        DebugLog.logError("popGeneralDialog", "popGeneralDialog:" + AppState.isGeneralDialogShowing);

        // AppState.isGeneralDialogShowing is shared by showGeneralDialog, showGeneralDialogWithButton and
        // showErrorDialog. While it is set, any further call is dropped, so these methods show at
        // most one dialog at a time.
        if (AppState.isGeneralDialogShowing == true)
            return;

        // Set before the dialog is built, so a second call during this one is already blocked.
        AppState.isGeneralDialogShowing = true;

        final SimpleDialogFragment messageDialog = new SimpleDialogFragment();

        // If a SimpleDialogFragment already reports itself as showing, the flag is released at
        // once. This dialog is still shown, but it no longer blocks later calls.
        if (SimpleDialogFragment.isShowing == true)
            AppState.isGeneralDialogShowing = false;

        // A null or empty title leaves the dialog without a title.
        if(!TextUtils.isEmpty(title)) {
            messageDialog.setTitle(title);
        }
        // The dialog cannot be dismissed with back or an outside tap, so the button listener is
        // the only place that clears isGeneralDialogShowing. A dismissal that skipped the listener would
        // leave every later dialog suppressed.
        messageDialog.setCancelable(false);
        messageDialog.setDialogType(1);
        messageDialog.setMessage(message);
        // Dismisses and releases the shared flag together; this listener is what lets the next
        // general dialog appear.
        messageDialog.setExtraListener(v -> {
            messageDialog.dismiss();
            AppState.isGeneralDialogShowing = false;
        });
        messageDialog.show(getHostFragmentManager(), "");
    }

    /**
     * Same guard and dismissal as showGeneralDialog, without the SimpleDialogFragment.isShowing
     * check. The button text is set only when positiveButton is non-empty; otherwise the dialog's
     * default label is used.
     */
    public void showGeneralDialogWithButton(String title, String message, String positiveButton) {

        DebugLog.logError("popGeneralDialog", "popGeneralDialog:" + AppState.isGeneralDialogShowing);

        if (AppState.isGeneralDialogShowing == true)
            return;

        AppState.isGeneralDialogShowing = true;

        final SimpleDialogFragment messageDialog = new SimpleDialogFragment();

        if(!TextUtils.isEmpty(title)) {
            messageDialog.setTitle(title);
        }
        messageDialog.setCancelable(false);
        messageDialog.setDialogType(1);
        messageDialog.setMessage(message);
        if(!TextUtils.isEmpty(positiveButton)) {
            messageDialog.setExtraButtonLabel(positiveButton);
        }
        messageDialog.setExtraListener(v -> {
            messageDialog.dismiss();
            AppState.isGeneralDialogShowing = false;
        });
        messageDialog.show(getHostFragmentManager(), "");
    }

    public void logClassName(String method) {
        String className = this.getClass().getSimpleName();
    }

    /**
     * No detached check: a fragment without a BaseActivity host throws here.
     */
    public void registerPush() {
        ((BaseActivity) getActivity()).registerPush();
    }

    /**
     * Sets MainActivity's bottom bar visible; other hosts are ignored.
     */
    public void showMainBottomBar(boolean isShow) {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setBottomBarVisible(true);
        }
    }

    /**
     * Passes isShow to MainActivity's bottom bar; other hosts are ignored.
     */
    public void setMainBottomBarVisible(boolean isShow) {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setBottomBarVisible(isShow);
        }
    }

    /**
     * Hides MainActivity's bottom bar; other hosts are ignored.
     */
    public void hideMainBottomBar() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setBottomBarVisible(false);
        }
    }

    public void setLeftButtonImage(final int tabIndex, int resId, View.OnClickListener listener) {

        // Requires a MainActivity host and a valid tab index, because getTabView's result is
        // dereferenced without a check.
        ImageView btnLeft = (ImageView) getTabView(tabIndex).findViewById(R.id.btnLeftImg);
        // The text-style left button is hidden so that only the image button shows in that slot.
        TextView btnTxtLeft = (TextView) getTabView(tabIndex).findViewById(R.id.btnLeft);
        if (btnTxtLeft != null) {
            btnTxtLeft.setVisibility(View.GONE);
        }
        if (btnLeft != null) {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setImageDrawable(getResources().getDrawable(resId));
            btnLeft.setOnClickListener(listener);
        }
    }

    /**
     * A null button is ignored; otherwise it is made visible before its image and listener are
     * set.
     */
    public void setImageButton(ImageView btn, int resId, View.OnClickListener listener) {
        if (btn != null) {
            btn.setVisibility(View.VISIBLE);
            btn.setImageDrawable(getResources().getDrawable(resId));
            btn.setOnClickListener(listener);
        }
    }

    /**
     * A null button is ignored; otherwise it is made visible and given the text and listener.
     */
    public void setTextButton(TextView btn, String value, View.OnClickListener listener) {
        if (btn != null) {
            btn.setVisibility(View.VISIBLE);
            btn.setText(value);
            btn.setOnClickListener(listener);
        }
    }

    public void setHtmlText(TextView textview, String stringText) {
        // The HTML is parsed into spans, then copied into a mutable builder so its link spans can
        // be replaced.
        Spanned sText = Html.fromHtml(stringText);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sText);
        // getSpans returns a new array, so removing spans inside the loop does not disturb the
        // iteration.
        URLSpan[] urls = strBuilder.getSpans(0, sText.length(), URLSpan.class);
        for (URLSpan span : urls) {
            replaceUrlSpan(strBuilder, span);
        }

        textview.setText(strBuilder);
        // LinkMovementMethod is what sends taps to the ClickableSpans; without it the links would
        // not react.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the tab's toolbar with the given title, sets whether it scrolls away, and pushes the
     * tab's content container down by the toolbar's height. The margin is applied now and again
     * after the next layout, because the height can still be 0 here. Under a non-MainActivity
     * host, getTabView is null and nothing happens.
     */
    public void setToolbarTitle(final int tabIndex, String hiddenTitle, boolean isSrollable) {
        if (getTabView(tabIndex) != null) {
            final Toolbar tbTop = (Toolbar) getTabView(tabIndex).findViewById(R.id.tbTop);
            final TextView txtToolbarTitle = (TextView) getTabView(tabIndex).findViewById(R.id.txtInToolBarTitle);
            if (tbTop != null) {
                // The cast needs the toolbar's parent to be an AppBarLayout; any other parent
                // throws ClassCastException.
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) tbTop.getLayoutParams();
                if (isSrollable) {
                    // SCROLL with ENTER_ALWAYS lets the toolbar scroll off with the content and
                    // come back on any downward scroll.
                    params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                } else {
                    // Clearing the flags pins the toolbar in place.
                    params.setScrollFlags(0);
                }
                String message = "tbTop1 -" + tabIndex;
                tbTop.setVisibility(View.VISIBLE);
                final RelativeLayout rlContaienr;
                if (txtToolbarTitle != null) {
                    txtToolbarTitle.setText(hiddenTitle);
                }

                // Starts from lvFragmentContainer1. A tabIndex outside 1..5 keeps this view, and so
                // does tabIndex 4 when this is a SettingMainFragment.
                RelativeLayout rlContaienrtemp = (RelativeLayout) getTabView(tabIndex).findViewById(R.id.lvFragmentContainer1);
                switch (tabIndex) {
                    case 1: {
                        rlContaienrtemp = (RelativeLayout) getTabView(tabIndex).findViewById(R.id.lvFragmentContainer1);
                    }
                    break;
                    case 2: {
                        rlContaienrtemp = (RelativeLayout) getTabView(tabIndex).findViewById(R.id.lvFragmentContainer2);
                    }
                    break;
                    case 3: {
                        rlContaienrtemp = (RelativeLayout) getTabView(tabIndex).findViewById(R.id.lvFragmentContainer3);
                    }
                    break;
                    case 4: {
                        // A SettingMainFragment on tab 4 skips lvFragmentContainer4 and gets its
                        // top margin on the view found by the lvFragmentContainer1 lookup.
                        if (!(this instanceof SettingMainFragment))
                            rlContaienrtemp = (RelativeLayout) getTabView(tabIndex).findViewById(R.id.lvFragmentContainer4);
                    }
                    break;

                    case 5: {
                        rlContaienrtemp = (RelativeLayout) getTabView(tabIndex).findViewById(R.id.lvFragmentContainer5);
                    }
                    break;
                }

                // Copied into a final local so the anonymous layout listener below can capture it.
                rlContaienr = rlContaienrtemp;

                ViewGroup.MarginLayoutParams containerParams = new CoordinatorLayout.LayoutParams(
                        CoordinatorLayout.LayoutParams.MATCH_PARENT,
                        CoordinatorLayout.LayoutParams.MATCH_PARENT);
                DebugLog.logError("tbTop.getHeight():", "tbTop.getHeight():" + tbTop.getHeight());
                // Before the toolbar is measured, getHeight() is 0, so this first margin can be 0;
                // the listener corrects it.
                containerParams.setMargins(0, tbTop.getHeight(), 0, 0);
                if (rlContaienr != null) {
                    rlContaienr.setLayoutParams(containerParams);
                }

                // Runs once after the next layout pass. If getHeight() is 0 now and 168 then, the
                // container margin goes from 0 to 168 pixels.
                tbTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // To remove the current listener, otherwise onGlobalLayout will keep responding
                        tbTop.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        // Fresh params each time, so the container again loses any other layout
                        // settings it had.
                        ViewGroup.MarginLayoutParams params = new CoordinatorLayout.LayoutParams(
                                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                                CoordinatorLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(0, tbTop.getHeight(), 0, 0);
                        if (rlContaienr != null) {
                            rlContaienr.setLayoutParams(params);
                        }
                    }
                });
            }
        }
    }

    public void setToolbarColor(final int tabIndex, int color) {
        // Requires a MainActivity host and a valid tab index, because getTabView's result is
        // dereferenced without a check.
        final Toolbar tbTop = (Toolbar) getTabView(tabIndex).findViewById(R.id.tbTop);
        if (tbTop != null) {
            tbTop.setBackgroundColor(color);
        }
    }

    /**
     * Forwards the fragment and container id to the host; skipped when detached.
     */
    public void registerChildFragmentManager(Fragment fragment, int containerId) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setChildFragmentManager(fragment, containerId);
        }
    }

    public void showErrorDialog(String errorMessage) {
        DebugLog.logError("showGeneralResponseDialog", "showGeneralResponseDialog:" + AppState.isGeneralDialogShowing);

        // Shares the one-dialog guard with showGeneralDialog and showGeneralDialogWithButton.
        if (AppState.isGeneralDialogShowing == true)
            return;

        AppState.isGeneralDialogShowing = true;

        String message = errorMessage;
        // A null or empty message falls back to the network-error string. For example,
        // showErrorDialog(null) shows R.string.error_network with an OK button.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.error_network);
        }
        final SimpleDialogFragment messageDialog = new SimpleDialogFragment();
        messageDialog.setCancelable(false);
        messageDialog.setDialogType(1);
        messageDialog.setExtraButtonLabel(getString(R.string.general_ok));
        messageDialog.setMessage(message);
        messageDialog.setExtraListener(v -> {
            messageDialog.dismiss();
            AppState.isGeneralDialogShowing = false;
        });
        messageDialog.show(getHostFragmentManager(), "");

    }

    public void showLoading() {
        // Set before the host check, so the flag is raised even with no activity.
        AppState.isFragmentLoading = true;
        if (getActivity() == null) {
            DebugLog.logError("BaseActivity", "showLoading getActivity() returns null");
            return;
        }
        String name = getActivity().getClass().getSimpleName();

        DebugLog.logError("BaseFragment", "showLoading " + name);

        // Matching is by exact simple class name, so a subclass of any listed activity reaches the
        // default case. The "BaseActivity" case applies only when the host's class is BaseActivity
        // itself.
        switch (name) {
            case "EcouponLandingActivity":
                ((EcouponLandingActivity) getActivity()).llLoading.setVisibility(View.VISIBLE);
                break;
            case "EarnAndRedeemOfferSearch":
                ((EarnAndRedeemOfferSearch) getActivity()).llLoading.setVisibility(View.VISIBLE);
                break;

            case "DratetecPromotionActivity":
                ((DratetecPromotionActivity) getActivity()).llLoading.setVisibility(View.VISIBLE);
                break;

            case "OfferDetailActivity":
                ((OfferDetailActivity) getActivity()).llLoading.setVisibility(View.VISIBLE);
                break;

            case "CardAcitivty":
                ((CardAcitivty) getActivity()).llLoading.setVisibility(View.VISIBLE);
                break;
            case "MemberBaseActivity":
                ((MemberBaseActivity) getActivity()).llLoading.setVisibility(View.VISIBLE);
                break;

            case "MB_drateTec_activity":

                ((MB_drateTec_activity) getActivity()).loadingLayout.setVisibility(View.VISIBLE);
                break;

            case "MB_dranoTo_Activity":

                ((MB_dranoTo_Activity) getActivity()).loadingLayout.setVisibility(View.VISIBLE);
                break;

            case "ContactUsActivity":

                ((ContactUsActivity) getActivity()).llLoading.setVisibility(View.VISIBLE);
                break;

            case "BaseActivity":

                ((BaseActivity) getActivity()).showLoading();
                break;

            case "MainActivity":

                ((MainActivity) getActivity()).llLoading.setVisibility(View.VISIBLE);
                break;
            case "SimplifiedActivity":
                ((SimplifiedActivity) getActivity()).llLoading.setVisibility(View.VISIBLE);
                break;
            // Any other host shows no overlay.
            default:

                String mess = "class name: " + this.getClass().getSimpleName() + " | activity name: " + getActivity().getClass().getSimpleName();
                break;
        }
    }

    /**
     * Returns "" for null, empty or non-integer input. Text outside int range, such as
     * "3000000000", fails to parse and also gives "". "1234567" gives "1,234,567".
     */
    public String formatInteger(String str) {
        if (TextUtils.isEmpty(str)) return "";
        try {
            return amountFormat.format(Integer.parseInt(str));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns "" for null or empty input. Non-numeric text is not caught, so Double.valueOf throws
     * NumberFormatException to the caller. "1234.567" gives "1,234.57".
     */
    public String formatDecimal(String str) {
        if (TextUtils.isEmpty(str)) return "";
        return amountFormat.format(Double.valueOf(str));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached so that helpers and subclasses can use it without calling getContext() again.
        context = this.getContext();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * No-op; subclasses override it to react to page selection events while registered.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(BaseActivityViewPagerAdapterOnPageSelectEvent event) {
    }


    /**
     * No-op hook for subclasses.
     */
    public void handleMessage(String action) {

    }

    /**
     * ThreadMode.POSTING runs this on the thread that posted the event, so the UI calls below rely
     * on that being the main thread. Unlike the other dialogs here, this one neither checks nor
     * sets isGeneralDialogShowing, and it keeps the default cancelable setting.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SocketTimeoutEvent event) {

            hideLoading();
            final SimpleDialogFragment messageDialog = new SimpleDialogFragment();
        messageDialog.setDialogType(1);
        messageDialog.setExtraButtonLabel(getString(R.string.general_ok));
        messageDialog.setMessage(event.getMessage());
        messageDialog.show(getHostFragmentManager(), "");

    }
    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden first, then the fragment is unregistered, so events stop when it
        // pauses.
        hideKeyboard();
        MyApplication.getInstance().unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed here because the fragment can be re-attached to a different activity between
        // pauses.
        context = getContext();

        // dialogHelper is rebuilt on every resume so it holds the current context and host fragment
        // manager. activityHelper is created once per fragment instance.
        dialogHelper = new DialogHelper(getContext(), getHostFragmentManager());
        if (activityHelper == null) {
            activityHelper = new ActivityHelper(getContext());
        }
        // Paired with the unregister in onPause.
        MyApplication.getInstance().register(this);
    }

    /**
     * Paired with onStop; these register and unregister calls are wrapped so that an exception is
     * only logged, while the onResume/onPause calls are not wrapped.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            MyApplication.getInstance().register(this);
        } catch (Exception ex) {
            DebugLog.logInfo("Null Pointer", "EventBus - register : Null");
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            MyApplication.getInstance().unregister(this);
        } catch (Exception ex) {
            DebugLog.logInfo("Null Pointer", "EventBus - unregister : Null");
        }
    }
    /**
     * Forwards to the host's reset-and-replace; skipped when detached.
     */
    public void resetAndReplaceFragment(Fragment fragment, int containerId) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).resetAndReplaceFragment(fragment, containerId);
        }
    }

    public void showFragmentIfNotAdded(Fragment fragment, int containerId) {
        // A fragment that is already added is not pushed again.
        if (!fragment.isAdded() && getActivity() != null) {
            ((BaseActivity) getActivity()).addFragmentToStack(fragment, containerId);
        }
    }
    /**
     * Lets MainActivity restore its bottom bar; other hosts are ignored.
     */
    public void restoreMainBottomBar() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).restoreBottomBar();
        }
    }

    // The container this fragment was added to.
    public int getContainerId() {
        return getId();
    }

    /**
     * Alias for replaceFragmentWithBackStack.
     */
    public void openFragment(Fragment fragment, int containerId) {
        replaceFragmentWithBackStack(fragment, containerId);
    }

    /**
     * Same as the three-argument addFragment: both use the slide-animation replace.
     */
    public void replaceFragment(Fragment fragment, int containerId, boolean animated) {
        navigateToFragmentAnimated(fragment, containerId, animated);
    }

    public void addFragment(Fragment fragment, int containerId, boolean animated) {
        navigateToFragmentAnimated(fragment, containerId, animated);
    }

    /**
     * Goes through showGeneralDialog, so an empty message gets no network-error fallback and no
     * explicit OK label.
     */
    public void showErrorDialog(String title, String errorMessage) {
        showGeneralDialog(title, errorMessage);
    }

    // Shows the tab's toolbar again, the reverse of the hiding in resetContainerMargin.
    public void showTabToolbar(int tabIndex) {
        // Under a non-MainActivity host or without a tbTop view, nothing happens.
        View tabView = getTabView(tabIndex);
        if (tabView != null && tabView.findViewById(R.id.tbTop) != null) {
            tabView.findViewById(R.id.tbTop).setVisibility(View.VISIBLE);
        }
    }
}
