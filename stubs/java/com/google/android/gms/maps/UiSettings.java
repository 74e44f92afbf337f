// Stand-in for Google Maps' UiSettings (play-services-maps).
package com.google.android.gms.maps;

/**
 * Stores the flags only; nothing on screen changes.
 */
public final class UiSettings {
    private boolean mapToolbarEnabled = true;
    private boolean myLocationButtonEnabled = true;

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
