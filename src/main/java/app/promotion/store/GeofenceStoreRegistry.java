/*
 * Flattens region groups of store geofences into two parallel lists, one of GeofenceRegion for
 * tracking and one of the source geofences. A geofence can be found again by its store code, which
 * also serves as the region ID.
 */
package app.promotion.store;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.geofence.GeofenceRegion;
import com.telvovex.moneyback.model.promotion.storecampaign.RegionStoreGeofence;
import com.telvovex.moneyback.model.promotion.storecampaign.SubRegionStoreGeofence;

import java.util.ArrayList;
import java.util.List;

public class GeofenceStoreRegistry {

    public final ArrayList<SubRegionStoreGeofence> geofences = new ArrayList<>();
    public final ArrayList<GeofenceRegion> regions = new ArrayList<>();

    @NonNull
    public final GeofenceRegion toRegion(@NonNull SubRegionStoreGeofence geofence) {
        return new GeofenceRegion(geofence.getStoreCode(),
            geofence.getLatitude(), geofence.getLongitude(),
            geofence.getRadius());
    }

    /**
     * Replaces all earlier content; each subregion adds one entry to both lists at the same
     * position.
     */
    public void load(@NonNull List<RegionStoreGeofence> data) {
        geofences.clear();
        regions.clear();
        for (RegionStoreGeofence regionStore: data) {
            for (SubRegionStoreGeofence geofence: regionStore.getSubRegion()) {
                regions.add(toRegion(geofence));
                geofences.add(geofence);
            }
        }
    }

    @NonNull
    public List<GeofenceRegion> getRegions() {
        // Returns the live list, not a copy, so a later load changes what callers hold.
        return this.regions;
    }

    @Nullable
    public SubRegionStoreGeofence findGeofence(@NonNull String regionId) {
        for (SubRegionStoreGeofence geofence: geofences) {
            if (regionId.equals(geofence.getStoreCode())) {
                return geofence;
            }
        }
        return null;
    }

}
