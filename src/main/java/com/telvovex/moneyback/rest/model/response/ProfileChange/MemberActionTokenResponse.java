/*
 * Holds a BaseStatus response whose data carries an action token with its action type and expiry,
 * each kept as a string and returned unchanged.
 */
package com.telvovex.moneyback.rest.model.response.ProfileChange;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class MemberActionTokenResponse extends BaseStatus {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * A non-static inner class, so creating one with new requires an enclosing
     * MemberActionTokenResponse instance; the outer class has no setter for data.
     */
    public class Data {

        private String actionToken;
        private String actionType;
        private String expiryDate;

        public String getActionToken() {
            return actionToken;
        }

        public String getActionType() {
            return actionType;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setActionToken(String actionToken) {
            this.actionToken = actionToken;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }
    }

}
