/*
 * Shows the same FAQ list as FaqsMainFragment inside FaqActivity, without the header, padding or
 * bottom-bar handling. onResume requests FAQs while nothing is cached, and the FAQResponseEvent
 * handler caches a success and fills the list. The one-shot AppState.openLockoutFaq flag expands
 * the lockout FAQ. A back press finishes the whole host activity rather than popping a fragment.
 */
package com.telvovex.moneyback.fragment.others;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;
import com.telvovex.moneyback.activity.VideoPlayActivity;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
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

public class FaqsMainFragment2 extends BaseFragment implements CustomOnBackPressedListener {
    @BindView(R.id.list_faqs)
    public ExpandableListView list_faqs;

    /**
     * Set on any successful response, maintenance or not; after that, onResume no longer sends a
     * request.
     */
    public FAQResponseEvent faqResponse;

    public FaqListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsEvents.logScreenView(getActivity(), "about-us/faq");
        View view = inflater.inflate(R.layout.fragment_faqs_main, container, false);
        ButterKnife.bind(this, view);

        emptyHook();

        return view;
    }

    /**
     * Has an empty body; onCreateView calls it right after binding.
     */
    public final void emptyHook() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (faqResponse == null) {
            showLoading();
            ApiClient apiClient = ApiClient.getInstance(getActivity());
            apiClient.requestFaqs();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(FAQResponseEvent event) {
        hideLoading();
        // There is no maintenance check here, so a successful maintenance response is also cached
        // and its data listed.
        if (event.isSuccess()) {
            faqResponse = event;
            populateList(event.getResponse().getData());
        } else {
            showGeneralDialog(getString(R.string.general_oops), event.getMessage());
        }
    }

    /**
     * Rebuilds the adapter on each call and adds one item per FAQ across all categories. For
     * example, categories holding 2 and 4 FAQs give 6 groups, in category order.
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

        if(AppState.openLockoutFaq){
            // AppState.openLockoutFaq is the one-shot trigger for opening the lockout FAQ. It is
            // reset before the search, so it fires once.
            AppState.openLockoutFaq = false;
            String value;
            value = Utils.getAppConfigValue("APP_ACCOUNT_LOCKOUT_FAQ_ID");
            logClassName(  "value = "+ value);
            // Every matching item is expanded, and the scroll target is one past the matched
            // group's index.
            for(int i=0;i<adapter.getItems().size();i++) {
                if(adapter.getItems().get(i).order == Integer.valueOf(value)){
                    list_faqs.expandGroup(i);
                    list_faqs.smoothScrollToPosition(i+1);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(FaqListAdapterOnItemEvent event) {
        DebugLog.logError("FaqListAdapterOnItemEvent", "pos:" + event.getPosition());

        Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
        intent.putExtra("isHor", true);
        // Position 0 plays the bundled lockout video; other positions open the player with no
        // video path.
        if (event.getPosition() == 0) {
            intent.putExtra(AppState.videoPathKey, "android.resource://" + getActivity().getPackageName() + "/" + R.raw.account_lockout_faq_video);
        }
        getActivity().startActivity(intent);
    }

    /**
     * Finishes the activity instead of popping, so a back press closes FaqActivity even though the
     * fragment was added with a back stack entry.
     */
    @Override
    public void onBackPressed() {
        getActivity().finish();
    }
}
