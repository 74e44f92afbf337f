/*
 * Response carrying a list of RegionStoreGeofence entries. data is private with no setter, so
 * outside code reads it through getData and cannot assign it directly.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.promotion.storecampaign.RegionStoreGeofence;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.List;

public class CampaignStoreListResponse extends BaseStatus {

    private List<RegionStoreGeofence> data;

    public List<RegionStoreGeofence> getData() {
        return data;
    }
}
