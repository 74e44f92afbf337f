/*
 * Hosts the login-related screens in container lvFragmentContainer6 and picks one from the
 * "fragment" string extra of the launching intent. The choices are login (with auto-login
 * credentials, an invite code or a remember-login flag), password reset, email or mobile change,
 * account update from a JSON login response, or a hand-off to SimplifiedLoginActivity for plain
 * login and registration. When AppState reports a PIN is required,
 * LuckyDrawDetailsAndRulesFragment is placed in the same container before the extra is read. Back
 * presses go to visible fragments implementing CustomOnBackPressedListener unless AppState records
 * a payment link. Other screens are reached by setting AppState.currentFragment and finishing, and
 * onDestroy clears the PIN-required flag.
 */
package com.telvovex.moneyback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.google.gson.Gson;
import com.telvovex.moneyback.SimplifiedLogin.SimplifiedLoginActivity;
import com.telvovex.moneyback.fragment.login.ChangeEmailFragment;
import com.telvovex.moneyback.fragment.login.ChangeMobileFragment;
import com.telvovex.moneyback.fragment.login.LoginFragment;
import com.telvovex.moneyback.fragment.login.ResetPwdFragment;
import com.telvovex.moneyback.fragment.login.register.RegisterMainFragment;
import com.telvovex.moneyback.fragment.luckyDraw.LuckyDrawDetailsAndRulesFragment;
import com.telvovex.moneyback.fragment.myAccount.MyAccountMainFragment;
import com.telvovex.moneyback.fragment.myAccount.linkCard.LinkCardIntroductionFragment;
import com.telvovex.moneyback.model.CustomOnBackPressedListener;
import com.telvovex.moneyback.rest.model.response.LoginResponse;

import app.util2.DeepLinkHandler;
import app.util2.AppState;
import app.banner.UserProfileUtils;
import app.util2.DebugLog;
import app.core.BaseActivity;

import java.util.List;

public class MemberBaseActivity extends BaseActivity {

	/**
	 * Bound by ButterKnife.bind in onCreate; its click handler below is empty, so taps on the
	 * loading overlay do nothing.
	 */
	@BindView(R.id.llLoading)
	public LinearLayout llLoading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_base);
		AppState.lastSplashDate = null;
		// Must follow setContentView so the llLoading view exists when it is bound.
		ButterKnife.bind(this);
		if(AppState.isPinRequired())
			showFragment(new LuckyDrawDetailsAndRulesFragment(), R.id.lvFragmentContainer6);
		else {
			getPackageName();
			String intentText = "" + getIntent();
		}

		getPackageName();
		String extrasText = "" + getIntent().getExtras();
		getPackageName();
		String fragmentText = "" + getIntent().getExtras().getString("fragment");

		// Every branch reads getExtras() and the "fragment" key, so the launching intent must
		// carry extras with that key. A value matching none of the six names leaves the container
		// with only what the PIN check may have shown.
		if(getIntent().getExtras().getString("fragment").equals("Login")) {
			// Branch order gives auto-login credentials priority over an invite code, and both
			// over the pedometer extra. Only the presence of "pedometer" is checked, not its
			// value.
			if (getIntent().getExtras().getString("autoLoginAC") != null) {
				LoginFragment loginFragment = new LoginFragment();
				loginFragment.savedUsername = getIntent().getExtras().getString("autoLoginAC");
				loginFragment.savedPassword = getIntent().getExtras().getString("autoLoginPW");
				showFragment(loginFragment, R.id.lvFragmentContainer6);
			} else if (getIntent().getExtras().getString("inviteCode") != null){
				LoginFragment loginFragment = new LoginFragment();
				loginFragment.pendingRegisterData = getIntent().getExtras().getString("inviteCode");
				DebugLog.logError("Morgan", "inviteCode2:" + getIntent().getExtras().getString("inviteCode"));
				showFragment(loginFragment, R.id.lvFragmentContainer6);
			} else if (getIntent().getExtras().getString("pedometer") != null){
				LoginFragment loginFragment = new LoginFragment();
				loginFragment.rememberLogin = true;
				showFragment(loginFragment, R.id.lvFragmentContainer6);
			} else {
				// With none of those extras, login is handed to SimplifiedLoginActivity and this
				// activity closes itself.
				startActivity(new Intent(this, SimplifiedLoginActivity.class));
				finish();
			}
		}
		else if(getIntent().getExtras().getString("fragment").equals("ResetPwd"))
			showFragment(ResetPwdFragment.newInstance(ResetPwdFragment.FORGET_PWD_CHANGE),R.id.lvFragmentContainer6);
		else if(getIntent().getExtras().getString("fragment").equals("Email"))
			showFragment(ChangeEmailFragment.newInstance(2, getIntent().getExtras().getString("actionToken","")),R.id.lvFragmentContainer6);
		else if(getIntent().getExtras().getString("fragment").equals("Mobile"))
			showFragment(ChangeMobileFragment.newInstance(1, getIntent().getExtras().getString("actionToken","")),R.id.lvFragmentContainer6);
		else if(getIntent().getExtras().getString("fragment").equals("AccountUpdate")) {
			RegisterMainFragment registerMainFragment = new RegisterMainFragment();
			// The login response arrives as a JSON string and is parsed back into LoginResponse
			// with Gson before the fragment is shown.
			registerMainFragment.loginResponse = new Gson().fromJson(getIntent().getExtras().getString("loginResponse"), LoginResponse.class);
			showFragment(registerMainFragment, R.id.lvFragmentContainer6);
		} else if(getIntent().getExtras().getString("fragment").equals("Register")) {
			startActivity(new Intent(this, SimplifiedLoginActivity.class).putExtra("fragment", "Register"));
			finish();
		}
	}

	@Override
	public void onBackPressed(){
		DebugLog.logError("Morgan", "memberactivity on back press1111");
		List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
		// A lone LoginFragment closes the activity; the match is made by simple class name.
		if (fragmentList.size() == 1 && fragmentList.get(0).getClass().getSimpleName().equals(LoginFragment.class.getSimpleName())){
			finish();
		}

		// While AppState.isPaymentLinked is false, the first visible fragment that listens for
		// back presses takes the event and default handling is skipped. When it is true, the
		// activity finishes instead and default handling still runs.
		for (Fragment fragment : fragmentList) {
			if (fragment != null && fragment.isVisible()) {
				if (fragment instanceof CustomOnBackPressedListener) {
					DebugLog.logError("Morgan", "memberactivity on back press33333");
					if (!AppState.isPaymentLinked) {
						((CustomOnBackPressedListener) fragment).onBackPressed();
						return;
					} else {
						this.finish();
					}
				}
			}
		}
		super.onBackPressed();
		// These run only after default back handling: the voucher activation flag is reset, and logged-out
		// users lose any pending deep link.
		if (AppState.isVoucherActivationPending){
			AppState.isVoucherActivationPending = false;
		}

		if (!UserProfileUtils.isLoggedIn()){
			DeepLinkHandler.clearDeepLink();
		}
		return ;
	}

	@OnClick(R.id.llLoading)
	public void llLoadingOnClick() {

	}

	/**
	 * Finishes first, then starts a fresh instance with only the "Login" extra, so onCreate takes
	 * the Login branch with no other extras and forwards to SimplifiedLoginActivity.
	 */
	public void restartWithLogin() {
		finish();
		Intent intent = new Intent(this, MemberBaseActivity.class);
		intent.putExtra("fragment", "Login");
		startActivity(intent);
	}

	/**
	 * The fragment is only created here, not shown; whatever reads AppState.currentFragment after
	 * this activity closes decides what happens with it.
	 */
	public void showMyAccount() {
		AppState.currentFragment = new MyAccountMainFragment();
		this.finish();
	}

	public void showLinkCardIntro() {
		AppState.currentFragment = new LinkCardIntroductionFragment();
		this.finish();
	}

	public void finishActivity() {
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the PIN flag means the next launch of this activity does not show the lucky
		// draw screen unless the flag is set again.
		AppState.setPinRequired(false);
	}



}
