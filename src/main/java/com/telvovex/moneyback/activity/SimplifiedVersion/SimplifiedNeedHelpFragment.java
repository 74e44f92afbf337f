/*
 * Runs a help screen that shows a list of FAQ entries, an email contact line and phone lines for
 * HK and Macau, all as tappable links. onCreateView binds the views, sets up the toolbar, header
 * image and email link, attaches an empty adapter, and only then requests the FAQ list and store
 * BU data from ApiClient. The two @Subscribe handlers take the replies: one fills the adapter, the
 * other writes the phone lines. Scrolling the NestedScrollView flips the toolbar between a
 * transparent and a filled look, with toolbarShown holding the current state.
 */
package com.telvovex.moneyback.activity.SimplifiedVersion;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.rest.event.SimplifiedVersionFaqEvent;
import com.telvovex.moneyback.rest.event.StoreBUEvent;
import com.telvovex.moneyback.rest.model.response.SimplifiedVersionFaqResponse;
import com.telvovex.moneyback.rest.model.response.StoreBUResponse;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.ui.adapter.SimplifiedNeedHelpAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.ThrottleGate;
import app.util2.Utils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class SimplifiedNeedHelpFragment extends BaseFragment {
    public final String logTag = getClass().getSimpleName();
    public View rootView;
    @BindView(R.id.toolbar) public RelativeLayout toolbar;
    @BindView(R.id.btnBack) public ImageView btnBack;
    @BindView(R.id.tvTitle) public TextView tvTitle;
    @BindView(R.id.sv_root) public NestedScrollView sv_root;
    @BindView(R.id.rivBackground) public ImageView rivBackground;
    @BindView(R.id.rvTutorialVideo) public RecyclerView rvTutorialVideo;
    @BindView(R.id.tvHKContact) public TextView tvHKContact;
    @BindView(R.id.tvMacauContact) public TextView tvMacauContact;
    @BindView(R.id.tvEmailContact) public TextView tvEmailContact;

    @BindView(R.id.fullscreenContainer) public ViewGroup fullscreenContainer;
    @BindView(R.id.mainViewContainer) public ViewGroup mainViewContainer;

    /**
     * Remembers the toolbar's current state so the animations run only when the threshold is
     * crossed, not on every scroll event.
     */
    public boolean toolbarShown = false;

    /**
     * Set in onCreateView and used later by the scroll handler and the phone-link spans.
     */
    public Context context;
    /**
     * popBackStackImmediate pops this fragment synchronously, and getActivity must be non-null, so
     * this only works while the fragment is attached.
     */
    @OnClick(R.id.btnBack) public void onBtnBackClicked() {
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    public SimplifiedNeedHelpAdapter tutorialAdapter;

    // Shows the toolbar title once the header image has scrolled out of view, hides it again when back
    private void updateToolbarOnScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The threshold is the header image's measured height. For example, with a 600 px header,
        // scrollY 601 shows the title and scrollY 600 hides it again.
        if(scrollY > rivBackground.getMeasuredHeight()) {
            if(!toolbarShown) {
                toolbarShown = true;
                Utils.animateBackgroundIn(context, toolbar, true);
                tvTitle.setVisibility(View.VISIBLE);
                btnBack.setImageResource(R.drawable.arrow_left_white);
                tvTitle.setTextColor(ContextCompat.getColor(context, Utils.getVipTitleColorRes()));
                btnBack.setColorFilter(ContextCompat.getColor(context, Utils.getVipTitleColorRes()));
            }
        }
        else {
            if(toolbarShown) {
                toolbarShown = false;
                Utils.animateBackgroundFade(context, toolbar);
                tvTitle.setVisibility(View.GONE);
                // The arrow drawable stays the same; only its tint goes back to white.
                btnBack.setImageResource(R.drawable.arrow_left_white);
                btnBack.setColorFilter(ContextCompat.getColor(context, R.color.white));
            }
        }
    }

    private void scrollToTop() {
        sv_root.scrollTo(0, 0);
    }

    /**
     * Starts empty and is handed to the adapter when it is built; a successful FAQ reply replaces
     * it with the response list.
     */
    public ArrayList<SimplifiedVersionFaqResponse.FAQ> faqList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_simplified_need_help, container, false);
        // Must run before setupViews and setupRecyclerView, which dereference the @BindView
        // fields.
        ButterKnife.bind(this, rootView);
        context = getContext();
        AnalyticsEvents.logScreenView(getActivity(), "need-help-simplified");

        // The order matters: the adapter must exist before loadData, because the FAQ handler drops
        // the data when tutorialAdapter is still null.
        setupViews();
        setupRecyclerView();
        loadData();

        return rootView;
    }

    public void setupViews() {
        // The toolbar starts transparent with no title, matching toolbarShown == false, so the
        // header image shows through until the first scroll past it.
        toolbar.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        tvTitle.setText(R.string.needHelp_title_main);
        tvTitle.setVisibility(View.GONE);
        btnBack.setImageResource(R.drawable.arrow_left_white);
        btnBack.setColorFilter(ContextCompat.getColor(context, R.color.white));

        if (AppState.isOrange) {
            rivBackground.setImageResource(R.drawable.simplified_background_gold);
        }
        else {
            rivBackground.setImageResource(R.drawable.simplified_background);
        }

        // The cast selects NestedScrollView's own listener type, which passes the scroll offsets
        // on to updateToolbarOnScroll.
        sv_root.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateToolbarOnScroll(v, scrollX, scrollY, oldScrollX, oldScrollY));

        // The span runs from 0 to the full length of whatever email text the layout gives, so the
        // whole line is tappable. With EXCLUSIVE_INCLUSIVE, text added at the end would also fall
        // inside the span.
        SpannableString spannableMail = new SpannableString(tvEmailContact.getText());
        spannableMail.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // ThrottleGate stops quick repeated taps from opening several choosers.
                if(!ThrottleGate.isTooSoon()) {
                    Intent emailIntent=new Intent(Intent.ACTION_SENDTO);
                    // ACTION_SENDTO with a mailto URI limits the choices to email apps, and the
                    // chooser lets the user pick one.
                    emailIntent.setData(Uri.parse("mailto: " + tvEmailContact.getText()));
                    startActivity(Intent.createChooser(emailIntent, "Send email"));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, 0, tvEmailContact.getText().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvEmailContact.setText(spannableMail);
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        tvEmailContact.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setupRecyclerView() {
        // The adapter gets the current list plus both containers, mainViewContainer and
        // fullscreenContainer.
        tutorialAdapter = new SimplifiedNeedHelpAdapter(context, faqList, mainViewContainer, fullscreenContainer);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTutorialVideo.setLayoutManager(layoutManager);
        rvTutorialVideo.setHasFixedSize(true);
        // With nested scrolling off, the list scrolls as part of the outer sv_root and not on its
        // own.
        rvTutorialVideo.setNestedScrollingEnabled(false);
        rvTutorialVideo.setAdapter(tutorialAdapter);
    }

    public void loadData() {
        // One loading indicator covers both requests. Each reply handler hides it, so the first
        // reply to arrive dismisses it.
        showLoading();
        // Neither call returns data here; the replies are handled by the matching @Subscribe
        // methods below.
        ApiClient.getInstance(requireContext()).fetchSimplifiedFaqList();
        ApiClient.getInstance(requireContext()).fetchStoreBu();
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logError(logTag, "onResume");
        // Posting defers the scroll until after layout, so scrollTo(0, 0) applies to the measured
        // content each time the screen resumes.
        sv_root.post(this::scrollToTop);
        sv_root.setNestedScrollingEnabled(false);
    }

    /**
     * POSTING runs the handler on the thread that posted the event. Since it touches views, the
     * event must come from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(SimplifiedVersionFaqEvent event) {
        DebugLog.logError(logTag, "SimplifiedVersionFaqEvent: " + event.isSuccess());
        hideLoading();
        if(event.isSuccess()) {
            if(tutorialAdapter != null) {
                // Both the field and the adapter receive the same response list.
                faqList = event.getResponse().getData();
                tutorialAdapter.setFaqs(faqList);
                DebugLog.logError(logTag, "detailList: " + faqList.toString());
            }
        }
        else {
            // A failure shows the event's message through the base fragment's dialogHelper.
            dialogHelper.showGeneralResponseDialog(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(StoreBUEvent event) {
        DebugLog.logError(logTag, "StoreBUEvent: " + event.isSuccess());
        // The loading indicator is hidden whatever the outcome; on failure nothing else happens
        // here.
        hideLoading();
        if(event.isSuccess()) {
            // Each store BU with a phone number overwrites the same text views, so the last one in
            // the list that has a number is what shows.
            for(StoreBUResponse.StoreBU storeBU : event.getResponse().getData()) {
                if(storeBU.getPhone1HK() != null) {
                    // The prefix and number are joined as shown, e.g. prefix 852 and number
                    // 12345678 give "+852 12345678". The span below is then built over that text.
                    tvHKContact.setText("+" + storeBU.getPhonePrefix1HK() + " "+ storeBU.getPhone1HK());
                    SpannableString spannableHK = new SpannableString(tvHKContact.getText());
                    spannableHK.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if(!ThrottleGate.isTooSoon()) {
                                // The dial URI uses the displayed text, "+" and space included.
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ tvHKContact.getText()));
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                        }
                    }, 0, tvHKContact.getText().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvHKContact.setText(spannableHK);
                    tvHKContact.setMovementMethod(LinkMovementMethod.getInstance());
                }
                if(storeBU.getPhone2Macau() != null) {
                    // Same shape as the HK line, using the Macau prefix and number.
                    tvMacauContact.setText("+" + storeBU.getPhonePrefix2Macau() + " "+ storeBU.getPhone2Macau());
                    SpannableString spannableMacau = new SpannableString(tvMacauContact.getText());
                    spannableMacau.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if(!ThrottleGate.isTooSoon()) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvMacauContact.getText()));
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                        }
                    }, 0, tvMacauContact.getText().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tvMacauContact.setText(spannableMacau);
                    tvMacauContact.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }
    }
}
