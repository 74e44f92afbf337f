/*
 * Holds a list of count-per-status pairs, each an int count with a status string; count reads 0
 * when unset.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class InboxCountResponse extends BaseStatus {
	public ArrayList<Data> data;

	public ArrayList<Data> getData() {
		return data;
	}

	public class Data {
		public int count;
		public String status;

		public int getCount() {
			return count;
		}

		public String getStatus() {
			return status;
		}

	}
}
