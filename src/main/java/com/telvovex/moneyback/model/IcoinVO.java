/*
 * Holds two target and URL pairs, one for home and one for digital, each read and written
 * independently through plain getters and setters. A new instance starts with all four fields
 * null.
 */
package com.telvovex.moneyback.model;

public class IcoinVO {
	private String digitalUrl;
	private String homeTarget;
	private String homeUrl;
	private String digitalTarget;
	
	public IcoinVO(){}

	public String getDigitalTarget() {
		return digitalTarget;
	}

	public String getDigitalUrl() {
		return digitalUrl;
	}

	public String getHomeTarget() {
		return homeTarget;
	}

	public String getHomeUrl() {
		return homeUrl;
	}

	public void setDigitalTarget(String digitalTarget) {
		this.digitalTarget = digitalTarget;
	}

	public void setDigitalUrl(String digitalUrl) {
		this.digitalUrl = digitalUrl;
	}

	public void setHomeTarget(String homeTarget) {
		this.homeTarget = homeTarget;
	}

	public void setHomeUrl(String homeUrl) {
		this.homeUrl = homeUrl;
	}
	
	
}
