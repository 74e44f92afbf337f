/*
 * Shows a terms-and-conditions text under a title and lets the user either go back or accept. The
 * caller assigns the text and title to public fields before the view is built. Back pops the host
 * activity's fragment back stack, and accepting replaces this screen with TutorialFragment through
 * resetAndReplaceFragment.
 */
package com.telvovex.moneyback.fragment.firstTimeEnterApp;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;

import app.core.BaseFragment;

public class TandCDetailFragment extends BaseFragment implements CustomOnBackPressedListener {

    public View rootView;
    /**
     * These are read only in onCreateView, so they must be set before the view is created;
     * TandCFragment.openDetail sets both. If either is null, its view keeps the text from the
     * layout.
     */
    public String title, content;
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;
    @BindView(R.id.txtTNC)
    public TextView txtTNC;


    @OnClick(R.id.btn_back)
    @Nullable
    public void btn_back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Removes the top back-stack entry, which returns to the screen that opened this detail
        // through openFragment.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.t_and_c_detail_fragment_layout,
                container, false);
        ButterKnife.bind(this, rootView);
        if (title != null) {
            txtInToolBarTitle.setText(title);
        }
        if (content != null) {
            // content holds HTML markup, so Html.fromHtml renders it as styled text instead of
            // showing the raw tags.
            txtTNC.setText(Html.fromHtml(content));
        }
        return rootView;
    }

    @OnClick(R.id.rl_tandc_Yes)
    @Nullable
    public void rl_tandc_Yes() {
        TutorialFragment tutorialFragment = new TutorialFragment();
        resetAndReplaceFragment(tutorialFragment, R.id.rlFragmentContainer);
    }
}
