/*
 * Hosts this flow. On creation it reads the sectionRefID extra, loads its layout and opens the
 * first-page fragment in fl_voucher_container. It records the screen brightness on every resume
 * and sets AppState.isCardsVisible on every pause. Its autoLogin override reads the stored profile
 * from Hawk and sends an auto-login request. The static shareRequest and isShared fields are
 * shared by all instances and outlive any one activity.
 */
package com.telvovex.moneyback.fragment.dranoTo;

import android.os.Bundle;
import android.provider.Settings;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.fragment.dranoTo.Page1.MB_dranoTo_Page_1_Fragment;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.model.request.AutoLoginRequest;
import com.telvovex.moneyback.rest.model.request.MB_dranoToShareSuperRequest;
import com.telvovex.moneyback.updateEvent.StartAutoLoginEvent;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.util2.AppState;
import app.core.BaseActivity;

public class MB_dranoTo_Activity extends BaseActivity {

	public static String emptyText="";

	public boolean isLoading = false;
	public boolean isResumed = false;
	public int brightness;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public synchronized void autoLogin() {
		// Sends a request only when KEEP_LOGIN exists and is true and a stored profile exists. In
		// every other case nothing happens. StartAutoLoginEvent is posted before the request is
		// sent.
		if (Hawk.get("KEEP_LOGIN")!=null) {
			// The unboxing cast throws ClassCastException if KEEP_LOGIN was stored as something
			// other than a Boolean.
			if ((boolean) Hawk.get("KEEP_LOGIN") == true) {
				if(Hawk.get("ENTIRE_USER_PROFILE")!=null){
					MyApplication.getInstance().eventBus.post(new StartAutoLoginEvent());
					EntireUserProfile entireUserProfile = (EntireUserProfile) Hawk.get("ENTIRE_USER_PROFILE");
					// The request is built from three stored values: the profile's MoneyBack id
					// and the device's auto-login token and UUID.
					String moneyBackId = entireUserProfile.getUserProfile().getMoneyBackId();
					String token = entireUserProfile.getDevice().getAutoLoginToken();
					String uuid = entireUserProfile.getDevice().getDeviceUuid();
					AutoLoginRequest autoLoginRequest = new AutoLoginRequest(moneyBackId, token, uuid);
					ApiClient.getInstance(this).autoLogin(autoLoginRequest,0);
				}
			}
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		AppState.isCardsVisible = true;
	}

	public LinearLayout loadingLayout;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// get extras
		Bundle extras = getIntent().getExtras();
		if (extras != null){
			// Falls back to an empty string when the key is missing. With no extras at all,
			// sectionRefId stays null.
			sectionRefId = extras.getString("sectionRefID", "");
		}
		setContentView(R.layout.mb_e_voucher_activity);

		// Kept as a field so that this activity's fragments can reach the loading overlay.
		loadingLayout = findViewById(R.id.llLoading);
		// initial view
		openFragment(new MB_dranoTo_Page_1_Fragment(),R.id.fl_voucher_container);
	}


	@Override
	public void onResume() {
		super.onResume();
		// remember the user's current brightness setting
		brightness = getScreenBrightness();
	}
	public int getScreenBrightness() {
		// Returns the fallback 0 when the system setting cannot be found.
		return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
	}



	public String sectionRefId;
	/**
	 * Static, so a value set here stays visible to later instances until it is overwritten.
	 */
	public static MB_dranoToShareSuperRequest shareRequest;
	public static boolean isShared = false;

}
