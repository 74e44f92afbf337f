/*
 * Status comes from BaseStatus, and the public data field holds an ArrayList of Receipt_item,
 * which getData returns directly.
 */
package com.telvovex.moneyback.rest.model.response.WelveNia;

import com.telvovex.moneyback.model.Receipt_item;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class WelveNiaResponse extends BaseStatus {
   public ArrayList<Receipt_item> data;

   public ArrayList<Receipt_item> getData() {
      return data;
   }
}
