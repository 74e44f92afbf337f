/*
 * Final confirmation step of the point conversion flow. The confirm button opens a security popup;
 * clicking that popup's action shows a success dialog and then dismisses the popup. The right
 * toolbar button asks whether to cancel and, on OK, finishes the hosting activity, while back
 * defers to the activity.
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
import app.util2.Utils;

public class PointConversionConfirmFragment extends AccountTabContainerFragment {
    @BindView(R.id.txtInToolBarTitle) public TextView txtInToolBarTitle;
    @BindView(R.id.webView) public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_point_conversion_confirm, container, false);
        ButterKnife.bind(this, rootView);
        initViews(rootView);
        return rootView;
    }

    public void initViews(View rootView) {
        txtInToolBarTitle.setText(R.string.point_conversion_main_title);
    }

    @OnClick(R.id.btn_back)
    public void btn_back() {
        // Goes through the activity's back handling rather than popping a fragment directly, so
        // whatever the host does on back applies here too.
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_right)
    public void btn_right() {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setTitle(getString(R.string.point_conversion_cancel_popup_title));
        dialog.setMessage(getString(R.string.point_conversion_cancel_popup_msg));
        dialog.setDialogType(2);
        // Confirming cancel finishes the whole activity, not just this fragment, which closes the
        // entire conversion flow.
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

    @OnClick(R.id.btn_confirm)
    public void btn_confirm() {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        // The listener captures dialog, which is effectively final, so after the success dialog is
        // shown it can dismiss the security popup.
        Utils.showSecurityPopup(getContext(),getHostFragmentManager(), dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmConversion(PointConversionConfirmFragment.this);
                dialog.dismiss();
            }
        });
    }

    /**
     * Because it is static, the fragment is passed in explicitly; the whole body is the call to
     * showSuccessDialog on that fragment.
     */
    public static void confirmConversion(PointConversionConfirmFragment context) {
        context.showSuccessDialog();
    }
    /**
     * Uses dialog type 1 with a special text and one extra button labelled OK, unlike the type 2
     * title-and-message layout of the cancel prompt.
     */
    public final void showSuccessDialog() {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.setSpecialText(getString(R.string.point_conversion_success_popup_title));
        dialog.setDialogType(1);
        dialog.setExtraButtonLabel(getString(R.string.general_ok));
        dialog.setSpecialImage("");
        dialog.show(getHostFragmentManager(), "");
    }
}
