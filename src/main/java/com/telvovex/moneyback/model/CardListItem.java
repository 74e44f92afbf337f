/*
 * Describes one membership card: status, program, member id, phase and status, visible and full
 * card numbers, the primary flag and the type. Each String getter maps a null or empty field to a
 * fallback, so callers reading through the getters never get null: the fallback is an empty string
 * in most cases and "N" for the primary-card flag. Reading the public fields directly bypasses
 * this fallback.
 */
package com.telvovex.moneyback.model;

import android.text.TextUtils;

public class CardListItem {
	public String cardStatus;
	public String programName;
	public String memberStatus;
	public String memberPhase;
	public String visibleCardNumber;
	public String primaryCardFlag;
	public String memberId;
	public String cardType;
	public String fullCardNumber;
	public boolean showLinkCardList;
	
	public String getCardStatus() {
		if(TextUtils.isEmpty(cardStatus)){
			return "";
		}
		return cardStatus;
	}

	public String getCardType() {
		if(TextUtils.isEmpty(cardType)){
			return "";
		}
		return cardType;
	}

	public String getFullCardNumber() {
		if(TextUtils.isEmpty(fullCardNumber)){
			return "";
		}
		return fullCardNumber;
	}

	public String getMemberId() {
		if(TextUtils.isEmpty(memberId)){
			return "";
		}
		return memberId;
	}

	public String getMemberPhase() {
		if(TextUtils.isEmpty(memberPhase)){
			return "";
		}
		return memberPhase;
	}

	public String getMemberStatus() {
		if(TextUtils.isEmpty(memberStatus)){
			return "";
		}
		return memberStatus;
	}

	/**
	 * Unlike the other getters, a missing flag reads as "N" rather than "": for example, null and
	 * "" both return "N", while "Y" comes back unchanged.
	 */
	public String getPrimaryCardFlag() {
		if(TextUtils.isEmpty(primaryCardFlag)){
			return "N";
		}
		return primaryCardFlag;
	}

	public String getProgramName() {
		if(TextUtils.isEmpty(programName)){
			return "";
		}
		return programName;
	}

	public String getVisibleCardNumber() {
		if(TextUtils.isEmpty(visibleCardNumber)){
			return "";
		}
		return visibleCardNumber;
	}

	public boolean isShowLinkCardList() {
		return showLinkCardList;
	}

}
