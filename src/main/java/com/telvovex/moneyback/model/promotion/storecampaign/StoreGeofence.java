package com.telvovex.moneyback.model.promotion.storecampaign;

/**
 * A circle around a campaign store or region: its id, centre and radius in metres.
 */
public class StoreGeofence {

    private String id = "";
    private double latitude;
    private double longitude;
    private float radius;

    public StoreGeofence() {
    }

    public StoreGeofence(String id, double latitude, double longitude, float radius) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }
}
