/*
 * Holds five subscription and display flags for a member, read through getters only.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class MemberSubscriptionResponse extends BaseStatus {

    public Data data;

    public Data getData() {
        return data;
    }

    /**
     * Each boolean defaults to false until set, so a flag that was never filled reads the same as
     * an explicit false.
     */
    public class Data {

        public boolean iclubSubcribeVIP;
        public boolean showBirthdayZone;
        public boolean receiveWelveNia;
        public boolean bebeClubSubscribe;
        public boolean iclubSubcribe;

        public boolean isIclubSubcribeVIP() {
            return iclubSubcribeVIP;
        }

        public boolean isShowBirthdayZone() {
            return showBirthdayZone;
        }

        public boolean isReceiveWelveNia() {
            return receiveWelveNia;
        }

        public boolean isBebeClubSubscribe() {
            return bebeClubSubscribe;
        }

        public boolean isIclubSubcribe() {
            return iclubSubcribe;
        }
    }
}
