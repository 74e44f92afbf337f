/*
 * Shows MoneyBackCardScanWithAlbumFragment and hands the barcode it scans back to the caller. When
 * a ScanQRCodeFragmentScannedBarcodeEvent arrives on the EventBus, the barcode goes into a
 * "BARCODE" extra with result code 1001 and the activity finishes.
 */
package com.telvovex.moneyback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.asw.moneyback.R;
import com.telvovex.moneyback.fragment.myAccount.MoneyBackCardScanWithAlbumFragment;
import com.telvovex.moneyback.updateEvent.ScanQRCodeFragmentScannedBarcodeEvent;

import app.core.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class MoneyBackCardScanWithAlbumActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firsttime_activity_layout);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new fragment is shown on every resume, including each return from another screen or a
		// permission prompt.
		MoneyBackCardScanWithAlbumFragment firstTimeLinkCardFragment = new MoneyBackCardScanWithAlbumFragment();
		showFragment(firstTimeLinkCardFragment, R.id.rlFragmentContainer);
	}

	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onMessageEvent(ScanQRCodeFragmentScannedBarcodeEvent ev) {
		Intent intent = new Intent();
		intent.putExtra("BARCODE", ev.getBarcode());
		// Callers read the barcode by checking for result code 1001 in onActivityResult.
		setResult(1001, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
		// With a single fragment left the activity closes directly; with more, default handling
		// pops the back stack.
		if (fragmentList.size() == 1) {
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		Toast.makeText(this,"permission",Toast.LENGTH_SHORT).show();
	}
}
