/*
 * Screen for sharing one offer with another member by mobile number, card number or e-mail. The
 * receiver text field drives everything: a text watcher shows or hides the phone-prefix box, and
 * that visibility decides which checks btn_next runs and which transfer type it sends. A camera
 * scan can fill the field instead of typing, after the camera permission is requested when needed.
 * btn_next shows a loading state and calls shareOffer. The reply arrives later as an
 * OfferShareResponseEvent, whose handler hides the loading state and shows a success, invitation
 * or error dialog. sharingId, brandItem and offerType are only read here, so they carry whatever
 * the creator of the fragment put in them.
 */
package com.telvovex.moneyback.fragment.myWallet;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.asw.moneyback.R;
import com.telvovex.moneyback.activity.MoneyBackCardScanActivity;
import com.telvovex.moneyback.fragment.dialog.SimpleDialogFragment;
import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.event.OfferShareResponseEvent;
import com.telvovex.moneyback.updateEvent.CustomSpinnerOnItemSelectedEvent;
import com.telvovex.moneyback.view.CustomSpinner;

import com.orhanobut.hawk.Hawk;
import app.core.ApiClient;
import app.util2.Utils;
import app.util2.AppConfig;
import app.util2.AnalyticsEvents;
import app.util2.AppState;
import app.util2.DebugLog;
import app.core.AccountTabContainerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletSharingFragment
		extends
			AccountTabContainerFragment {

	@BindView(R.id.btn_right)
	public Button btn_right;

	@BindView(R.id.txtInToolBarTitle)
	public TextView txtInToolBarTitle;
	@BindView(R.id.cs_phone)
	public CustomSpinner cs_phone;
	@BindView(R.id.tv_receiver)
	public EditText tv_receiver;
	@BindView(R.id.ll_cs_phone_box)
	public LinearLayout ll_cs_phone_box;

	/**
	 * Offer id passed as the second argument of every shareOffer call; it is also logged when the
	 * views are set up.
	 */
	public String sharingId;
	/**
	 * Country code taken from the prefix spinner's text in btn_next; it is sent only with "M"
	 * transfers and is also the code the number is checked against there.
	 */
	public String receiverPhone;
	public String transferType;
	public BrandListItem brandItem;
	/**
	 * Only the value 2 triggers the analytics screen view after a successful share.
	 */
	public int offerType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_wallet_sharing_main,
				container, false);
		ButterKnife.bind(this, view);
		initViews();
		return view;
	}

	@OnClick(R.id.btn_back)
	public void btn_back() {
		getActivity().onBackPressed();
	}

	/**
	 * Validates the receiver in stages and returns after showing the first failing dialog; at most
	 * one shareOffer call is made per click.
	 */
	@OnClick(R.id.btn_next)
	public void btn_next() {

		hideKeyboard();

		if (TextUtils.isEmpty(tv_receiver.getText().toString())) {
			SimpleDialogFragment dialog = new SimpleDialogFragment();
			dialog.setTitle(getString(R.string.point_transfer_fail_1_title));
			dialog.setMessage(getString(R.string.point_transfer_share_empty_msg));
			dialog.setDialogType(1);
			dialog.setExtraButtonLabel(getString(R.string.general_try_again));
			dialog.show(getHostFragmentManager(), "");
			return;
		} else {
			DebugLog.logError("btn_next",
					"btn_next:" + cs_phone.getText().toString());
			// Only all-digit input gets the number checks; input such as an e-mail address skips
			// straight to the country-code step.
			if (TextUtils.isDigitsOnly(tv_receiver.getText().toString())) {
				String phone = tv_receiver.getText().toString();
				// A visible prefix box means the digits are treated as a phone number for the
				// chosen prefix.
				if (this.ll_cs_phone_box.getVisibility() == View.VISIBLE) {
					if (!Utils.isValidPhoneNumber(phone,
							cs_phone.getText().toString())) {
						showGeneralDialogWithButton(
								getString(R.string.point_transfer_fail_5_title),
								getString(R.string.point_transfer_fail_5_msg),
								getString(R.string.general_try_again));
						return;
					}
				} else {
					// Without a phone prefix the number must match one of the accepted card number formats
					if (phone.length() < 10 || phone.length() == 12
							|| phone.length() == 14 || phone.length() > 15) {
						// Lengths 0–9, 12, 14 and 16 or more are rejected here. Ten digits pass
						// with no prefix test, while 11, 13 and 15 digits go on to the prefix
						// tests below.
						showGeneralDialogWithButton(
								getString(R.string.point_transfer_fail_4_title),
								getString(R.string.point_transfer_fail_4_msg),
								getString(R.string.general_try_again));
						return;
					} else if (phone.length() == 11) {
						// Eleven digits pass only when they start with 5, 7, 11 or 12. For
						// example, 12345678901 passes and 31234567890 fails.
						if (!(phone.substring(0, 1).equals("5")
								|| phone.substring(0, 2).equals("11")
								|| phone.substring(0, 2).equals("12")
								|| phone.substring(0, 1).equals("7"))) {
							showGeneralDialogWithButton(
									getString(R.string.point_transfer_fail_4_title),
									getString(R.string.point_transfer_fail_4_msg),
									getString(R.string.general_try_again));
							return;
						}
					} else if (phone.length() == 13) {
						// Thirteen digits must start with 259. For example, 2591234567890 passes
						// and 2601234567890 fails.
						if (!phone.substring(0, 3).equals("259")) {
							showGeneralDialogWithButton(
									getString(R.string.point_transfer_fail_4_title),
									getString(R.string.point_transfer_fail_4_msg),
									getString(R.string.general_try_again));
							return;
						}
					} else if (phone.length() == 15) {
						// Fifteen digits must start with 991; any other start is rejected.
						if (!phone.substring(0, 3).equals("991")) {
							showGeneralDialogWithButton(
									getString(R.string.point_transfer_fail_4_title),
									getString(R.string.point_transfer_fail_4_msg),
									getString(R.string.general_try_again));
							return;
						}
					}
				}
			}
			// This runs for every non-empty input that got this far, including e-mails, so
			// receiverPhone is set before any branch below reads it.
			receiverPhone = Utils.getPhoneCountryCode(
					cs_phone.getText().toString());
		}

		DebugLog.logError("tv_receiver", "tv_receiver:"
				+ tv_receiver.getText().toString() + ", "
				+ entireUserProfile.getUserProfile().getMoneyBackId());

		// The input is checked for exact string equality against the user's own e-mail, mobile, id
		// and full card number. A match on any one of them blocks the share.
		if (tv_receiver.getText().toString().equals(
				entireUserProfile.getUserProfile().getEmail())
				|| tv_receiver.getText().toString().equals(
						entireUserProfile.getUserProfile().getMobile())
				|| tv_receiver.getText().toString().equals(
						entireUserProfile.getUserProfile().getMoneyBackId())
				|| tv_receiver.getText().toString().equals(
						entireUserProfile.getUserProfile().getFullCardNumber())) {
			SimpleDialogFragment dialog = new SimpleDialogFragment();
			dialog.setTitle(
					getString(R.string.point_transfer_share_self_error_title));
			dialog.setMessage(
					getString(R.string.point_transfer_share_self_error_msg));
			dialog.setDialogType(1);
			dialog.setExtraButtonLabel(getString(
					R.string.point_transfer_share_self_error_btn_msg));
			dialog.show(getHostFragmentManager(), "");
			return;
		} else {
			// Transfer type: "M" mobile, "B" card number, "E" e-mail
			if ((this.ll_cs_phone_box.getVisibility() == View.VISIBLE)
					&& !TextUtils.isEmpty(cs_phone.getText().toString())) {
				// Mobile transfer needs the box visible and a non-empty prefix. The number is
				// checked again against the derived country code rather than the raw spinner text.
				this.transferType = "M";
				if (!Utils.isValidPhoneNumber(
						tv_receiver.getText().toString(),
						receiverPhone)) {
					SimpleDialogFragment dialog = new SimpleDialogFragment();
					dialog.setTitle(getString(
							R.string.point_transfer_fail_9_phone_title));
					dialog.setMessage(getString(
							R.string.point_transfer_fail_9_phone));
					dialog.setDialogType(1);
					dialog.setExtraButtonLabel(
							getString(R.string.general_try_again));
					dialog.show(getHostFragmentManager(), "");
					return;
				}
				// The loading state stays up until the OfferShareResponseEvent handler calls
				// hideLoading.
				showLoading();
				ApiClient.getInstance(getActivity())
						.shareOffer(transferType, sharingId,
								receiverPhone,
								tv_receiver.getText().toString(), null, null);
			} else if ((this.ll_cs_phone_box
					.getVisibility() == View.GONE)
					&& !tv_receiver.getText().toString().contains("@")
					&& TextUtils
							.isDigitsOnly(tv_receiver.getText().toString())) {
				// Digits with the box hidden are sent as a card number, passed in the last
				// argument of shareOffer.
				this.transferType = "B";
				showLoading();
				ApiClient.getInstance(getActivity())
						.shareOffer(transferType, sharingId, null, null,
								null, tv_receiver.getText().toString());
			} else if (Utils.isValidEmail(
					tv_receiver.getText().toString())) {
				// The e-mail address goes in the fifth argument, with the phone and card arguments
				// left null.
				this.transferType = "E";
				showLoading();
				ApiClient.getInstance(getActivity())
						.shareOffer(transferType, sharingId, null, null,
								tv_receiver.getText().toString(), null);
			} else {
				// Anything else lands here, including digits typed while the box is visible but
				// the prefix text is empty. That case fails the "M" test and the "B" test, which
				// requires the box to be GONE.
				SimpleDialogFragment dialog = new SimpleDialogFragment();
				dialog.setTitle(getString(
						R.string.point_transfer_fail_8_email_title));
				dialog.setMessage(
						getString(R.string.point_transfer_fail_8_email));
				dialog.setDialogType(1);
				dialog.setExtraButtonLabel(
						getString(R.string.general_try_again));
				dialog.show(getHostFragmentManager(), "");
				return;
			}
		}
	}

	/**
	 * On API 23 and above, a missing camera permission is requested with code 1002 and the scan
	 * waits for onRequestPermissionsResult. Otherwise the scanner starts at once with code 1001.
	 */
	@OnClick(R.id.iv_barcode)
	public void iv_barcode() {
		Intent intent = new Intent(getActivity(),
				MoneyBackCardScanActivity.class);
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
			int cameraPermissionCheck = ContextCompat.checkSelfPermission(
					getActivity(), Manifest.permission.CAMERA );

			List<String> permissionsNeeded = new ArrayList<String>();
			if ( cameraPermissionCheck != PackageManager.PERMISSION_GRANTED )
				permissionsNeeded.add( Manifest.permission.CAMERA );

			if ( !permissionsNeeded.isEmpty() ) {
				requestPermissions(
						permissionsNeeded
								.toArray( new String[permissionsNeeded.size()]),
								1002);
			} else {
				startActivityForResult( intent, 1001 );
			}
		} else {
			startActivityForResult( intent, 1001 );
		}
		return;

	}

	/**
	 * Hides the prefix box, which forces the next share into the card or e-mail path. Any later
	 * edit lets the text watcher show the box again if the length fits.
	 */
	@OnClick(R.id.iv_cs_phone_close)
	public void iv_cs_phone_close() {
		ll_cs_phone_box.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult( requestCode, resultCode, data );
		// Only results for scan request 1001 are handled. The "BARCODE" extra defaults to an empty
		// string, and setText fires the text watcher, so the prefix box updates for the scanned
		// value.
		if ( requestCode == 1001 ) {
			if ( data != null ) {
				Bundle b = data.getExtras();
				String barcodeString = b.getString( "BARCODE",
						"" );

				tv_receiver.setText( barcodeString );

			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		if ( requestCode == 1002 ) {
			// The camera is preset to granted and then overwritten by the actual results. If
			// grantResults is empty, as when the request is interrupted, nothing happens.
			Map<String, Integer> perms = new HashMap<>();
			// Initial
			perms.put( Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED );
			// Fill with results
			if ( grantResults.length > 0 ) {
				for ( int i = 0; i < permissions.length; i++ ) {
					perms.put( permissions[i], grantResults[i] );
				}

				// A grant starts the same scan as iv_barcode, with the same request code 1001, so
				// the result goes through onActivityResult.
				if ( perms.get( Manifest.permission.CAMERA ) == PackageManager.PERMISSION_GRANTED ) {
					Intent intent = new Intent( getActivity(),MoneyBackCardScanActivity.class);
					startActivityForResult( intent, 1001 );
				} else {
					showGeneralDialog(getString(R.string.permission_error_title),getString(R.string.permission_error_msg));

				}
			}
		}
	}

	/**
	 * Loaded from Hawk in initViews and read by btn_next for the self-share check.
	 */
	public EntireUserProfile entireUserProfile;

	/**
	 * Called from onCreateView after binding, so every bound view is already set. The spinner's
	 * "phone" key is the request code the spinner event handler matches.
	 */
	public void initViews() {
		DebugLog.logError("SHAREINGID", "SHAREINGID:[" + sharingId + "]");

		this.btn_right.setVisibility(View.GONE);

		this.txtInToolBarTitle
				.setText(R.string.my_wallet_sharing_page_offer_sharing);

		entireUserProfile = (EntireUserProfile) Hawk
				.get("ENTIRE_USER_PROFILE");

		DebugLog.logError("entireUserProfile",
				"entireUserProfile:" + (entireUserProfile != null));

		cs_phone.setupSpinner("phone",
				getResources().getStringArray(R.array.phone_prefix_string_array));

		// The box starts hidden, and only the text watcher shows it again.
		ll_cs_phone_box.setVisibility(View.GONE);

		TextWatcher textWatcher = new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length()==0) {
					ll_cs_phone_box.setVisibility(View.GONE);
				}else {
					if(!Utils.isNumeric(s)) {
						ll_cs_phone_box.setVisibility(View.GONE);
					}else {
						// The box shows only for numeric input of 6 to 11 characters. For example,
						// 98765432 (8 characters) shows it and 123456789012 (12 characters) hides
						// it.
						if(s.length()>=6 && s.length()<=11)
							ll_cs_phone_box.setVisibility(View.VISIBLE);
						else
							ll_cs_phone_box.setVisibility(View.GONE);
					}
				}

			}

		};
		tv_receiver.addTextChangedListener(textWatcher);
	}


	
	
	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onMessageEvent(CustomSpinnerOnItemSelectedEvent event) {
		// Prefix selections are matched by the "phone" key, but no action is taken on them.
		if ( event.getReqCode().equals( "phone" ) ) {

		}
	}
	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onMessageEvent(OfferShareResponseEvent event) {
		// This pairs with the showLoading call in btn_next and runs before any branch, so the
		// loader is cleared on every reply.
		hideLoading();
		if (event.isSuccess()) {
			// A maintenance response ends here with no dialog.
			if (event.getResponse().isMaintenance())
				return;

			// The screen view is logged only for offerType 2 with a brand set, under the path
			// offers/<brand name>/redemption/share/sent.
			if (offerType == 2) {
				if (brandItem != null) {
					AnalyticsEvents.logScreenView(getActivity(),
							"offers/" + brandItem.getName() + "/redemption/share/sent");
				}
			}
			SimpleDialogFragment dialog = new SimpleDialogFragment();
			// The dialog can't be dismissed by tapping outside it. Its OK button both dismisses it
			// and leaves the screen through onBackPressed.
			dialog.setCancelable(false);
			dialog.setDialogType(1);
			dialog.setSpecialText(getString(R.string.point_transfer_share_success));
			dialog.setExtraButtonLabel(getString(R.string.general_ok));
			dialog.setExtraListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					getActivity().onBackPressed();

				}
			});
			dialog.setSpecialImage("");
			dialog.show(getHostFragmentManager(), "");
		} else {
			// Status codes 4025 and 5002 get the invalid-membership dialog with an invitation
			// button. Every other failure, including a null response, gets the generic error.
			if (event.getResponse() != null && (event.getResponse().getStatus().getCode() == 4025 || event.getResponse().getStatus().getCode() == 5002)) {

				final SimpleDialogFragment dialog = new SimpleDialogFragment();
				dialog.setDialogType(4);
				dialog.setTitle(getString(R.string.point_transfer_invalid_membership_dialog_title));
				dialog.setMessage(getString(R.string.point_transfer_invalid_membership_dialog_msg));
				dialog.setExtraEnabled(false);
				dialog.setExtraButton2Text(getString(R.string.general_send_invitation));
				dialog.setCancelText(getString(R.string.general_dismiss_cap));
				dialog.setExtraButton2Listener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();

						new AppConfig().getConfigValue(AppState.shareWebsiteUrlKey);
						Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
						shareIntent.setType("text/plain");
						String url = Utils.getShareWebsiteUrl(getContext());

						// Sends the website URL through the system share chooser, with the shared
						// subject string.
						Utils.shareViaChooser(getActivity(), url, getString(R.string.general_share_subject));
					}
				});
				dialog.setCloseListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
				dialog.show(getHostFragmentManager(), "");
			} else {
				showErrorDialog(getString(R.string.siebel_common_error));
			}
		}
	}
}
