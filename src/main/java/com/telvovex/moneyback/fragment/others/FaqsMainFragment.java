/*
 * Shows the FAQ list as an expandable list filled from an FAQ request. onResume starts the request
 * only while no usable response is cached. The FAQResponseEvent handler caches the response and
 * calls populateList, which flattens the data into adapter items and, when the static
 * lockoutFaqPending flag is set, expands the lockout FAQ. Item events from the adapter open
 * VideoPlayActivity, and the back button pops or delegates depending on the host activity.
 */
package com.telvovex.moneyback.fragment.others;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.activity.SimplifiedVersion.SimplifiedActivity;
import com.telvovex.moneyback.activity.VideoPlayActivity;
import com.telvovex.moneyback.rest.event.FAQResponseEvent;
import com.telvovex.moneyback.rest.model.response.FAQResponse;
import com.telvovex.moneyback.updateEvent.FaqListAdapterOnItemEvent;

import app.core.ApiClient;
import app.core.BaseFragment;
import app.ui.adapter.FaqListAdapter;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.util2.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaqsMainFragment extends BaseFragment {
    @BindView(R.id.list_faqs)
    public ExpandableListView list_faqs;

    /**
     * Last successful, non-maintenance response; while it is non-null, onResume skips the network
     * request.
     */
    public FAQResponseEvent faqResponse;

    /**
     * Static, so it can be set before this fragment exists and still be seen by the next list
     * population; populateList clears it after one use.
     */
    public static boolean lockoutFaqPending = false;

    public FaqListAdapter adapter;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsEvents.logScreenView(getActivity(), "about-us/faq");
        View view = inflater.inflate(R.layout.fragment_faqs_main, container, false);
        ButterKnife.bind(this, view);

        refreshHeader();

        return view;
    }

    /**
     * In simplified mode the list gets 20 units of horizontal padding on each side, converted with
     * Utils.toPixelsByXdpi. Otherwise the padding is set back to zero, so calling this again after
     * a mode change undoes the padding.
     */
    public final void refreshHeader() {
        tvTitle.setText(getString(R.string.faqs_main_title));

        if (AppState.isSimplifiedMode()) {
            list_faqs.setPadding(Utils.toPixelsByXdpi(20.0F, getActivity()), 0, Utils.toPixelsByXdpi(20.0F, getActivity()), 0);
        } else {
            list_faqs.setPadding(0, 0, 0, 0);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        if (faqResponse == null) {
            showLoading();
            ApiClient apiClient = ApiClient.getInstance(getActivity());
            apiClient.requestFaqs();
        }

        setMainBottomBarVisible(false);
    }


    @OnClick(R.id.btnBack)
    public void onBtnBackClicked() {
        // Inside SimplifiedActivity the fragment is popped synchronously from that activity's back
        // stack, instead of running the activity's own back handling.
        if (getActivity() instanceof SimplifiedActivity) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        } else {
            getActivity().onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(FAQResponseEvent event) {
        hideLoading();
        if (event.isSuccess()) {
            // A maintenance response leaves faqResponse null, so the next onResume asks again.
            if (event.getResponse().isMaintenance()) {
                return;
            }
            faqResponse = event;
            populateList(event.getResponse().getData());
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    /**
     * Builds a new adapter on each call, so a repeated response replaces the list rather than
     * appending to it. Each FAQ becomes one item carrying its category name, question, answer and
     * id. For example, categories of 3 and 2 FAQs give 5 items, and an item's index equals its
     * group position.
     */
    public void populateList(ArrayList<FAQResponse.Data> faqsList) {
        adapter = new FaqListAdapter(getContext());
        list_faqs.setAdapter(adapter);

        List<FaqListAdapter.FaqItem> items = new ArrayList<>();
        for (int i = 0; i < faqsList.size(); i++) {
            for (int j = 0; j < faqsList.get(i).getFaqs().size(); j++) {
                items.add(new FaqListAdapter.FaqItem(faqsList.get(i).getName(),
                        faqsList.get(i).getFaqs().get(j).getQuestion(),
                        new FaqListAdapter.FaqAnswer(faqsList.get(i).getFaqs().get(j).getAnswer()),
                        Integer.valueOf(faqsList.get(i).getFaqs().get(j).getId())));
            }
        }
        adapter.setItems(items);

        if (lockoutFaqPending) {
            lockoutFaqPending = false;
            String value = Utils.getAppConfigValue("APP_ACCOUNT_LOCKOUT_FAQ_ID");
            logClassName("value = " + value);
            for (int i = 0; i < adapter.getItems().size(); i++) {
                // Every item whose order matches the configured lockout id is expanded, not only
                // the first.
                if (adapter.getItems().get(i).order == Integer.valueOf(value)) {
                    list_faqs.expandGroup(i);
                    list_faqs.smoothScrollToPosition(i + 1);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(FaqListAdapterOnItemEvent event) {
        DebugLog.logError("FaqListAdapterOnItemEvent", "pos:" + event.getPosition());

        Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
        intent.putExtra("isHor", true);
        // Only position 0 gets the bundled lockout video path; any other position starts the
        // player with no path extra.
        if (event.getPosition() == 0) {
            intent.putExtra(AppState.videoPathKey, "android.resource://" + getActivity().getPackageName() + "/" + R.raw.account_lockout_faq_video);
        }
        getActivity().startActivity(intent);
    }
}
