/*
 * Holds a list that pairs an offer id with that offer's wallet count.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class WalletCountListResponse extends BaseStatus{
    public ArrayList<WalletCount> data;

    public ArrayList<WalletCount> getData() {
        return data;
    }

    /**
     * Only walletCount has a setter, so a caller can change a count locally while the offer id
     * stays as received.
     */
    public class WalletCount{
        public int offerId;
        public int walletCount;

        public int getOfferId() {
            return offerId;
        }

        public int getWalletCount() {
            return walletCount;
        }

        public void setWalletCount(int walletCount) {
            this.walletCount = walletCount;
        }
    }
}
