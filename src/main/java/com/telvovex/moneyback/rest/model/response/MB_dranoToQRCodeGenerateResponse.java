/*
 * Wraps a Data that holds a list of QR entries, each with a code, a reference number, a long
 * expiry time and a status.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.List;

public class MB_dranoToQRCodeGenerateResponse extends BaseStatus{
	public Data data;


	public Data getData(){
		return data;
	}

	public class Data{
		public List<QRList> list;

		/**
		 * Prints the list through List.toString, which calls each QRList.toString, so a log line
		 * shows every entry's fields.
		 */
		@Override
		public String toString() {
			return "Data{" +
					"list=" + list +
					'}';
		}
	}

	public class QRList{
		public String qrCode;
		public String referenceNo;
		public long   expiryTime;
		public String status;

		@Override
		public String toString() {
			return "QRList{" +
					"qrCode='" + qrCode + '\'' +
					", referenceNo='" + referenceNo + '\'' +
					", expiryTime=" + expiryTime +
					", status='" + status + '\'' +
					'}';
		}
	}
}
