/*
 * Holds VIP details as strings inside a DataBean: description text, a benefits link, current and
 * required amounts, and several dates. Both the bean and its holder field are private and reached
 * only through accessors.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class VipInfoResponse extends BaseStatus {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike the inner Data classes in the other responses, DataBean is static, so it can be
     * created without an enclosing VipInfoResponse.
     */
    public static class DataBean {

        /**
         * All values stay as strings, including the amounts and dates, and this class does no
         * parsing of them.
         */
        private String descContent;
        private String descTitle;
        private String memberBenefitUrl;
        private String vipCurrentAmount;
        private String vipExpireDate;
        private String vipRequireAmount;
        private String vipSiebelExpireDate;
        private String vipUpgradeDate;

        public String getDescContent() {
            return descContent;
        }

        public String getDescTitle() {
            return descTitle;
        }

        public String getMemberBenefitUrl() {
            return memberBenefitUrl;
        }

        public String getVipCurrentAmount() {
            return vipCurrentAmount;
        }

        public String getVipExpireDate() {
            return vipExpireDate;
        }

        public String getVipRequireAmount() {
            return vipRequireAmount;
        }

        public String getVipSiebelExpireDate() {
            return vipSiebelExpireDate;
        }

        public String getVipUpgradeDate() {
            return vipUpgradeDate;
        }

        /**
         * Only four fields have setters: vipCurrentAmount, vipExpireDate, vipRequireAmount and
         * vipUpgradeDate. The other four can only be read through their getters.
         */
        public void setVipCurrentAmount(String vipCurrentAmount) {
            this.vipCurrentAmount = vipCurrentAmount;
        }

        public void setVipExpireDate(String vipExpireDate) {
            this.vipExpireDate = vipExpireDate;
        }

        public void setVipRequireAmount(String vipRequireAmount) {
            this.vipRequireAmount = vipRequireAmount;
        }

        public void setVipUpgradeDate(String vipUpgradeDate) {
            this.vipUpgradeDate = vipUpgradeDate;
        }
    }
}
