/*
 * A response extending BaseStatus whose Data payload holds offerId, moneybackId, id, vcode,
 * redeemAt and two display-name Strings. Every Data field is public and also has a getter and a
 * setter, so reading or writing through either path affects the same value.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class RedeemOfferResponse extends BaseStatus {
    public Data data;

    public Data getData() {
        return data;
    }

    /**
     * Data is a non-static inner class, so it can only be created through an enclosing
     * RedeemOfferResponse and holds a reference to it.
     */
    public class Data {

        public String offerId;
        public String moneybackId;
        public String id;
        public String vcode;
        /**
         * Kept as a raw String. No date parsing or conversion happens in this class.
         */
        public String redeemAt;
        public String displayStringProductionName;
        public String displayQRProductionName;

        public String getOfferId() {
            return offerId;
        }

        public void setOfferId(String offerId) {
            this.offerId = offerId;
        }

        public String getMoneybackId() {
            return moneybackId;
        }

        public void setMoneybackId(String moneybackId) {
            this.moneybackId = moneybackId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVcode() {
            return vcode;
        }

        public void setVcode(String vcode) {
            this.vcode = vcode;
        }

        public String getRedeemAt() {
            return redeemAt;
        }

        public void setRedeemAt(String redeemAt) {
            this.redeemAt = redeemAt;
        }

        public String getDisplayStringProductionName() {
            return displayStringProductionName;
        }

        public void setDisplayStringProductionName(String displayStringProductionName) {
            this.displayStringProductionName = displayStringProductionName;
        }

        public String getDisplayQRProductionName() {
            return displayQRProductionName;
        }

        public void setDisplayQRProductionName(String displayQRProductionName) {
            this.displayQRProductionName = displayQRProductionName;
        }
    }
}
