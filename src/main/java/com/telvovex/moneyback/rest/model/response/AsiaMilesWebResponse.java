/*
 * Response whose data bundles a set of string values: member ids for both sides, partner and
 * action codes, an auth token, a checksum, a locale, a timestamp, a status code and custom text.
 * The class only stores what it receives; it neither computes checksum nor checks it against the
 * other fields.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class AsiaMilesWebResponse extends BaseStatus {
    public AsiaMilesWebResponse.Data data;

    public AsiaMilesWebResponse.Data getData() {
        return data;
    }

    public class Data {
        public String actionCode;

        public String amMemberID;

        public String authToken;

        public String checksum;

        public String customText;

        public String locale;

        public String partnerCode;

        public String partnerMemberID;

        public String statusCode;

        public String timestamp;

        /**
         * Explicit no-argument constructor; as a non-static inner class, Data still needs an
         * enclosing AsiaMilesWebResponse to be created.
         */
        public Data() {
        }

        public String getActionCode() {
            return actionCode;
        }

        public String getAmMemberID() {
            return amMemberID;
        }

        public String getAuthToken() {
            return authToken;
        }

        public String getChecksum() {
            return checksum;
        }

        public String getCustomText() {
            return customText;
        }

        public String getLocale() {
            return locale;
        }

        public String getPartnerCode() {
            return partnerCode;
        }

        public String getPartnerMemberID() {
            return partnerMemberID;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
