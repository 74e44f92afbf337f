/*
 * Hosts the listing screens and holds the list and selected detail that its fragments read and
 * write through public fields. It also handles the list-load result posted on the event bus: it
 * stores the data globally, or alerts the user and posts a failure count event. The activity
 * closes itself on resume whenever AppState reports chat is open. formatDate turns a timestamp
 * into display text.
 */
package com.telvovex.moneyback.fragment.drateTec;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.asw.moneyback.R;
import com.telvovex.moneyback.MyApplication;
import com.telvovex.moneyback.rest.event.DrateTecListEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecDetailResponse;
import com.telvovex.moneyback.rest.model.response.Dratetec.Dratetec_list_response;
import com.telvovex.moneyback.rest.model.response.DrateTecListResponse;
import com.telvovex.moneyback.updateEvent.UpdateDratetecCountEvent;

import app.dratetec.listing.DratetecFragment;
import app.util2.GlobalDataStore;
import app.util2.AppState;
import app.core.BaseActivity;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the e-stamp screens and always starts with DratetecFragment in fl_stamp_container.
 */
public class MB_drateTec_activity extends BaseActivity {

	/**
	 * Not filled in by this class; its fragments set and read it.
	 */
	public ArrayList<Dratetec_list_response.DataBean> dratetecList;
	public DratetecDetailResponse.DataBean dratetecDetail;

	/**
	 * Called to hand the chosen detail across fragments; it replaces any earlier value.
	 */
	public void setDratetecDetail(DratetecDetailResponse.DataBean detail) {
		dratetecDetail = detail;
	}

	public boolean loaded = false;
	public LinearLayout loadingLayout;

	@Override
	public void onBackPressed() {
		getClass().getSimpleName();
		super.onBackPressed();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mb_e_stamp_activity);

		loadingLayout = findViewById(R.id.llLoading);

		// initial view
		showFragment(new DratetecFragment(),R.id.fl_stamp_container);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * POSTING runs this on the thread that posted the event, so the dialog call relies on that
	 * thread being able to touch the UI.
	 */
	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onMessageEvent(DrateTecListEvent event) {
		// On success the list is stored in GlobalDataStore. On failure a generic error alert is
		// shown and an UpdateDratetecCountEvent marked unsuccessful goes to the application event
		// bus.
		if (event.isSuccess()) {
			DrateTecListResponse allDratetecDataResponse = event.getEvent();
			// The response is stored in GlobalDataStore and not in dratetecList, so readers must
			// fetch it from the store.
			GlobalDataStore.setDratetecList(allDratetecDataResponse);
		} else {
			String messageTitle = getString(R.string.offerDetail_title_3HKRedemptionError);
			String message = getString(R.string.error_default_msg);
			dialogHelper.showTitledResponseDialog(messageTitle, message);
			UpdateDratetecCountEvent updateDratetecCountEvent = new UpdateDratetecCountEvent();
			updateDratetecCountEvent.setSuccess(false);
			MyApplication.getInstance().eventBus.post(updateDratetecCountEvent);
		}
	}



	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, so returning to this activity while chat is open closes it at
		// once.
		if(AppState.isChatOpen){
			finish();
		}
	}

	public String formatDate(long unixSeconds){
		// Date takes milliseconds since the epoch, so the argument is used as milliseconds.
		Date date = new Date(unixSeconds);
		// Uses the device's default time zone and a two-digit day, month and year separated by
		// slashes.
		return DateFormat.format("dd/MM/yy", date).toString();
	}
}
