/*
 * Registration screen fragment. It inflates its layout, lets ButterKnife fill the annotated fields
 * and the back-button click from that view, then fills the phone prefix spinner and starts an
 * animated image in ivGif. The back button hands control to the host activity's back handling.
 */
package com.telvovex.moneyback.SimplifiedLogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;
import com.telvovex.moneyback.view.CustomSpinner;

import app.core.BaseFragment;

public class SimplifiedRegister extends BaseFragment {

    @BindView(R.id.cs_phone)
    public CustomSpinner cs_phone;
    @BindView(R.id.ll_cs_phone_box)
    public LinearLayout ll_cs_phone_box;
    @BindView(R.id.ivGif)
    public ImageView ivGif;

    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_simplified_register,container,false);
        // Binding must come before setupViews, because setupViews dereferences cs_phone and ivGif,
        // which stay null until bind fills them.
        ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    public final void setupViews(){
        // The spinner gets the key "phone" and the prefix list from the phone_prefix_string_array
        // resource.
        cs_phone.setupSpinner("phone", this.getResources().getStringArray(R.array.phone_prefix_string_array));
        Glide.with(getContext()).load(R.drawable.mb_login_register_animation).into(ivGif);
    }

    @OnClick(R.id.btnBack)
    public void onClickbtnBack(){
        getActivity().onBackPressed();
    }
}
