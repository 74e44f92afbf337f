/*
 * Holds one user's state in a step-counting campaign: a join time as a string, a donation name and
 * logo, an mbid and three flags.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class MB_PedometerUserConfigResponse extends BaseStatus {

    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data exposes getters only. Each boolean field already starts with "is", so its getter has
     * the same name as the field; isNotify() returns the field isNotify.
     */
    public class Data {

        public String joinAt;
        public String donationLogo;
        public String donationName;
        public boolean isCampaignOn;
        public String mbid;
        public boolean isGrantRight;
        public boolean isNotify;

        public String getJoinAt() {
            return joinAt;
        }

        public String getDonationLogo() {
            return donationLogo;
        }

        public String getDonationName() {
            return donationName;
        }

        public boolean isCampaignOn() {
            return isCampaignOn;
        }

        public String getMbid() {
            return mbid;
        }

        public boolean isGrantRight() {
            return isGrantRight;
        }

        public boolean isNotify() {
            return isNotify;
        }
    }
}
