/*
 * Response listing entries, each with banner and brand images, a brands string, an id, a name, and
 * three phone and prefix pairs whose names end in HK, Macau and China. Every value is a String,
 * and nothing here formats or validates the numbers.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class BUListResponse extends BaseStatus {
    public ArrayList<BUListResponse.Data> data;

    public ArrayList<BUListResponse.Data> getData() {
        return data;
    }

    public class Data {
        public String bannerImage;
        public String brandImage;
        /**
         * brands is one String, not a list; it is not split or parsed here.
         */
        public String brands;
        public String id;
        public String name;
        public String phone1HK;
        public String phone2Macau;
        public String phone3China;
        /**
         * Each prefix pairs with the phone field of the same number, for example phonePrefix2Macau
         * with phone2Macau, so a complete number needs both values.
         */
        public String phonePrefix1HK;
        public String phonePrefix2Macau;
        public String phonePrefix3China;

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
