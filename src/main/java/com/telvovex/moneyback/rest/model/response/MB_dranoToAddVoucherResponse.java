/*
 * Wraps a list of voucher entries, each with store branding, text, an amount, a face value and a
 * validity date.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class MB_dranoToAddVoucherResponse extends BaseStatus{

	public ArrayList<Data> data;

	public ArrayList<Data> getData() {
		return data;
	}

	public class Data {
		public String storeName;
		public String banner;
		public String logo;
		public String colorCode;
		public String textColorCode;
		public String tandc;
		public String brand;
		public String title;
		public String content;
		/**
		 * validUntilDate is a long that sits beside the string validUntilDateStr. Nothing here
		 * derives one from the other or keeps them in step.
		 */
		public long   validUntilDate;
		public String validUntilDateStr;
		public String currencyCode;
		public int    currAmount;
		public String status;
		public String cardType;
		public String referenceNo;
		public int faceValue;
	}


}
