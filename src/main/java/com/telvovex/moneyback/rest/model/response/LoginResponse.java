/*
 * Wraps the EntireUserProfile returned by login with the inherited BaseStatus fields.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.EntireUserProfile;
import com.telvovex.moneyback.rest.model.BaseStatus;

public class LoginResponse extends BaseStatus {

	public EntireUserProfile data;
	
	public EntireUserProfile getData() {
		return data;
	}
}
