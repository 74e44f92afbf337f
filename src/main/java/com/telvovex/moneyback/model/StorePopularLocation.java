/*
 * Holds one location record as plain public fields; only id and name have setters, so image,
 * imageFeatured, regionId and districtCode can be filled only by writing the public fields
 * directly.
 */
package com.telvovex.moneyback.model;

/**
 * A popular shopping location (district) with its images, as the store APIs list it.
 */
public class StorePopularLocation {
    public int id;
    public String name;
    public String image;
    public String imageFeatured;
    /**
     * regionId is an int here, while DistrictResponse.Data carries its region id as a String.
     */
    public int regionId;
    public String districtCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public String getImageFeatured() {
        return imageFeatured;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getDistrictCode() {
        return districtCode;
    }
}
