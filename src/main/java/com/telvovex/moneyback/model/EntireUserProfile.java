/*
 * Aggregates the signed-in user's state: numeric uid, login token, device registration, profile,
 * balance, profile image, card list, VIP flag and profile completeness, plus an attempt count and
 * a release time. Fields are public and also exposed through getters. Device, LoginToken and Vip
 * are inner, non-static classes, so each instance is tied to an enclosing EntireUserProfile and
 * cannot be created without one.
 */
package com.telvovex.moneyback.model;

import java.util.ArrayList;

public class EntireUserProfile {

	public int uid;
	public LoginToken loginToken;
	public Device device;
	public UserProfile userProfile;
	public MoneyBackBalance moneyBackBalance;
	public String userProfileImage;
	/**
	 * Starts as an empty list, so getCardList() returns a non-null list unless the field is later
	 * set to null.
	 */
	public ArrayList<CardListItem> cardList = new ArrayList<CardListItem>();
	public Vip vip;
	public boolean fullProfile;
	public int availableAttempt;
	public String toReleaseTime;


	public int getAvailableAttempt() {
		return availableAttempt;
	}

	public ArrayList<CardListItem> getCardList() {
		return cardList;
	}

	public Device getDevice() {
		return device;
	}

	public LoginToken getLoginToken() {
		return loginToken;
	}

	public MoneyBackBalance getMoneyBackBalance() {
		return moneyBackBalance;
	}

	public String getToReleaseTime() {
		return toReleaseTime;
	}

	public int getUid() {
		return uid;
	}

	public UserProfile getUserProfile() {
		return userProfile;
	}

	public String getUserProfileImage() {
		return userProfileImage;
	}

	public Vip getVip() {
		return vip;
	}

	public boolean isFullProfile() {
		return fullProfile;
	}

	/**
	 * Leaves out availableAttempt and toReleaseTime. Nested objects print through their own
	 * toString; Device, LoginToken and Vip do not override it, so they appear in the default
	 * Object form.
	 */
	@Override
	public String toString() {
		return "EntireUserProfile{" +
				"uid=" + uid +
				", loginToken=" + loginToken +
				", device=" + device +
				", userProfile=" + userProfile +
				", moneyBackBalance=" + moneyBackBalance +
				", userProfileImage='" + userProfileImage + '\'' +
				", cardList=" + cardList +
				", vip=" + vip +
				", fullProfile=" + fullProfile +
				'}';
	}

	public class Device {

		public String acceptPush;
		public String autoLoginToken;
		public String autoLoginTokenExpiryDate;
		public String deviceTokenType;
		public String deviceUuid;
		public String pushToken;
		public String updatedAt;

		public Device() {

		}

		public String getAcceptPush() {
			return acceptPush;
		}

		public String getAutoLoginToken() {
			return autoLoginToken;
		}

		public String getAutoLoginTokenExpiryDate() {
			return autoLoginTokenExpiryDate;
		}

		public String getDeviceTokenType() {
			return deviceTokenType;
		}

		public String getDeviceUuid() {
			return deviceUuid;
		}

		public String getPushToken() {
			return pushToken;
		}

		public String getUpdatedAt() {
			return updatedAt;
		}

	}

	public class LoginToken {

		/**
		 * Starts as "" rather than null, so getLoginToken() on a token that was never filled in
		 * returns an empty string.
		 */
		public String loginToken = "";
		public String expiryDate;

		public LoginToken() {

		}

		public String getExpiryDate() {
			return expiryDate;
		}

		public String getLoginToken() {
			return loginToken;
		}



	}

	public class Vip {
		public boolean vip;

		public boolean isVip() {
			return vip;
		}
	}

}
