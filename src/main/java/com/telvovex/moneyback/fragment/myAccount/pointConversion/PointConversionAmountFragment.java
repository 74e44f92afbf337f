/*
 * Shows the point-conversion amount screen in the account tab. On creation it sets the toolbar
 * title. From here the user can go forward to the confirm screen, go back through the activity, or
 * open a cancel prompt that closes the whole activity on confirm.
 */
package com.telvovex.moneyback.fragment.myAccount.pointConversion;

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
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;

import app.core.AccountTabContainerFragment;

public class PointConversionAmountFragment extends AccountTabContainerFragment {
    @BindView(R.id.webView) public WebView webView;
    @BindView(R.id.txtInToolBarTitle) public TextView txtInToolBarTitle;

    /**
     * Delegates to the activity's back handling rather than popping a fragment itself.
     */
    @OnClick public void btn_back() {
        getActivity().onBackPressed();
    }
    @OnClick public void btn_next() {
        // Swaps the confirm fragment into rlFragmentContainer. No amount or other argument is
        // handed to it from here.
        replaceFragment(new PointConversionConfirmFragment(),R.id.rlFragmentContainer);
    }

    @OnClick public void btn_right() {
        // Confirming this prompt finishes the host activity, which leaves the whole conversion
        // flow rather than just this screen.
        final SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
        simpleDialogFragment.setTitle(getString(R.string.point_conversion_cancel_popup_title));
        simpleDialogFragment.setMessage(getString(R.string.point_conversion_cancel_popup_msg));
        simpleDialogFragment.setDialogType(2);
        simpleDialogFragment.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        simpleDialogFragment.setConfirmTextAlt(getString(R.string.general_ok));
        simpleDialogFragment.setCancelText(getString(R.string.general_cancel));

        simpleDialogFragment.show(getHostFragmentManager(),"");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point_conversion_amount, container, false);
        // Binding must come before initViews, because initViews writes to txtInToolBarTitle and
        // would find it null otherwise.
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }
    public void initViews(View v) {
        txtInToolBarTitle.setText(R.string.point_donation_main_title_cap);
    }

}
