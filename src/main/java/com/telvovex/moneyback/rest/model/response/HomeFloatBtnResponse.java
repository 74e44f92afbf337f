/*
 * Wraps a list of Banner entries as the reply's data, alongside the inherited BaseStatus fields.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.Banner;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class HomeFloatBtnResponse extends BaseStatus
{
	public ArrayList<Banner> data;
	
	public ArrayList<Banner> getData() {
		return data;
	}
}
