/*
 * Holds a plain list of integer ids, returned by getData as the same list object.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class WalletIDListResponse extends BaseStatus {
    public ArrayList<Integer> data;

    public ArrayList<Integer> getData() {
        return data;
    }
}
