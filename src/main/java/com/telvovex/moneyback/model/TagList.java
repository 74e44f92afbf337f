/*
 * Groups a titled tag with its image fields and a list of BrandListItem entries; only id and the
 * temp flag have setters, and the rest are set through the public fields.
 */
package com.telvovex.moneyback.model;

import java.util.ArrayList;

public class TagList {

    public String id;
    public String title;
    public String updatedAt;
    public String image;
    public String bannerImage;
    public boolean isTemp;
    public ArrayList<BrandListItem> brandList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getImage() {
        return image;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public void setTemp(boolean temp) {
        isTemp = temp;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes this tag; it is
     * null until assigned.
     */
    public ArrayList<BrandListItem> getBrandList() {
        return brandList;
    }
}
