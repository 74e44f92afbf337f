/*
 * Holds the user's favourite and history counts inside a Data object. The counts can be read and
 * also overwritten locally through setters.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class UserStatisticsResponse extends BaseStatus{

    public Data data;

    public Data getData() {
        return data;
    }

    public class Data{

        /**
         * These are primitive ints, so each count reads as 0 when never assigned.
         */
        public int favouriteCount;
        public int historyCount;

        public int getFavouriteCount() {
            return favouriteCount;
        }

        public int getHistoryCount() {
            return historyCount;
        }

        public void setFavouriteCount(int favouriteCount) {
            this.favouriteCount = favouriteCount;
        }

        public void setHistoryCount(int historyCount) {
            this.historyCount = historyCount;
        }
    }
}
