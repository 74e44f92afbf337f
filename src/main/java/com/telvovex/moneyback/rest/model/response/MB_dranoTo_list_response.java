/*
 * Holds a voucher listing in three lists inside Data. Each Dranoto item carries its server fields
 * beside extra state: a QR bitmap, a QR status and code, and several boolean flags.
 */
package com.telvovex.moneyback.rest.model.response;

import android.graphics.Bitmap;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class MB_dranoTo_list_response extends BaseStatus{

	public Data data;

	public class Data {
		public ArrayList<NormalList>  normalList;
		public ArrayList<Dranoto>    usedList;
		public ArrayList<Dranoto>    expiredList;
	}

	/**
	 * Groups vouchers under dranotoList with per-group totals. usedList and expiredList hold bare
	 * Dranoto items instead.
	 */
	public class NormalList
	{
		public String evbu;
		public String logo;
		public String banner;
		public String storeName;
		public String colorCode;
		public String textColorCode;
		public int totalAmount;

		/**
		 * transferLimitMax is a String here but an int in Dranoto, so moving the value between
		 * the two needs parsing.
		 */
		public String transferLimitMax;
		public String currencyCode;
		public int transferLimitRemain;
		public int newTotalAmount;
		public ArrayList<Dranoto> dranotoList;
	}

	public class Dranoto {
		public String logo;

		public String code;
		public int    currAmount;
		public int faceValue;
		public String tandc;
		public String brand;
		public String title;
		public long   validUntilDate;
		public String validUntilDateStr;
		public String colorCode;
		public String textColorCode;
		public String  content;
		public String banner;
		public String  cardType;
		public String  referenceNo;
		public String currencyCode;
		public String storeName;
		public String status;
		public String evbu;

		/**
		 * qrStatus, qrCodeNo and the boolean flags that follow sit beside the other fields. The
		 * booleans default to false and qrStatus defaults to zero until set.
		 */
		public int qrStatus;
		/**
		 * Marked transient, so Java serialization skips the bitmap.
		 */
		public transient Bitmap loadQr;
		public String qrCodeNo;
		public  boolean isNew;
		public boolean isSelected;
		public boolean isClicked;
		public boolean isExpired;
		public boolean isUsed;

		/**
		 * Defaults to zero when no value is set.
		 */
		public int transferLimitMax;

		public String shareMessageWhatsapp;
		public String shareMessageSMS;
		/**
		 * txtColorCode and bgColorCode sit beside textColorCode and colorCode. Nothing here copies
		 * one pair into the other.
		 */
		public String txtColorCode;
		public String bgColorCode;

	}
}
