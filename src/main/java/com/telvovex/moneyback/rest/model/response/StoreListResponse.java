/*
 * A response extending BaseStatus that carries a list of store entries, each with address, brand,
 * district, region, feature, opening-hours, coordinate and phone data. Coordinates are Strings and
 * calculatedDistance is an int, so any distance calculation means parsing the coordinates and
 * writing the result back through setCalculatedDistance. Data also nests Brand, District and
 * Feature classes, while Data's own brand, district and feature fields are plain Strings.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class StoreListResponse extends BaseStatus {

    public ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * A non-static inner class, so each Data is tied to an enclosing StoreListResponse instance.
     */
    public class Data {

        public String address;
        public String brand;
        public String brandId;
        public String brandLogo;
        public String brandName;
        public String bu;
        /**
         * An int, so a distance computed as a double must be cast before it is assigned, which
         * drops the fraction: 2.9 becomes 2.
         */
        public int calculatedDistance;
        public String district;
        public String feature;
        public int id;
        /**
         * Latitude and longitude are Strings. Callers must parse them, for example with
         * Double.parseDouble, before doing any arithmetic.
         */
        public String latitude;
        public String longitude;
        public String name;
        public String openScheduleHour;
        public String region;
        public String storeCode;
        /**
         * There is no initialiser, so telList is null until something assigns it.
         */
        public ArrayList<String> telList;

        public String getAddress() {
            return address;
        }

        public String getBrand() {
            return brand;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getBu() {
            return bu;
        }

        public int getCalculatedDistance() {
            return calculatedDistance;
        }

        public String getDistrict() {
            return district;
        }

        public String getFeature() {
            return feature;
        }

        public int getId() {
            return id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public String getOpenScheduleHour() {
            return openScheduleHour;
        }

        public String getRegion() {
            return region;
        }

        public String getStoreCode() {
            return storeCode;
        }

        public ArrayList<String> getTelList() {
            return telList;
        }

        /**
         * brandName and calculatedDistance are the only Data fields with setters. The rest change
         * only through direct public assignment.
         */
        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCalculatedDistance(int calculatedDistance) {
            this.calculatedDistance = calculatedDistance;
        }

        /**
         * Brand is nested non-statically inside Data, so creating one needs a Data instance, which
         * in turn needs a StoreListResponse.
         */
        public class Brand {
            public int id;
            public String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * District keeps regionId as a String while its own id is an int.
         */
        public class District {
            public int id;
            public String districtCode;
            public String name;
            public String regionId;

            public String getDistrictCode() {
                return districtCode;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRegionId() {
                return regionId;
            }
        }

        public class Feature {
            public int id;
            public String feature;

            public String getFeature() {
                return feature;
            }

            public int getId() {
                return id;
            }
        }
    }
}
