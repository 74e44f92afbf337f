/*
 * Geofence for a single store inside a region. It extends StoreGeofence with a store code and a
 * list of per-language remarks. Each Remark holds an id, a language code and text, defaulting to
 * empty strings when built with no arguments. The full constructor passes the position and radius
 * to StoreGeofence and copies the remarks into this object's own final list. getRemark returns
 * that list itself, so callers share it.
 */
package com.telvovex.moneyback.model.promotion.storecampaign;

import java.util.ArrayList;
import java.util.List;

public class SubRegionStoreGeofence extends StoreGeofence {

    /**
     * Holds the remark text for one language. Fields can only be set through the three-argument
     * constructor.
     */
    public static class Remark {

        private String id = "";
        private String langCode = "";
        private String remark = "";

        public Remark() {
            super();
        }

        public String getId() {
            return id;
        }

        public String getLangCode() {
            return langCode;
        }

        public String getRemark() {
            return remark;
        }

        public Remark(String id, String langCode, String remark) {
            this.id = id;
            this.langCode = langCode;
            this.remark = remark;
        }
    }

    /**
     * Stays "" when built with the no-argument constructor. The full constructor takes it from its
     * code parameter.
     */
    private String storeCode = "";
    private final List<Remark> remark = new ArrayList<>();

    public SubRegionStoreGeofence() {
        super();
    }

    public List<Remark> getRemark() {
        return remark;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public SubRegionStoreGeofence(String id, String code,
                                  double Latitude, double Longitude, float radius,
                                  List<Remark> remark) {
        super(id,Latitude, Longitude, radius);
        this.storeCode = code;
        // Copies the remark elements rather than keeping the caller's list; a null list throws
        // NullPointerException.
        this.remark.addAll(remark);
    }
}
