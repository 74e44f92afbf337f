/*
 * Response whose data is a list of BrandListItem entries, read through getData and also writable
 * as a public field.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.BrandListItem;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class BrandListResponse extends BaseStatus {
    public ArrayList<BrandListItem> data;

    public ArrayList<BrandListItem> getData() {
        return data;
    }
}
