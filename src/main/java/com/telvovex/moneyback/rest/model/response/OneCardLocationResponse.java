/*
 * Models a location reply read from JSON by Gson: a status wrapper holds a DataList, which carries
 * a last-updated stamp and a list of regions. Each region gives a center point, a radius, a
 * landing type, per-language messages and optional sub-regions, and each sub-region repeats that
 * shape with its own message list. Gson binds fields directly, so field names and @SerializedName
 * keys, not getter names, decide which JSON keys are read. Every method only reads or writes one
 * field.
 */
package com.telvovex.moneyback.rest.model.response;

import com.google.gson.annotations.SerializedName;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.List;

public class OneCardLocationResponse extends BaseStatus {

    /**
     * Stays null when the body has no "data" key, so getData can return null.
     */
    private DataList data;

    public DataList getData() {
        return data;
    }

    public void setData(DataList data) {
        this.data = data;
    }

    public static class DataList {
        /**
         * Starts as an empty string, so a reply without this key yields "" rather than null. Gson
         * keeps the initializer because the class has a no-argument constructor, but an explicit
         * JSON null still replaces it with null.
         */
        private String lastUpdatedTime = "";
        /**
         * Read from the JSON key "regionList", taken from the field name. The accessors below use
         * the name RegionVOList, but that does not change the key. The field is null if the key is
         * missing.
         */
        private List<OneCardLocationResponse.DataBean> regionList;

        public String getLastUpdatedTime() {
            return lastUpdatedTime;
        }

        public void setLastUpdatedTime(String lastUpdatedTime) {
            this.lastUpdatedTime = lastUpdatedTime;
        }

        public List<DataBean> getRegionVOList() {
            return regionList;
        }

        public void setRegionVOList(List<DataBean> regionList) {
            this.regionList = regionList;
        }
    }
    public static class DataBean {
        private int id;
        /**
         * Primitive fields default to 0 when their key is missing, so a region without coordinates
         * reads as latitude 0.0 and longitude 0.0 rather than failing.
         */
        private double latitude;
        private double longitude;
        /**
         * Binds the JSON key "message" to this list, while the getter and setter are named
         * MessageX.
         */
        @SerializedName("message")
        private List<MessageBean> message;
        private String name;
        /**
         * Has a getter but no setter in this class, so its value comes from the JSON through field
         * binding.
         */
        private String landingType;
        private double radius;
        /**
         * Null when the region has no "subRegion" key. Each entry has a region's fields except the
         * sub-region list and the push flag.
         */
        private List<SubRegionBean> subRegion;
        /**
         * Defaults to false when absent. It is read through isSubRegionPush and has no setter
         * here.
         */
        private boolean subRegionPush;

        public int getId() {
            return id;
        }

        public String getLandingType() {
            return landingType;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public List<MessageBean> getMessageX() {
            return message;
        }

        public String getName() {
            return name;
        }

        public double getRadius() {
            return radius;
        }

        public List<SubRegionBean> getSubRegion() {
            return subRegion;
        }

        public boolean isSubRegionPush() {
            return subRegionPush;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setMessageX(List<MessageBean> message) {
            this.message = message;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRadius(double radius) {
            this.radius = radius;
        }

        public void setSubRegion(List<SubRegionBean> subRegion) {
            this.subRegion = subRegion;
        }

        /**
         * One message for a region, tagged with a langCode. landingValue can be read but has no
         * setter in this class.
         */
        public static class MessageBean {
            private int id;
            private String landingValue;
            private String langCode;
            @SerializedName("message")
            private String message;

            public int getId() {
                return id;
            }

            public String getLandingValue() {
                return landingValue;
            }

            public String getLangCode() {
                return langCode;
            }

            public String getMessageX() {
                return message;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLangCode(String langCode) {
                this.langCode = langCode;
            }

            public void setMessageX(String message) {
                this.message = message;
            }
        }

        /**
         * An area nested inside a region, with its own center, radius, landing type and messages.
         * It declares no sub-region list or push flag, so nesting stops at this level.
         */
        public static class SubRegionBean {
            private int id;
            private double latitude;
            private double longitude;
            @SerializedName("message")
            private List<MessageBeanX> message;
            private String name;
            private String landingType;
            private double radius;

            public int getId() {
                return id;
            }

            public String getLandingType() {
                return landingType;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public List<MessageBeanX> getMessageX() {
                return message;
            }

            public String getName() {
                return name;
            }

            public double getRadius() {
                return radius;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public void setMessageX(List<MessageBeanX> message) {
                this.message = message;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRadius(double radius) {
                this.radius = radius;
            }

            /**
             * Repeats MessageBean's fields as a separate type for sub-region messages. The two
             * types are not interchangeable, so a List of MessageBean cannot be passed to
             * setMessageX here.
             */
            public static class MessageBeanX {
                private int id;
                private String landingValue;
                private String langCode;
                @SerializedName("message")
                private String message;

                public int getId() {
                    return id;
                }

                public String getLandingValue() {
                    return landingValue;
                }

                public String getLangCode() {
                    return langCode;
                }

                public String getMessageX() {
                    return message;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setLangCode(String langCode) {
                    this.langCode = langCode;
                }

                public void setMessageX(String message) {
                    this.message = message;
                }
            }
        }
    }
}
