/*
 * Response body listing districts: the status block and maintenance flag come from BaseStatus, and
 * data holds one entry per district with its name, region and centre point.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class DistrictResponse extends BaseStatus {
    public ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * regionId is a String, the same type as RegionResponse.Data.id; latitude and longitude are
     * doubles that stay 0 if never set.
     */
    public static class Data {
        public String id;
        public String name;
        public String regionId;
        public double latitude;
        public double longitude;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRegionId() {
            return regionId;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
