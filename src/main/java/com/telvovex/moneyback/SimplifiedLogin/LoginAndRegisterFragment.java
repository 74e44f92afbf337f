/*
 * Entry screen offering login, registration and an English/Traditional Chinese toggle. ButterKnife
 * binds the views and the click handlers. Login and register each open a new fragment through
 * `openFragment` with this fragment's id. Each language button switches only from the other
 * language, then refreshes the description image and the button texts. Close clears the push-token
 * flag and finishes the activity.
 */
package com.telvovex.moneyback.SimplifiedLogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.bumptech.glide.Glide;

import app.stepper.ToolbarStepperFragment;
import app.util2.AppState;
import app.util2.LocaleHelper;

public class LoginAndRegisterFragment extends ToolbarStepperFragment {

    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.tvEn)
    public TextView tvEn;
    @BindView(R.id.tvTc)
    public TextView tvTc;
    @BindView(R.id.ivDescription)
    public ImageView ivDescription;
    @BindView(R.id.tvLoginBtn)
    public TextView tvLoginBtn;
    @BindView(R.id.tvRegisterBtn)
    public TextView tvRegisterBtn;
    @BindView(R.id.ivMbIconGif)
    public ImageView ivMbIconGif;

    /**
     * Checked in `onCreate`, so it must be set before the fragment is created.
     */
    public boolean openRegisterOnCreate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (openRegisterOnCreate)
            openRegister();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_and_register, container, false);
        // Binding must come first, because `showMbIcon` and `setupListeners` use the bound views.
        ButterKnife.bind(this, view);

        showMbIcon();
        setupListeners();

        return view;
    }

    public final void openRegister() {
        // Passes this fragment's own id as the target for the register page.
        openFragment(RegisterWebViewFragment.newInstance(0), getId());
    }

    @OnClick(R.id.tvLoginBtn)
    public void onLoginClicked() {
        openFragment(new SimplifiedLoginFragment(), getId());
    }

    @OnClick(R.id.tvRegisterBtn)
    public void onRegisterClicked() {
        openRegister();
    }

    @OnClick(R.id.tvTc)
    public void onTcClicked() {
        // Acts only when the current code is "en"; any other code leaves the language unchanged.
        if (AppState.languageCode.equals("en")) {
            LocaleHelper.setLanguageQuietly(getContext(), "zt");
            updateTexts();
        }
    }

    @OnClick(R.id.tvEn)
    public void onEnClicked() {
        if (AppState.languageCode.equals("zt")) {
            LocaleHelper.setLanguageQuietly(getContext(), "en");
            updateTexts();
        }
    }

    private void onCloseClicked(View v) {
        AppState.isPushTokenRegistered = false;
        getActivity().finish();
    }

    public final void showMbIcon(){
        // Glide loads the drawable into `ivMbIconGif`, then the language-specific description is
        // applied.
        Glide.with(getContext())
                .load(R.drawable.mb_icon_3x)
                .into(ivMbIconGif);
        updateDescription();
    }

    public final void updateDescription(){
        // Any language code other than "en" gets the Chinese image.
        if(AppState.languageCode.equals("en"))
            ivDescription.setImageResource(R.drawable.login_desc_en);
        else
            ivDescription.setImageResource(R.drawable.login_desc_zh);
    }

    public final void updateTexts(){
        updateDescription();
        tvLoginBtn.setText(R.string.simplified_login);
        tvRegisterBtn.setText(R.string.simplified_login_register);
    }

    public final void setupListeners() {
        // Close is wired here by hand, not through an `@OnClick` binding.
        ivClose.setOnClickListener(this::onCloseClicked);
    }
}
