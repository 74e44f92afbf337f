/*
 * Lets the user choose profile preferences from a three-column grid. onResume shows loading and
 * requests the constant strings for PROFILE_PREFERENCE, and onMessageEvent receives the reply as
 * an EventBus event, then builds the adapter and preselects items. Next stores the adapter's
 * selection in Hawk under the same key and goes back; that stored list takes precedence over
 * userPreferences on later visits.
 */
package com.telvovex.moneyback.fragment.myAccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.adapter.PreferenceRecyclerViewAdapter;
import com.telvovex.moneyback.model.UserProfile;
import com.telvovex.moneyback.rest.event.MyAccountProfileConstantStringResponseEvent;
import com.telvovex.moneyback.rest.model.response.MyAccountProfileConstantStringResponse;

import app.core.AccountTabContainerFragment;
import app.core.ApiClient;
import app.util2.DebugLog;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountProfilePreferenceFragment extends AccountTabContainerFragment {


    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    @BindView(R.id.rvPreference)
    public RecyclerView rvPreference;

    public PreferenceRecyclerViewAdapter adapter;
    /**
     * Set by the caller and read only when Hawk holds no saved list.
     */
    public ArrayList<UserProfile.UserPreference> userPreferences;


    @OnClick
    public void btn_back() {
        getActivity().onBackPressed();
    }

    /**
     * Saves only if a response has already built the adapter; it goes back either way.
     */
    @OnClick
    public void btn_next() {
        if (adapter != null) {
            Hawk.put("PROFILE_PREFERENCE", adapter.getSelectedItems());
        }
        getActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_preference, container,
                false);
        ButterKnife.bind(this, view);
        setupToolbar();
        return view;
    }

    public final void setupToolbar() {
        txtInToolBarTitle.setText(getString(R.string.account_profile_page_preference_title));
        // The toolbar's back button leaves without saving.
        setLeftButtonClickListener(R.drawable.icn_back, new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        showTab();
    }
    /**
     * Runs on whichever thread posted the event, so the view updates here rely on that being the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MyAccountProfileConstantStringResponseEvent event){

        hideLoading();
        if (event.isSuccess()) {
            showPreferences(event.getMyAccountProfileConstantStringResponse());
        } else {
            showGeneralDialog(getString(R.string.general_oops),
                    event.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoading();
        // The request repeats on every resume, so coming back rebuilds the adapter and resets the
        // selection to the saved state.
        ApiClient.getInstance(getActivity()).getProfileConstantStrings("PROFILE_PREFERENCE");
    }

    public void showPreferences(MyAccountProfileConstantStringResponse response) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        adapter = new PreferenceRecyclerViewAdapter(getActivity(), response.getData());

        rvPreference.setNestedScrollingEnabled(false);
        rvPreference.setHasFixedSize(true);
        rvPreference.setLayoutManager(gridLayoutManager);
        rvPreference.setAdapter(adapter);

        // Preselect saved preferences, or else the ones enabled in the user profile
        List<MyAccountProfileConstantStringResponse.Data> preferenceResponseList = (List<MyAccountProfileConstantStringResponse.Data>) Hawk.get("PROFILE_PREFERENCE");
        // Items are matched by key. For example, a saved key such as "A" selects every response
        // row whose key is "A"; saved keys absent from the response are ignored.
        if (preferenceResponseList != null && preferenceResponseList.size() > 0) {
            for (int k = 0; k < preferenceResponseList.size(); k++) {
                for (int i = 0; i < response.getData().size(); i++) {
                    if (preferenceResponseList.get(k).getKey().equals(response.getData().get(i).getKey())) {
                        adapter.selectItem(i);
                    }
                }
            }
        } else {
            // A row is selected when its key matches and the value is exactly the string "true".
            // If userPreferences is null, nothing is preselected.
            if (userPreferences != null) {
                for (int i = 0; i < response.getData().size(); i++) {
                    DebugLog.logError("preferenceStr", "preferenceStr:================================================");
                    for (int k = 0; k < userPreferences.size(); k++) {
                        DebugLog.logError("preferenceStr", "preferenceStr:" + response.getData().get(i).getKey() + ", " + userPreferences.get(k).getKey() + ", " + userPreferences.get(k).getValue());
                        if (response.getData().get(i).getKey().equals(userPreferences.get(k).getKey())
                                && userPreferences.get(k).getValue().equals("true")) {
                            adapter.selectItem(i);
                        }
                    }
                }
            }
        }
    }


}
