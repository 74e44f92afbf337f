/*
 * Response listing per-user stamp records. Each record holds an id, counts of stamps and available
 * stamps in two series, and three point or coin values that arrive as strings. Those three strings
 * are exposed only as ints: each getter parses its string and falls back to 0 on null or
 * non-numeric text. The setters take the raw strings, so the stored form and the form read back
 * differ.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class DrateTecListResponse extends BaseStatus {
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private int stampsOfUser;
        private int availableStampOfUser;
        /**
         * Second stamp series, parallel to stampsOfUser and availableStampOfUser, with its own
         * getter and setter pair.
         */
        private int stamps2OfUser;
        private int availableStamp2OfUser;
        private String homePointValue;
        private String digitalPointValue;
        private String redeemediCoin;

        public int getId() {
            return id;
        }

        public int getStampsOfUser() {
            return stampsOfUser;
        }

        public int getAvailableStampOfUser() {
            return availableStampOfUser;
        }

        public int getStamps2OfUser() { return stamps2OfUser; }

        public int getAvailableStamp2OfUser() { return availableStamp2OfUser; }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns 0 both when the value is absent and when it fails to parse. For example, "120"
         * gives 120, while "12.5", "" or a number above Integer.MAX_VALUE all give 0, so a zero
         * result cannot tell those cases apart.
         */
        public int getHomePointValue() {
            if (homePointValue != null) {
                try {
                    return Integer.parseInt(homePointValue);
                } catch (NumberFormatException nfe) {
                    return 0;
                }
            }
            return 0;
        }

        /**
         * Same parse-or-zero rule as getHomePointValue; a leading minus sign is kept, so "-3"
         * returns -3 rather than 0.
         */
        public int getDigitalPointValue() {
            if (digitalPointValue != null) {
                try {
                    return Integer.parseInt(digitalPointValue);
                } catch (NumberFormatException nfe) {
                    return 0;
                }
            }
            return 0;
        }

        /**
         * Same parse-or-zero rule; setRedeemediCoin stores text without checking it, so a bad
         * value only shows up as 0 when read here.
         */
        public int getRedeemediCoin() {
            if (redeemediCoin != null) {
                try {
                    return Integer.parseInt(redeemediCoin);
                } catch (NumberFormatException nfe) {
                    return 0;
                }
            }
            return 0;
        }

        public void setHomePointValue(String homePointValue) {
            this.homePointValue = homePointValue;
        }

        public void setDigitalPointValue(String digitalPointValue) {
            this.digitalPointValue = digitalPointValue;
        }

        public void setRedeemediCoin(String redeemediCoin) {
            this.redeemediCoin = redeemediCoin;
        }

        public void setStampsOfUser(int stampsOfUser) {
            this.stampsOfUser = stampsOfUser;
        }

        public void setStamps2OfUser(int stamps2OfUser) {
            this.stamps2OfUser = stamps2OfUser;
        }

        public void setAvailableStampOfUser(int availableStampOfUser) {
            this.availableStampOfUser = availableStampOfUser;
        }

        public void setAvailableStamp2OfUser(int availableStamp2OfUser) {
            this.availableStamp2OfUser = availableStamp2OfUser;
        }

        /**
         * Prints only id and the first stamp series; the second series and the three string values
         * are left out, so two records can print alike yet differ.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", stampsOfUser=" + stampsOfUser +
                    ", availableStampOfUser=" + availableStampOfUser +
                    '}';
        }
    }
}
