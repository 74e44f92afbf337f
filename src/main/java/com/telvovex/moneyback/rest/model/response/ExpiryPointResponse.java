/*
 * Holds the payload of a point-expiry reply: a Data object with expiration dates, a point balance
 * and points due to expire, plus a list of per-batch expiry entries. Every value, balances and
 * dates included, is kept as a String, so callers parse numbers and dates themselves. Only the
 * list entry type has its own parsing helper, which builds one entry from a JSON string with Gson.
 */
package com.telvovex.moneyback.rest.model.response;

import com.google.gson.Gson;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.List;

public class ExpiryPointResponse extends BaseStatus {
	/**
	 * Stays null until setData is called or the field is filled in; getData does no null check.
	 */
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public static class Data {

		private String expirationDate;
		private String orginalExpirationDate;
		private String pointBalance;
		private String pointWillExpire;
		/**
		 * Null until set, so callers iterating it should check for null first.
		 */
		private List<ExpireBalanceListBean> expireBalanceList;

		public String getExpirationDate() {
			return expirationDate;
		}

		public List<ExpireBalanceListBean> getExpireBalanceList() {
			return expireBalanceList;
		}

		public String getOrginalExpirationDate() {
			return orginalExpirationDate;
		}

		public String getPointBalance() {
			return pointBalance;
		}

		public String getPointWillExpire() {
			return pointWillExpire;
		}

		public void setExpirationDate(String expirationDate) {
			this.expirationDate = expirationDate;
		}

		public void setExpireBalanceList(
				List<ExpireBalanceListBean> expireBalanceList) {
			this.expireBalanceList = expireBalanceList;
		}

		public void setOrginalExpirationDate(String orginalExpirationDate) {
			this.orginalExpirationDate = orginalExpirationDate;
		}

		public void setPointBalance(String pointBalance) {
			this.pointBalance = pointBalance;
		}

		public void setPointWillExpire(String pointWillExpire) {
			this.pointWillExpire = pointWillExpire;
		}

		public static class ExpireBalanceListBean {

			private String expirationDate;
			private String orginalExpirationDate;
			private String pointWillExpire;

			/**
			 * Creates a new Gson instance on every call and maps JSON keys onto the three fields
			 * by name. A key absent from the input leaves its field null, and malformed input
			 * makes Gson throw JsonSyntaxException.
			 */
			public static ExpireBalanceListBean objectFromData(String str) {

				return new Gson().fromJson(str, ExpireBalanceListBean.class);
			}

			public String getExpirationDate() {
				return expirationDate;
			}

			public String getOrginalExpirationDate() {
				return orginalExpirationDate;
			}

			public String getPointWillExpire() {
				return pointWillExpire;
			}

			public void setExpirationDate(String expirationDate) {
				this.expirationDate = expirationDate;
			}

			public void setOrginalExpirationDate(String orginalExpirationDate) {
				this.orginalExpirationDate = orginalExpirationDate;
			}

			public void setPointWillExpire(String pointWillExpire) {
				this.pointWillExpire = pointWillExpire;
			}
		}
	}
}
