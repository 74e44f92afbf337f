/*
 * Contact step of the point conversion flow. Next adds PointConversionAmountFragment into
 * rlFragmentContainer, and the cancel prompt finishes the activity on OK. Back goes through the
 * activity's back handling.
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

public class PointConversionContactFragment extends AccountTabContainerFragment {
    @BindView(R.id.txtInToolBarTitle) public TextView txtInToolBarTitle;
    @BindView(R.id.webView) public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_point_conversion_contact, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    /**
     * Only the toolbar title is set; the bound webView keeps whatever the layout defines.
     */
    public void initViews() {
        txtInToolBarTitle.setText(R.string.point_conversion_main_title);
    }



    @OnClick(R.id.btn_back)
    public void btn_back() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_right)
    public void btn_right() {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setTitle(getString(R.string.point_conversion_cancel_popup_title));
        dialog.setMessage(getString(R.string.point_conversion_cancel_popup_msg));
        dialog.setDialogType(2);
        // OK on the cancel prompt finishes the hosting activity, closing this step together with
        // the rest of the flow it hosts.
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        dialog.setConfirmTextAlt(getString(R.string.general_ok));
        dialog.setCancelText(getString(R.string.general_cancel));
        dialog.show(getHostFragmentManager(), "");
    }

    @OnClick(R.id.btn_next)
    public void btn_next() {
        // The next step is placed in rlFragmentContainer through the base class's addFragment,
        // which decides how it is stacked.
        addFragment(new PointConversionAmountFragment(), R.id.rlFragmentContainer);
    }
}
