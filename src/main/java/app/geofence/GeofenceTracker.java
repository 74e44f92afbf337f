/*
 * Tracks which single region, if any, the latest location falls in, keeping it in current between
 * calls. updateLocation first rechecks the current region so that staying put yields a non-new
 * Entered result, then scans the set for the first match, and returns Empty when nothing contains
 * the point. TransitionResult carries that outcome, and dispatchTo hands an Entered outcome to a
 * listener.
 */
package app.geofence;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.List;

public final class GeofenceTracker {

    public static abstract class TransitionResult {

        public static class Entered extends TransitionResult {
            public final boolean entered;
            public final GeofenceRegion region;
            public Entered(boolean isNew, GeofenceRegion region) {
                this.entered = isNew;
                this.region = region;
            }
        }

        public static class Empty extends TransitionResult {
            public Empty() {}
        }

        public boolean isEmpty() {
            return this instanceof Empty;
        }

        public boolean isEntered() {
            return this instanceof Entered;
        }

        public interface Listener {
            void onTransition(boolean isNewStore, @NonNull GeofenceRegion region);
        }

        /**
         * Returns true for any Entered result even when listener is null, so a caller can learn
         * that a match occurred without a callback; Empty returns false and calls nothing.
         */
        public boolean dispatchTo(@Nullable Listener listener) {
            if (isEntered()) {
                if (listener != null) {
                    listener.onTransition(((Entered) this).entered, ((Entered) this).region);
                }
                return true;
            }
            return false;
        }
    }

    public final HashSet<GeofenceRegion> regions = new HashSet<>();

    public GeofenceRegion current = null;

    public GeofenceTracker() {
        super();
    }

    @NonNull
    public TransitionResult updateLocation(@NonNull Location loc) {
        if (current != null) {
            if (current.isWithin(loc)) {
                return new TransitionResult.Entered(false, current);
            }
        }
        // HashSet iteration order is unspecified, so when regions overlap and current is not among
        // them, which matching region is chosen is not fixed.
        for (GeofenceRegion store: this.regions) {
            if (store.isWithin(loc)) {
                current = store;
                return new TransitionResult.Entered(true, store);
            }
        }
        current = null;
        return new TransitionResult.Empty();
    }

    public void setRegions(@NonNull List<GeofenceRegion> stores) {
        this.regions.clear();
        // Regions compare by ID, so a list holding two regions with one ID keeps only the first
        // added; current is cleared so the next match is reported as new.
        this.regions.addAll(stores);
        current = null;
    }

}
