/*
 * Carries a StorePopularLocationResponse, an int type and an isHome flag in a BaseEvent subclass;
 * all three are public and set independently, so type stays 0 and isHome stays false unless set.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.StorePopularLocationResponse;

public class StorePopularLocationResponseEvent extends BaseEvent {

	public StorePopularLocationResponse response;
	
	/**
	 * Explicit 0, the same as the int default; no range is enforced by the setter.
	 */
	public int type = 0;

	public StorePopularLocationResponse getResponse() {
		return response;
	}

	public int getType() {
		return type;
	}

	public void setResponse(StorePopularLocationResponse response) {
		this.response = response;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	/**
	 * Defaults to false; shares its name with the isHome() method, which Java permits because
	 * fields and methods are looked up separately.
	 */
	public boolean isHome;

	public boolean isHome() {
		return isHome;
	}

	public void setHome(boolean isHome) {
		this.isHome = isHome;
	}

}
