/*
 * Shows offer results for the current keyword, which it reads from its parent fragment, and sends
 * the user back to the previous page whenever they try to edit the search. onCreateView inflates
 * the layout, binds views, and calls setupSearchView. That call pre-fills the query, styles the
 * inner text field and makes the tabs and filter visible. Each onStart reloads the offer list and
 * filter, and each onResume reapplies theme tint. A tap on the search icon, field or row, or a
 * gain of focus in the text field, pops the back stack.
 */
package com.telvovex.moneyback.fragment.offerRedesign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.util2.Utils;

public class EarnAndRedeemOfferSearchResultFragment extends EarnAndRedeemOfferAbstractFragment {
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.ivSearch)
    public ImageView ivSearch;
    @BindView(R.id.svSearch)
    public SearchView svSearch;
    @BindView(R.id.user_toolbar)
    public Toolbar userToolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    public CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appBar)
    public AppBarLayout appBar;

    public View rootView;
    public SearchView.SearchAutoComplete searchAutoComplete;

    /**
     * Needs svSearch bound and keyword set, so it is only called from onCreateView after
     * ButterKnife.bind.
     */
    public final void setupSearchView() {
        // Passing false fills the field without submitting the query.
        svSearch.setQuery(keyword, false);
        // The cast assumes the SearchView's inner text field carries this id; the styling lines
        // below fail if the lookup returns null.
        searchAutoComplete = (SearchView.SearchAutoComplete) svSearch.findViewById(R.id.search_src_text);
        svSearch.setSubmitButtonEnabled(false);
        searchAutoComplete.setHint(getString(R.string.search_key_world));
        searchAutoComplete.setTextColor(getResources().getColor(R.color.greyishbrowntwo));
        searchAutoComplete.setTextSize(13);
        // Fires on both focus gain and focus loss. Only on gain does it pop back to the previous
        // page and put keyword back into the field.
        searchAutoComplete.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    return;
                }
                // The pop happens first; the keyword is then written back into the text field,
                // which this fragment still holds.
                returnPreviousPage();
                searchAutoComplete.setText(keyword);
                // Posted to the field's message queue, so the click runs 500 ms later on the UI
                // thread, after this focus callback has returned.
                searchAutoComplete.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchAutoComplete.callOnClick();
                        searchAutoComplete.forceLayout();
                    }
                }, 500);
            }
        });
        // Runs once, 200 ms after setup, clicking the field and marking it for a fresh layout
        // pass.
        searchAutoComplete.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchAutoComplete.callOnClick();
                searchAutoComplete.forceLayout();
            }
        }, 200);
        tlLayout.setVisibility(View.VISIBLE);
        ivFilter.setVisibility(View.VISIBLE);
        showError("result");
    }

    @OnClick(R.id.ivBack)
    public void back(){
        // Has the same effect as returnPreviousPage: one back-stack entry is popped.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void applyTabColors() {
        super.applyTabColors();
        // Parent colors are applied first; the back icon is then tinted with the theme color
        // looked up through context.
        ivBack.setColorFilter(ContextCompat.getColor(context, Utils.getThemeColor(context)));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here; the container attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_offer_search_result, container, false);
        // Set before binding and setup; applyTabColors in onResume reads this context.
        context = getContext();
        ButterKnife.bind(this, rootView);
        setupSearchView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyTabColors();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this fragment reloads the list and filter.
        initOfferList();
        initFilter();
    }

    /**
     * One method serves all three ids; the binding class wires each of them to it.
     */
    @OnClick({R.id.ivSearch, R.id.svSearch, R.id.rlSearch})
    public void returnPreviousPage() {
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
