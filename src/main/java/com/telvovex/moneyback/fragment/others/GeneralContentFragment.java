/*
 * Shows a title and a block of HTML taken from the fragment's "title" and "content" arguments,
 * with a back button that pops the back stack.
 */
package com.telvovex.moneyback.fragment.others;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;

import app.core.BaseFragment;
import app.util2.Utils;

/**
 * A titled page of HTML content (terms, privacy, a link card's conditions) from the "title" and
 * "content" arguments.
 */
public class GeneralContentFragment extends BaseFragment {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.wv_content)
    public WebView wv_content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_general_content, container, false);
        ButterKnife.bind(this, view);
        // Without arguments, the title and the page stay empty.
        if (getArguments() != null) {
            tvTitle.setText(getArguments().getString("title"));
            // A missing "content" loads as an empty string. Because the base URL is empty,
            // relative links in the HTML have no base to resolve against.
            wv_content.loadDataWithBaseURL("", getArguments().getString("content", ""), "text/html", Utils.encoding, "");
        }
        return view;
    }

    @OnClick(R.id.btnBack)
    public void onBtnBackClicked() {
        // Popping returns to the previous screen only when this page was added with a back stack
        // entry.
        getFragmentManager().popBackStack();
    }
}
