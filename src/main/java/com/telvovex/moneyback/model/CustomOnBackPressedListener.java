/*
 * Callback with a single no-argument onBackPressed method, for back-navigation handling.
 */
package com.telvovex.moneyback.model;

public interface CustomOnBackPressedListener {
	public void onBackPressed();
}
