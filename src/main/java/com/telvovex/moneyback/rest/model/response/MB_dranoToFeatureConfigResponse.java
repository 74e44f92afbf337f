/*
 * Wraps a list of feature settings, each a key with its value type, detail and update time, all
 * held as strings.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class MB_dranoToFeatureConfigResponse extends BaseStatus{
	public ArrayList<Data> data;

	public  ArrayList<Data> getData(){
		return data;
	}

	public class Data{
		public String valueType;
		public String detail;
		public String key;
		public String updatedAt;
	}
}
