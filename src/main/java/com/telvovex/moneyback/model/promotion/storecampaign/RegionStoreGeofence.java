/*
 * Region-level geofence that adds a list of sub-region geofences to the id, latitude, longitude
 * and radius handed to the StoreGeofence constructor.
 */
package com.telvovex.moneyback.model.promotion.storecampaign;

import java.util.ArrayList;
import java.util.List;

public class RegionStoreGeofence extends StoreGeofence {

    private final List<SubRegionStoreGeofence> subRegion;

    public List<SubRegionStoreGeofence> getSubRegion() {
        return subRegion;
    }

    public RegionStoreGeofence() {
        super();
        // The no-argument form starts with an empty, modifiable list.
        subRegion = new ArrayList<>();
    }

    public RegionStoreGeofence(String id,
                               double Latitude, double Longitude, float radius,
                               List<SubRegionStoreGeofence> subRegion) {
        super(id, Latitude, Longitude, radius);
        // Keeps the caller's list reference as given, so later edits to it show here and a null
        // stays null.
        this.subRegion = subRegion;
    }
}
