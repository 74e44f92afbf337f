/*
 * Holds a list of OfferDetailItem entries in a private field reached through a getter and a
 * setter.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class WatsbagDratetecFeatureOfferResponse extends BaseStatus {

    /**
     * Unlike WalletListResponse this list is private, so code outside the class can change it only
     * through setData.
     */
    private ArrayList<OfferDetailItem> data;

    public ArrayList<OfferDetailItem> getData() {
        return data;
    }

    public void setData(ArrayList<OfferDetailItem> data) {
        this.data = data;
    }
}
