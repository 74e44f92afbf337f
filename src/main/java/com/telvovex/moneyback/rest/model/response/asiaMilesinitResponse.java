/*
 * Wraps a single Data payload in a response that also carries the status fields inherited from
 * BaseStatus. Data holds description, image and popup settings plus a minimum point value and a
 * ratio string, and objectFromData can build it from a JSON string through Gson. The outer class
 * only stores and returns that Data reference.
 */
package com.telvovex.moneyback.rest.model.response;

import com.google.gson.Gson;
import com.telvovex.moneyback.rest.model.BaseStatus;

@SuppressWarnings("ALL")
public class asiaMilesinitResponse extends BaseStatus {

    /**
     * Null until setData is called or a deserializer fills it; getData returns the same reference
     * without copying.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created, including by Gson, without an outer instance.
     */
    public static class Data {

        /**
         * Most fields are private; Gson fills fields by reflection, so objectFromData needs no
         * setters.
         */
        private int amMinPoint;
        /**
         * Public and without a setter, unlike the other fields. It is a String, so any ratio
         * arithmetic must parse it first.
         */
        public String amRatio;
        private String detailDesc;
        private String detailLimitWordings;
        private String landingDesc;
        private String landingImageApp;
        private String landingImageDesktop;
        private String landingImageMobile;
        private String popupMessage;
        private boolean showPopup;

        /**
         * Creates a new Gson on each call and maps JSON keys onto the field names above. A null
         * string yields null, and malformed JSON throws JsonSyntaxException.
         */
        public static Data objectFromData(String str) {

            return new Gson().fromJson(str, Data.class);
        }

        public int getAmMinPoint() {
            return amMinPoint;
        }

        public String getAmRatio() {
            return amRatio;
        }

        public String getDetailDesc() {
            return detailDesc;
        }

        public String getDetailLimitWordings() {
            return detailLimitWordings;
        }

        public String getLandingDesc() {
            return landingDesc;
        }

        public String getLandingImageApp() {
            return landingImageApp;
        }

        public String getLandingImageDesktop() {
            return landingImageDesktop;
        }

        public String getLandingImageMobile() {
            return landingImageMobile;
        }

        public String getPopupMessage() {
            return popupMessage;
        }

        public boolean isShowPopup() {
            return showPopup;
        }

        public void setAmMinPoint(int amMinPoint) {
            this.amMinPoint = amMinPoint;
        }

        public void setDetailDesc(String detailDesc) {
            this.detailDesc = detailDesc;
        }

        public void setDetailLimitWordings(String detailLimitWordings) {
            this.detailLimitWordings = detailLimitWordings;
        }

        public void setLandingDesc(String landingDesc) {
            this.landingDesc = landingDesc;
        }

        public void setLandingImageApp(String landingImageApp) {
            this.landingImageApp = landingImageApp;
        }

        public void setLandingImageDesktop(String landingImageDesktop) {
            this.landingImageDesktop = landingImageDesktop;
        }

        public void setLandingImageMobile(String landingImageMobile) {
            this.landingImageMobile = landingImageMobile;
        }

        public void setPopupMessage(String popupMessage) {
            this.popupMessage = popupMessage;
        }

        public void setShowPopup(boolean showPopup) {
            this.showPopup = showPopup;
        }
    }
}
