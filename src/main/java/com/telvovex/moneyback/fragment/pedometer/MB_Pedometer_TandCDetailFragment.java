/*
 * Shows a terms-and-conditions page whose toolbar title and HTML body are handed in through the
 * public title and content fields before the view is created. Both the confirm control and the
 * back button pop the fragment back stack, the same as a system back press.
 */
package com.telvovex.moneyback.fragment.pedometer;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.core.AccountTabContainerFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;

public class MB_Pedometer_TandCDetailFragment extends AccountTabContainerFragment implements CustomOnBackPressedListener{

    public View rootView;
    @BindView(R.id.txtInToolBarTitle)
    public TextView txtInToolBarTitle;

    public String title;

    @BindView(R.id.txtTNC)
    public TextView txtTNC;

    public String content;

    @OnClick
    @Nullable
    public void rl_tandc_Yes(){
        onBackPressed();


    }
    @OnClick
    @Nullable
    public void btn_back(){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        getFragmentManager().popBackStack();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.t_and_c_detail_fragment_layout, container, false);
        // Views must be bound before the checks below write into txtInToolBarTitle and txtTNC.
        ButterKnife.bind(this, rootView);

        // A null title or content leaves the layout's own text in place.
        if(title != null){
            txtInToolBarTitle.setText(title);
        }

        if(content != null){
            // Html.fromHtml renders the markup in content, so tags appear as formatting rather
            // than literal text.
            txtTNC.setText(Html.fromHtml(content));
        }

        return rootView;
    }

}
