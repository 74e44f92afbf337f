/*
 * Holds the settings of one step-counting campaign: paired Zt and En text and image fields, a
 * daily donate point count and a step goal. The outer class wraps a single Data, and status fields
 * come from BaseStatus. Data is a non-static inner class, so code that builds one directly needs
 * an outer instance, as in response.new Data().
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class MB_PedometerConfigResponse extends BaseStatus{

	public Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * Every field has a matching getter and setter, and the public fields can also be read or
	 * written directly. The accessors add no checks.
	 */
	public class Data {

		/**
		 * campaignId is an int, unlike the string ids used by other responses in this package.
		 */
		public int campaignId;
		public String playerRankDescriptionZt;
		public String playerRankDescriptionEn;
		public String introDescriptionZt;
		public String introDescriptionEn;
		public String introImageZt;
		public String introImageEn;
		/**
		 * donatePointPerDay and goalStep default to zero when never set, so a zero cannot be told
		 * apart from an unset value.
		 */
		public int donatePointPerDay;
		public String termsAndConditionZt;
		public String termsAndConditionEn;
		public int goalStep;

		public int getCampaignId() {
			return campaignId;
		}

		public void setCampaignId(int campaignId) {
			this.campaignId = campaignId;
		}

		public String getPlayerRankDescriptionZt() {
			return playerRankDescriptionZt;
		}

		public void setPlayerRankDescriptionZt(String playerRankDescriptionZt) {
			this.playerRankDescriptionZt = playerRankDescriptionZt;
		}

		public String getPlayerRankDescriptionEn() {
			return playerRankDescriptionEn;
		}

		public void setPlayerRankDescriptionEn(String playerRankDescriptionEn) {
			this.playerRankDescriptionEn = playerRankDescriptionEn;
		}

		public String getIntroDescriptionZt() {
			return introDescriptionZt;
		}

		public void setIntroDescriptionZt(String introDescriptionZt) {
			this.introDescriptionZt = introDescriptionZt;
		}

		public String getIntroDescriptionEn() {
			return introDescriptionEn;
		}

		public void setIntroDescriptionEn(String introDescriptionEn) {
			this.introDescriptionEn = introDescriptionEn;
		}

		public String getIntroImageZt() {
			return introImageZt;
		}

		public void setIntroImageZt(String introImageZt) {
			this.introImageZt = introImageZt;
		}

		public String getIntroImageEn() {
			return introImageEn;
		}

		public void setIntroImageEn(String introImageEn) {
			this.introImageEn = introImageEn;
		}

		public int getDonatePointPerDay() {
			return donatePointPerDay;
		}

		public void setDonatePointPerDay(int donatePointPerDay) {
			this.donatePointPerDay = donatePointPerDay;
		}

		public String getTermsAndConditionZt() {
			return termsAndConditionZt;
		}

		public void setTermsAndConditionZt(String termsAndConditionZt) {
			this.termsAndConditionZt = termsAndConditionZt;
		}

		public String getTermsAndConditionEn() {
			return termsAndConditionEn;
		}

		public void setTermsAndConditionEn(String termsAndConditionEn) {
			this.termsAndConditionEn = termsAndConditionEn;
		}

		public int getGoalStep() {
			return goalStep;
		}

		public void setGoalStep(int goalStep) {
			this.goalStep = goalStep;
		}
	}
}
