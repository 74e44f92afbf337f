/*
 * Shows the point-conversion login screen. Its toolbar title is set on view creation, and its
 * buttons handle back, cancel, login and join. The cancel button asks for confirmation in a
 * SimpleDialogFragment, and confirming finishes the whole host activity. Login replaces the
 * content of rlFragmentContainer with PointConversionContactFragment instead of pushing onto the
 * back stack through showFragment.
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

public class PointConversionLoginFragment extends AccountTabContainerFragment {
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;

    @BindView(R.id.webView)
    public WebView webView;

    @OnClick(R.id.btn_back)
    public void btn_back(){
        // Delegates to the activity, so whatever back handling the activity has applies here too.
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_right)
    public void btn_right(){
        SimpleDialogFragment f = new SimpleDialogFragment();
        f.setTitle(getString(R.string.point_conversion_cancel_popup_title));
        f.setMessage(getString(R.string.point_conversion_cancel_popup_msg));
        f.setDialogType(2);
        // Confirming ends the entire activity, not just this fragment, so every screen in that
        // activity is closed.
        f.setConfirmListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        f.setConfirmTextAlt(getString(R.string.general_ok));
        f.setCancelText(getString(R.string.general_cancel));
        // The dialog is shown through the host fragment manager, not this fragment's child
        // manager.
        f.show(getHostFragmentManager(), "");
    }

    @OnClick(R.id.btn_login)
    public void btn_login(){
        // replaceFragment swaps the content of rlFragmentContainer rather than calling
        // showFragment as the other point-conversion screens do.
        replaceFragment(new PointConversionContactFragment(), R.id.rlFragmentContainer);
    }

    @OnClick(R.id.btn_join)
    public void btn_join(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point_conversion_login, container, false);
        // Must run before setupToolbarTitle, because txtInToolBarTitle is only assigned during
        // binding.
        ButterKnife.bind(this, view);

        setupToolbarTitle();

        return view;
    }

    public void setupToolbarTitle(){
        txtInToolBarTitle.setText(R.string.point_conversion_main_title);
    }


}
