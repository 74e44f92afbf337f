/*
 * Holds the details of one point transfer as a response that extends BaseStatus, with the payload
 * in a nested Data object. Data keeps the sender and recipient names and ids, an email, an
 * exchange type, a recipient balance and an amount as public fields, and each field has a getter.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class PointTransferDetailResponse extends BaseStatus {

    public Data data;

    public Data getData() {
        return data;
    }

    /**
     * Data is a non-static inner class, so a Data instance can only be created through an existing
     * PointTransferDetailResponse and keeps a reference to it.
     */
    public class Data {
        public String email;
        public String exchangeType;
        public String fromFirstName;
        public String fromLastName;
        public String fromMoneybackId;
        public String toFirstName;
        public String toLastName;
        public String toMoneybackId;
        public int toMbBalance;
        public int transactionAmount;

        public String getEmail() {
            return email;
        }

        public String getExchangeType() {
            return exchangeType;
        }

        public String getFromFirstName() {
            return fromFirstName;
        }

        public String getFromLastName() {
            return fromLastName;
        }

        public String getFromMoneybackId() {
            return fromMoneybackId;
        }

        public String getToFirstName() {
            return toFirstName;
        }

        public String getToLastName() {
            return toLastName;
        }

        public int getToMbBalance() {
            return toMbBalance;
        }

        public String getToMoneybackId() {
            return toMoneybackId;
        }

        public int getTransactionAmount() {
            return transactionAmount;
        }

        /**
         * This is the only mutator in Data. The other fields change only through direct assignment
         * to the public field.
         */
        public void setToMbBalance(int toMbBalance) {
            this.toMbBalance = toMbBalance;
        }
    }
}
