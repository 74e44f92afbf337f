package com.telvovex.moneyback.model;

import android.location.Location;

/**
 * Only one constructor sets location and the other sets lat and lng, so each instance fills only
 * one of the two representations.
 */
public class LocationWithRadiusModel {
    public double radius;
    public double lat;
    public double lng;
    public Location location;

    public LocationWithRadiusModel(Location location, double radius) {
        this.radius = radius;
        this.location = location;
    }

    public LocationWithRadiusModel(double lat, double lng, double radius) {
        this.radius = radius;
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Builds a new Location from the stored location, or else from lat and lng, on every call, so
     * changes to the returned object do not reach this model.
     */
    public Location getLocation() {
        if (location != null) {
            return new Location(location);
        }
        Location loc = new Location("location");
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        return loc;
    }

    public double getRadius() {
        return radius;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setLocation(double latitude, double longitude) {
        this.lat = latitude;
        this.lng = longitude;
        if (location != null) {
            location.setLatitude(latitude);
            location.setLongitude(longitude);
        }
    }
}
