/*
 * Holds a list of OfferDetailItem entries in a public field, also returned by getData.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.OfferDetailItem;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class WalletListResponse extends BaseStatus {

    public ArrayList<OfferDetailItem> data;

    public ArrayList<OfferDetailItem> getData() {
        return data;
    }
}
