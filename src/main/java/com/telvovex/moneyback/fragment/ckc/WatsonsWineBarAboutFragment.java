/*
 * Shows a static about screen and sets its toolbar title each time the fragment resumes. The
 * toolbar's left button forwards to the host activity's back handling. The fragment's own back
 * handling either posts an event on the application event bus to move the main screen's pager to
 * its first page, when a notification is being shown, or pops the fragment back stack.
 */
package com.telvovex.moneyback.fragment.ckc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.updateEvent.BaseAdapterEvent;
import com.telvovex.moneyback.updateEvent.MainActivityViewPagerAdapterSetSelectedPageEvent;

import app.core.BaseFragment;
import app.util2.AppState;
import app.util2.LocaleHelper;

public class WatsonsWineBarAboutFragment extends BaseFragment implements CustomOnBackPressedListener {

    public View rootView;
    public Context fragmentContext;

    /**
     * Assumes the host activity is MainActivity; under any other host this cast fails.
     */
    @OnClick
    public void back_btn() {
        ((MainActivity) getActivity()).onBackPressed();
    }

    @BindView(R.id.tv_ToolBarTitle)
    public TextView tv_ToolBarTitle;

    public String title;

    public void updateTitle() {
        if (!TextUtils.isEmpty(title)) {
            tv_ToolBarTitle.setText(title);
        }
        tv_ToolBarTitle.setText(getString(R.string.watson_wine_bar_title));
    }

    @Override
    public void onBackPressed() {
        if (AppState.isNotificationShown) {
            BaseAdapterEvent setSelectedPageEvent = new MainActivityViewPagerAdapterSetSelectedPageEvent();
            // Position 0 is the page to select; the event is posted on the application-wide bus,
            // not handled here.
            setSelectedPageEvent.setPosition(0);
            MyApplication.getInstance().eventBus.post(setSelectedPageEvent);
        } else {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The locale is refreshed before the layout is inflated and bound.
        LocaleHelper.refreshLocale(getContext());
        rootView = inflater.inflate(R.layout.watsons_wine_bar_about, container, false);
        ButterKnife.bind(this, rootView);
        fragmentContext = getContext();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is applied again on every resume, after onCreateView has bound the title view.
        updateTitle();
    }
}
