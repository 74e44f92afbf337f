/*
 * Models a transaction history response: the inherited status plus a DataBean whose in and out
 * lists hold InOutBean records. Each record stores point amounts and totals as strings and several
 * fields as untyped Object, and it reuses the Brand type nested in TransactionHistoryResponse, so
 * changes to that class change this record's shape. All members are fields with accessors and no
 * logic; getters return stored references, and unset fields stay null, false or 0. A separate
 * nested StatusBean carries code, message, title, system message and time fields.
 */
package com.telvovex.moneyback.rest.model.response.Dratetec;

import com.telvovex.moneyback.rest.model.BaseStatus;
import com.telvovex.moneyback.rest.model.response.TransactionHistoryResponse;

import java.util.List;

/**
 * Unlike the item list response, data here is a single object rather than a list.
 */
public class DratetecTransactionHistoryResponse extends BaseStatus {

    /**
     * Null until setData is called, so callers must check it before reading in or out.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * in and out share one record type; in this model, which list an entry sits in is the only
         * thing that separates the two directions.
         */
        private List<InOutBean> in;
        private List<InOutBean> out;

        public List<InOutBean> getIn() {
            return in;
        }

        public void setIn(List<InOutBean> in) {
            this.in = in;
        }

        public List<InOutBean> getOut() {
            return out;
        }

        public void setOut(List<InOutBean> out) {
            this.out = out;
        }

        public static class InOutBean {
            /**
             * Point amounts and totals are strings, so any arithmetic needs parsing first, and
             * non-numeric text would make that parse fail.
             */
            private String basePoint;
            /**
             * Typed as the Brand nested in TransactionHistoryResponse, which ties this record to
             * that class.
             */
            private TransactionHistoryResponse.Data.Brand brand;
            private String campaign;
            private String date;
            private String extraPoint;
            private String id;
            private String merchant;
            private String moneyBackNo;
            /**
             * Object-typed fields such as this one, rewardProgram and store accept any value, so
             * callers must check the runtime type before casting.
             */
            private Object pointType;
            private String productName;
            private String productNameKey;
            private Object rewardProgram;
            private Object store;
            private String storeId;
            private String storeName;
            private String totalTransaction;
            private String transactionChannel;
            private String transferCardNumber;
            private String type;
            /**
             * Public and also reachable through isExpand and setExpand; both touch the same field,
             * which defaults to false.
             */
            public boolean isExpand;

            public boolean isExpand() {
                return isExpand;
            }

            public void setExpand(boolean expand) {
                isExpand = expand;
            }

            public String getBasePoint() {
                return basePoint;
            }

            public void setBasePoint(String basePoint) {
                this.basePoint = basePoint;
            }

            public TransactionHistoryResponse.Data.Brand getBrand() {
                return brand;
            }

            public void setBrand(TransactionHistoryResponse.Data.Brand brand) {
                this.brand = brand;
            }

            public String getCampaign() {
                return campaign;
            }

            public void setCampaign(String campaign) {
                this.campaign = campaign;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getExtraPoint() {
                return extraPoint;
            }

            public void setExtraPoint(String extraPoint) {
                this.extraPoint = extraPoint;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMerchant() {
                return merchant;
            }

            public void setMerchant(String merchant) {
                this.merchant = merchant;
            }

            public String getMoneyBackNo() {
                return moneyBackNo;
            }

            public void setMoneyBackNo(String moneyBackNo) {
                this.moneyBackNo = moneyBackNo;
            }

            public Object getPointType() {
                return pointType;
            }

            public void setPointType(Object pointType) {
                this.pointType = pointType;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductNameKey() {
                return productNameKey;
            }

            public void setProductNameKey(String productNameKey) {
                this.productNameKey = productNameKey;
            }

            public Object getRewardProgram() {
                return rewardProgram;
            }

            public void setRewardProgram(Object rewardProgram) {
                this.rewardProgram = rewardProgram;
            }

            public Object getStore() {
                return store;
            }

            public void setStore(Object store) {
                this.store = store;
            }

            public String getStoreId() {
                return storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getTotalTransaction() {
                return totalTransaction;
            }

            public void setTotalTransaction(String totalTransaction) {
                this.totalTransaction = totalTransaction;
            }

            public String getTransactionChannel() {
                return transactionChannel;
            }

            public void setTransactionChannel(String transactionChannel) {
                this.transactionChannel = transactionChannel;
            }

            public String getTransferCardNumber() {
                return transferCardNumber;
            }

            public void setTransferCardNumber(String transferCardNumber) {
                this.transferCardNumber = transferCardNumber;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }

    /**
     * A standalone nested type; this response's own status comes from BaseStatus, not from this
     * class.
     */
    public static class StatusBean {

        private int code;
        /**
         * message and messageTitle are typed Object, so any kind of value fits, while sysMessage
         * is a String.
         */
        private Object message;
        private Object messageTitle;
        private String sysMessage;
        /**
         * Held only as a long, with no string form alongside it as the item records have.
         */
        private long systime;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public Object getMessage() {
            return message;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public Object getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(Object messageTitle) {
            this.messageTitle = messageTitle;
        }

        public String getSysMessage() {
            return sysMessage;
        }

        public void setSysMessage(String sysMessage) {
            this.sysMessage = sysMessage;
        }

        public long getSystime() {
            return systime;
        }

        public void setSystime(long systime) {
            this.systime = systime;
        }
    }
}
