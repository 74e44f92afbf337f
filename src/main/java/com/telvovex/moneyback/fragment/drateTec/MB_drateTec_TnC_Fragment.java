/*
 * Shows a terms-and-conditions screen whose toolbar title and HTML body come from the public title
 * and content fields. A caller must set those fields before the view is created, because
 * setupContent runs inside onCreateView. The cancel icon forwards to the activity's back handling,
 * while this fragment's own onBackPressed pops the host fragment manager.
 */
package com.telvovex.moneyback.fragment.drateTec;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;

import app.core.BaseFragment;

public class MB_drateTec_TnC_Fragment extends BaseFragment implements CustomOnBackPressedListener {

    @BindView(R.id.iv_cancel)
    public ImageView iv_cancel;
    @BindView(R.id.tv_ToolBarTitle)
    public TextView tv_ToolBarTitle;
    @BindView(R.id.tv_content)
    public TextView tv_content;

    public String content, title;

    @OnClick ({R.id.iv_cancel})
    public void btn_back() {
        getActivity().onBackPressed();
    }

    public final void setupContent() {
        tv_ToolBarTitle.setText(title);
        // Null or empty content clears the text instead of being passed to Html.fromHtml.
        if (content != null && !TextUtils.isEmpty(content)) {
            tv_content.setText(Html.fromHtml(content));
        } else {
            tv_content.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        getHostFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mb_e_voucher_tandc, container, false);
        // Binding has to come first, since setupContent writes to the bound TextViews.
        ButterKnife.bind(this, view);
        setupContent();
        return view;
    }
}
