/*
 * Picks the most accurate cached fix among the enabled providers of the system LocationManager
 * without requesting a new fix; callers must hold coarse or fine location permission.
 */
package app.geofence;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import java.util.List;

public final class LastKnownLocationFinder {

    public final Context context;

    public LastKnownLocationFinder(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public final LocationManager getLocationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Nullable
    @RequiresPermission(anyOf = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    })
    public Location findBestLastKnownLocation() {
        LocationManager lm = getLocationManager();
        List<String> providers = lm.getProviders(true);

        Location bestLocation = null;
        for (String provider : providers) {
            Location l = lm.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // A lower getAccuracy value is a smaller radius in meters, so a 10 m fix replaces a 50
            // m one, and on a tie the earlier provider stays. The result is null when no provider
            // is enabled or none has a cached fix.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }

        return bestLocation;
    }
}
