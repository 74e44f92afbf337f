/*
 * BaseEvent subclass carrying an id string and a boolean rate, with no response object attached.
 */
package com.telvovex.moneyback.rest.event;

public class ProcessLikeEvent extends BaseEvent {
	
	public String id;
	
	/**
	 * Defaults to false until setRate is called.
	 */
	public boolean rate;

	public String getId() {
		return id;
	}

	public boolean isRate() {
		return rate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRate(boolean rate) {
		this.rate = rate;
	}
	
	
}
