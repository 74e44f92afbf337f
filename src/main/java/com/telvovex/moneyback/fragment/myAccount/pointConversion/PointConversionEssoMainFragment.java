/*
 * Shows the Esso Smiles landing screen inside the account tab, with a toolbar title and a hidden
 * right button. From here the user can go back, open the convert screen, or open a
 * language-specific web page in a WebViewFragment. It also reacts to UpdateBottomBarLayoutEvent by
 * setting the shared AppState.isDeepLinkHandled flag and popping the back stack at once.
 * PointConversionMainFragment.onResume reads and clears that flag.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MainActivity;
import com.telvovex.moneyback.fragment.others.WebViewFragment;
import com.telvovex.moneyback.updateEvent.UpdateBottomBarLayoutEvent;

import app.core.AccountTabContainerFragment;
import app.util2.AnalyticsEvents;
import app.util2.AppState;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PointConversionEssoMainFragment extends AccountTabContainerFragment {
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    @BindView(R.id.btn_right)
    public Button btn_right;

    @OnClick(R.id.btn_back)
    public void btn_back(){
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btnConvert)
    public void btnConvert(){
        // Pushes the convert screen through the container's showFragment, so back returns here.
        showFragment(new PointConversionEssoConvertFragment());
    }

    @OnClick(R.id.txtSPtoMB)
    public void txtSPtoMB(){
        WebViewFragment fragment = new WebViewFragment();
        fragment.toolBarTitle = getString(R.string.point_conversion_esso_main_page_title);
        String language;
        // Only an exact "en" maps to the English path. Every other language code, such as "EN",
        // falls back to "zh".
        if(AppState.languageCode.equals("en")){
            language = "en";
        }else{
            language = "zh";
        }
        fragment.webViewUrl = "https://www.essosmiles.com.hk/" + language + "/smiles-rewards/convert-your-points";
        showFragment(fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Logs the screen view on every view creation, so returning to this screen after its view
        // was destroyed logs it again.
        AnalyticsEvents.logScreenView(getActivity(), "my-account/point-conversion/esso-smiles");
        View view = inflater.inflate(R.layout.fragment_point_conversion_esso_main, container, false);
        // Binding must happen before setupToolbar, because the toolbar fields are null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);
        setupToolbar();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume, so the bottom bar stays hidden even if a screen reached from here
        // showed it.
        setMainBottomBarVisible(false);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(UpdateBottomBarLayoutEvent event) {
        // Set before popping so that, when the main point-conversion screen resumes, it sees the
        // flag, pops itself too, and resets it to false.
        AppState.isDeepLinkHandled = true;

        // The cast requires the host activity to be MainActivity. Any other host throws
        // ClassCastException here.
        MainActivity mainActivity = (MainActivity)getActivity();
        // Unlike popBackStack, this pops synchronously, so the back stack has already changed when
        // the handler returns.
        mainActivity.defaultFragmentManager.popBackStackImmediate();
    }

    public void setupToolbar(){
        btn_right.setVisibility(View.GONE);
        txtInToolBarTitle.setText(R.string.point_conversion_esso_main_page_title);
    }
}
