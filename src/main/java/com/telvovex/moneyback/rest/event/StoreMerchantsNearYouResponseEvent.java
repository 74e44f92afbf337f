/*
 * Carries a StoreMerchantsNearYouResponse plus an isHome flag in a BaseEvent subclass; the two are
 * public and set independently.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.StoreMerchantsNearYouResponse;

public class StoreMerchantsNearYouResponseEvent extends BaseEvent{
	
	public StoreMerchantsNearYouResponse response;

	public StoreMerchantsNearYouResponse getResponse() {
		return response;
	}

	public void setResponse(StoreMerchantsNearYouResponse response) {
		this.response = response;
	}
	
	/**
	 * Defaults to false; Java keeps fields and methods in separate namespaces, so this field and
	 * the isHome() method can share a name.
	 */
	public boolean isHome;

	public boolean isHome() {
		return isHome;
	}

	/**
	 * Named setHome rather than setIsHome, pairing with the isHome() getter.
	 */
	public void setHome(boolean isHome) {
		this.isHome = isHome;
	}
}
