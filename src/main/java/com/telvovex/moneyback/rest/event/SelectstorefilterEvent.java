/*
 * BaseEvent subclass carrying three filter strings (region, district, brand) that the only
 * constructor requires, so there is no no-argument construction; the fields are private and the
 * setters let each one be replaced later.
 */
package com.telvovex.moneyback.rest.event;

public class SelectstorefilterEvent  extends BaseEvent{

    /**
     * The null initializers run before the constructor body, which always overwrites them, so they
     * have no lasting effect.
     */
    private String region = null;
    private String district = null;
    private String brand = null;

    /**
     * Stores each argument as given with no checks; passing null for any of them leaves that
     * filter null.
     */
    public SelectstorefilterEvent(String region, String district, String brand) {
        this.region = region;
        this.district = district;
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
    }

    public String getDistrict() {
        return district;
    }

    public String getRegion() {
        return region;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
