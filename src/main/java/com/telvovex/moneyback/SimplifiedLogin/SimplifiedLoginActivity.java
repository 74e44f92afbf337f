/*
 * Shows the simplified login screen and places a LoginAndRegisterFragment in the rl_main
 * container. The intent's "fragment" extra decides whether that fragment opens its register view
 * at once.
 */
package com.telvovex.moneyback.SimplifiedLogin;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.core.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asw.moneyback.R;

public class SimplifiedLoginActivity extends BaseActivity {

    @BindView(R.id.llLoading)
    public LinearLayout llLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simplified_login);
        // Binding must come after setContentView, since llLoading is looked up in the layout just
        // set.
        ButterKnife.bind(this);

        String fragment = null;
        if (getIntent() != null) {
            fragment = getIntent().getStringExtra("fragment");
        }

        // Only "Register" sets openRegisterOnCreate, and it does so before the fragment is added.
        // "Login", any other value or a missing extra all give a plain fragment.
        if ("Login".equals(fragment)) {
            replaceFragment(new LoginAndRegisterFragment(), R.id.rl_main);

        } else if ("Register".equals(fragment)) {
            LoginAndRegisterFragment loginAndRegisterFragment = new LoginAndRegisterFragment();
            loginAndRegisterFragment.openRegisterOnCreate = true;
            replaceFragment(loginAndRegisterFragment, R.id.rl_main);

        } else {
            replaceFragment(new LoginAndRegisterFragment(), R.id.rl_main);
        }
    }
}
