/*
 * Describes a circular area with a string ID, a center built from latitude and longitude, and a
 * radius compared against Location.distanceTo, which returns meters. Equality and hashing use only
 * the ID, so two regions with the same ID but different centers count as one entry in a hash set.
 */
package app.geofence;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class GeofenceRegion {
    @NonNull
    public final String regionId;
    @NonNull
    public final Location center;
    public final double radius;

    public GeofenceRegion(@NonNull String regionId, double lat, double lon, double radius) {
        Location storeLoc = new Location("app_generated");

        storeLoc.setLatitude(lat);
        storeLoc.setLongitude(lon);

        this.regionId = regionId;
        this.center = storeLoc;
        this.radius = radius;
    }

    @NonNull
    public Location getCenter() {
        return center;
    }

    @NonNull
    public String getRegionId() {
        return this.regionId;
    }

    /**
     * The comparison is inclusive, so with radius 100 a point at distance 100.0 counts as inside.
     */
    public boolean isWithin(@NonNull Location loc) {
        return this.center.distanceTo(loc) <= this.radius;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeofenceRegion that = (GeofenceRegion) o;
        return Objects.equals(regionId, that.regionId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(regionId);
    }
}
