/*
 * Holds one store's details as public String fields with getters only, so values are assigned
 * directly to the fields rather than through setters. Every field, latitude and longitude
 * included, is a String, so a caller that needs numbers must parse them and handle null or
 * non-numeric text.
 */
package com.telvovex.moneyback.model;

public class StoreVO {

    public String bu;
    public String name;
    public String brand;
    public String id;
    public String storeCode;
    public String region;
    public String district;
    public String telList;
    public String address;
    public String openScheduleHour;
    /**
     * Kept as text; nothing here checks that it is a number or within a valid range.
     */
    public String latitude;
    public String longitude;
    public String feature;

    public String getBu() {
        return bu;
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public String getId() {
        return id;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getRegion() {
        return region;
    }

    public String getDistrict() {
        return district;
    }

    public String getTelList() {
        return telList;
    }

    public String getAddress() {
        return address;
    }

    public String getOpenScheduleHour() {
        return openScheduleHour;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getFeature() {
        return feature;
    }
}
