/*
 * Helpers for location access: a runtime permission check whose rule depends on the API level, a
 * GPS on/off check, and a pick of the most accurate cached fix among enabled providers.
 */
package app.util2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.List;

public class LocationPermissions {


    /**
     * From API 23 to 29, false comes only when both permissions are denied, so either one alone
     * passes. Below API 23 it returns true without checking, since permissions are granted at
     * install there.
     */
    public static boolean hasLocationPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Both fine and coarse location must be granted
            boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED;

            return hasPermission;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                // Logs which of the two permission checks failed.
                DebugLog.logError("CLASSTAG", "permissions: " + (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) + " " + (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED));
                return false;
            }
        }

        return true;
    }

    /**
     * Reports only the GPS provider, so network-based location being on does not count.
     */
    public static boolean isGpsEnabled(Context context) {

        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Looks only at enabled providers and keeps the fix with the smallest accuracy radius. For
     * fixes of 20 m and 5 m the 5 m one wins, and on equal values the earlier provider's fix
     * stays. A provider that throws SecurityException is skipped like one with no fix, and null
     * comes back when no provider has a fix.
     */
    public static Location getBestLastKnownLocation(LocationManager locationManager) {
        Location bestLocation = null;
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location loc = null;
            try {
                loc = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
            }
            if (loc == null) {
                continue;
            }
            if (bestLocation == null || loc.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = loc;
            }
        }

        return bestLocation;
    }

}
