/*
 * Shows one HTML text full screen inside a toolbar stepper screen. The caller sets the title and
 * content before the view is created. onCreateView binds the text view, and setupView hides the
 * stepper, sets the toolbar title and renders the HTML. onDestroy shows the stepper again.
 */
package com.telvovex.moneyback.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;

import app.stepper.ToolbarStepperFragment;

public class MemberBaseFullScreenTextFragment extends ToolbarStepperFragment {

    @BindView(R.id.tvFullscreenText) public TextView tvFullscreenText;

    public View rootView;

    public String title;
    public String content;

    public Context fragmentContext;

    public void setupView(View view) {
        hideStepper();
        // A null or empty title or content leaves the toolbar title or the text view unchanged.
        if(!TextUtils.isEmpty(title)){
            setToolbarTitle(title);
        }
        if(!TextUtils.isEmpty(content))
            tvFullscreenText.setText(Html.fromHtml(content));
    }

    /**
     * Only takes effect when called before onCreateView; later calls do not refresh the shown
     * text.
     */
    public void setContent(String s) {
        content = s;
    }

    public void setTitle(String s) {
        title = s;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_full_screen_text, container, false);

        fragmentContext = getContext();

        ButterKnife.bind(this, rootView);

        setupView(rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showStepper();
    }
}
