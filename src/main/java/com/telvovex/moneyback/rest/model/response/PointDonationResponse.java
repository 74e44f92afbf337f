/*
 * Response body listing donation targets; each Data holds the target's texts, several image
 * strings, display flags and a list of MediaList items with an image or a YouTube id. Data and
 * MediaList implement Serializable, so a chosen entry can be put into a Bundle or Intent as a
 * whole, and PointDonationDetailResponse reuses Data for a single target.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.io.Serializable;
import java.util.ArrayList;

public class PointDonationResponse extends BaseStatus {
    public ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * Serializing works because every field is a primitive, a String or an ArrayList of MediaList,
     * which is itself Serializable; adding a field of a non-serializable type would make writing
     * it throw NotSerializableException.
     */
    public static class Data implements Serializable {
        public int id;
        public String name;
        public String description;
        public String image;
        public String imageWide;
        public String bannerImage;
        public String logoImage;
        public boolean campign;
        public boolean wide;
        /**
         * isSelected has no getter or setter, so callers read and write the public field directly;
         * it starts false.
         */
        public boolean isSelected;
        /**
         * mediaList stays null unless assigned, so check it before iterating.
         */
        public ArrayList<MediaList> mediaList;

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImageWide() {
            return imageWide;
        }

        public String getBannerImage() {
            return bannerImage;
        }

        public void setBannerImage(String bannerImage) {
            this.bannerImage = bannerImage;
        }

        public String getLogoImage() {
            return logoImage;
        }

        public boolean isCampign() {
            return campign;
        }

        public void setCampign(boolean campign) {
            this.campign = campign;
        }

        public boolean isWide() {
            return wide;
        }

        public void setWide(boolean wide) {
            this.wide = wide;
        }

        public ArrayList<MediaList> getMediaList() {
            return mediaList;
        }
    }

    public static class MediaList implements Serializable {
        public String image;
        public String youTubeId;

        public String getImage() {
            return image;
        }

        public String getYouTubeId() {
            return youTubeId;
        }
    }
}
