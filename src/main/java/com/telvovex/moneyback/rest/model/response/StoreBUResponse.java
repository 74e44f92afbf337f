/*
 * A response extending BaseStatus that carries a list of StoreBU entries. Each entry has an id, a
 * name, banner and brand images, a brands String, and three phone numbers with matching prefixes.
 * data and every StoreBU field are private with getters only, so values can be set only from
 * inside the class or by reflection.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class StoreBUResponse extends BaseStatus {

    private ArrayList<StoreBU> data;

    public ArrayList<StoreBU> getData() {
        return data;
    }

    public class StoreBU {
        private String bannerImage;
        private String brandImage;
        /**
         * brands is a single String, not a list; any splitting is left to callers.
         */
        private String brands;
        private String id;
        private String name;
        /**
         * Each phone field pairs with the prefix field of the same number: phone1HK with
         * phonePrefix1HK, phone2Macau with phonePrefix2Macau, and phone3China with
         * phonePrefix3China. Numbers and prefixes are stored separately and never joined in this
         * class.
         */
        private String phone1HK;
        private String phone2Macau;
        private String phone3China;
        private String phonePrefix1HK;
        private String phonePrefix2Macau;
        private String phonePrefix3China;

        public String getBannerImage() {
            return bannerImage;
        }

        public String getBrandImage() {
            return brandImage;
        }

        public String getBrands() {
            return brands;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone1HK() {
            return phone1HK;
        }

        public String getPhone2Macau() {
            return phone2Macau;
        }

        public String getPhone3China() {
            return phone3China;
        }

        public String getPhonePrefix1HK() {
            return phonePrefix1HK;
        }

        public String getPhonePrefix2Macau() {
            return phonePrefix2Macau;
        }

        public String getPhonePrefix3China() {
            return phonePrefix3China;
        }
    }
}
