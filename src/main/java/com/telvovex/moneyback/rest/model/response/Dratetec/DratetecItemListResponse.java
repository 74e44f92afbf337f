/*
 * Models a list response: the status inherited from BaseStatus plus a list of DataBean records,
 * each describing one item with its dates, three numbered tier groups, a tier list and image
 * lists. Every member is a plain field with accessors, and no method computes or checks anything,
 * so values read back are exactly what was stored. Getters hand out the stored list references
 * themselves, so a caller that edits a returned list also edits the bean. Fields that are never
 * set keep Java defaults: null for references and lists, 0 for numbers and false for flags.
 */
package com.telvovex.moneyback.rest.model.response.Dratetec;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Status handling comes from BaseStatus; this class only adds the data list.
 */
public class DratetecItemListResponse extends BaseStatus{

    /**
     * Declared as ArrayList rather than List, so any argument to setData must be an ArrayList;
     * stays null until setData is called.
     */
    private ArrayList<DataBean> data;


    /**
     * Returns the stored list itself, or null if nothing was set, so callers should check for null
     * before iterating.
     */
    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * One item record. Most fields have a getter and setter pair, but several have only a getter,
     * so the shown code gives no way to change them except a direct field write, and otherwise
     * they keep their defaults.
     */
    public static class DataBean {
        private String description;
        /**
         * Each date is kept twice, as a long and as a preformatted string; nothing here keeps the
         * two in step, so calling a setter on one leaves the other unchanged.
         */
        private long endDate;
        private String endDateStr;
        private int dratetecId;
        private String htmlPath;
        private int icoinNo;
        private int id;
        /**
         * Because the field name already starts with "is", its accessors come out as isIsExpired
         * and setIsExpired.
         */
        private boolean isExpired;
        private String offerEnrollCombination;
        private int offerEnrollStampNum;

        /**
         * The explicit false matches the default a boolean field would get anyway.
         */
        private boolean offerEnrollEnable = false;

        /**
         * Has a getter only, as do offerEnrollCombination, offerEnrollStampNum and
         * watsbagRedeemStatus.
         */
        private int quotaByUser;
        private long redemptEndDate;
        /**
         * A stored int, not computed from redemptEndDate or systime, so it reflects only whatever
         * value was set.
         */
        private int redemptEndDateRemain;
        private String redemptEndDateStr;
        private long redemptStartDate;
        private String redemptStartDateStr;
        private String redemptionImage;
        private String redemptionNameLine1;
        private String redemptionNameLine2;
        private int sequence;
        private String shareMsg;
        private long startDate;
        private String startDateStr;
        /**
         * systime and systimeStr follow the same long-plus-string pattern as the other dates.
         */
        private long systime;
        private String systimeStr;
        private String tier1Code;
        private String tier1Combination;
        private boolean tier1Enable;
        /**
         * The tier fields come in three parallel groups numbered 1 to 3, each with a code, a
         * combination string, an enable flag and a count; these groups are separate fields and are
         * not derived from tierList.
         */
        private int tier1DratetecNum;
        private String tier2Code;
        private String tier2Combination;
        private boolean tier2Enable;
        private int tier2DratetecNum;
        private String tier3Code;
        private String tier3Combination;
        private boolean tier3Enable;
        private int tier3DratetecNum;
        private String title;
        private String watsbagRedeemStatus;
        private String watsbagStampCombination;
        private int watsbagStampNum1;
        private int watsbagStampNum2;
        private boolean allowRedeem;
        /**
         * tierList is typed ArrayList like the outer data list, while the two image lists use the
         * List interface, so setters for them accept any List.
         */
        private ArrayList<TierListBean> tierList;
        private List<ImageListBean> imageList;
        /**
         * Exposed through a getter only, so it stays null unless written directly.
         */
        private List<ImageListBean> imageSimplifiedVersionList;

        /**
         * Only accessor for offerEnrollEnable; with no setter it reads false unless the field is
         * written directly.
         */
        public boolean isOfferEnrollEnable() {
            return offerEnrollEnable;
        }

        public List<ImageListBean> getImageSimplifiedVersionList() {
            return imageSimplifiedVersionList;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public String getEndDateStr() {
            return endDateStr;
        }

        public void setEndDateStr(String endDateStr) {
            this.endDateStr = endDateStr;
        }

        public int getDratetecId() {
            return dratetecId;
        }

        public void setDratetecId(int dratetecId) {
            this.dratetecId = dratetecId;
        }

        public String getHtmlPath() {
            return htmlPath;
        }

        public void setHtmlPath(String htmlPath) {
            this.htmlPath = htmlPath;
        }

        public int getIcoinNo() {
            return icoinNo;
        }

        public void setIcoinNo(int icoinNo) {
            this.icoinNo = icoinNo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isIsExpired() {
            return isExpired;
        }

        public void setIsExpired(boolean isExpired) {
            this.isExpired = isExpired;
        }

        public String getOfferEnrollCombination() {
            return offerEnrollCombination;
        }

        public int getOfferEnrollStampNum() {
            return offerEnrollStampNum;
        }

        public int getQuotaByUser() {
            return quotaByUser;
        }

        public long getRedemptEndDate() {
            return redemptEndDate;
        }

        public void setRedemptEndDate(long redemptEndDate) {
            this.redemptEndDate = redemptEndDate;
        }

        public int getRedemptEndDateRemain() {
            return redemptEndDateRemain;
        }

        public void setRedemptEndDateRemain(int redemptEndDateRemain) {
            this.redemptEndDateRemain = redemptEndDateRemain;
        }

        public String getRedemptEndDateStr() {
            return redemptEndDateStr;
        }

        public void setRedemptEndDateStr(String redemptEndDateStr) {
            this.redemptEndDateStr = redemptEndDateStr;
        }

        public long getRedemptStartDate() {
            return redemptStartDate;
        }

        public void setRedemptStartDate(long redemptStartDate) {
            this.redemptStartDate = redemptStartDate;
        }

        public String getRedemptStartDateStr() {
            return redemptStartDateStr;
        }

        public void setRedemptStartDateStr(String redemptStartDateStr) {
            this.redemptStartDateStr = redemptStartDateStr;
        }

        public String getRedemptionImage() {
            return redemptionImage;
        }

        public void setRedemptionImage(String redemptionImage) {
            this.redemptionImage = redemptionImage;
        }

        public String getRedemptionNameLine1() {
            return redemptionNameLine1;
        }

        public void setRedemptionNameLine1(String redemptionNameLine1) {
            this.redemptionNameLine1 = redemptionNameLine1;
        }

        public String getRedemptionNameLine2() {
            return redemptionNameLine2;
        }

        public void setRedemptionNameLine2(String redemptionNameLine2) {
            this.redemptionNameLine2 = redemptionNameLine2;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public String getShareMsg() {
            return shareMsg;
        }

        public void setShareMsg(String shareMsg) {
            this.shareMsg = shareMsg;
        }

        public long getStartDate() {
            return startDate;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public String getStartDateStr() {
            return startDateStr;
        }

        public void setStartDateStr(String startDateStr) {
            this.startDateStr = startDateStr;
        }

        public long getSystime() {
            return systime;
        }

        public void setSystime(long systime) {
            this.systime = systime;
        }

        public String getSystimeStr() {
            return systimeStr;
        }

        public void setSystimeStr(String systimeStr) {
            this.systimeStr = systimeStr;
        }

        public String getTier1Code() {
            return tier1Code;
        }

        public void setTier1Code(String tier1Code) {
            this.tier1Code = tier1Code;
        }

        public String getTier1Combination() {
            return tier1Combination;
        }

        public void setTier1Combination(String tier1Combination) {
            this.tier1Combination = tier1Combination;
        }

        public boolean isTier1Enable() {
            return tier1Enable;
        }

        public void setTier1Enable(boolean tier1Enable) {
            this.tier1Enable = tier1Enable;
        }

        public int getTier1DratetecNum() {
            return tier1DratetecNum;
        }

        public void setTier1DratetecNum(int tier1DratetecNum) {
            this.tier1DratetecNum = tier1DratetecNum;
        }

        public String getTier2Code() {
            return tier2Code;
        }

        public void setTier2Code(String tier2Code) {
            this.tier2Code = tier2Code;
        }

        public String getTier2Combination() {
            return tier2Combination;
        }

        public void setTier2Combination(String tier2Combination) {
            this.tier2Combination = tier2Combination;
        }

        public boolean isTier2Enable() {
            return tier2Enable;
        }

        public void setTier2Enable(boolean tier2Enable) {
            this.tier2Enable = tier2Enable;
        }

        public int getTier2DratetecNum() {
            return tier2DratetecNum;
        }

        public void setTier2DratetecNum(int tier2DratetecNum) {
            this.tier2DratetecNum = tier2DratetecNum;
        }

        public String getTier3Code() {
            return tier3Code;
        }

        public void setTier3Code(String tier3Code) {
            this.tier3Code = tier3Code;
        }

        public String getTier3Combination() {
            return tier3Combination;
        }

        public void setTier3Combination(String tier3Combination) {
            this.tier3Combination = tier3Combination;
        }

        public boolean isTier3Enable() {
            return tier3Enable;
        }

        public void setTier3Enable(boolean tier3Enable) {
            this.tier3Enable = tier3Enable;
        }

        public int getTier3DratetecNum() {
            return tier3DratetecNum;
        }

        public void setTier3DratetecNum(int tier3DratetecNum) {
            this.tier3DratetecNum = tier3DratetecNum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWatsbagRedeemStatus() {
            return watsbagRedeemStatus;
        }

        public String getWatsbagStampCombination() {
            return watsbagStampCombination;
        }

        public void setWatsbagStampCombination(String watsbagStampCombination) {
            this.watsbagStampCombination = watsbagStampCombination;
        }

        public int getWatsbagStampNum1() {
            return watsbagStampNum1;
        }

        public void setWatsbagStampNum1(int watsbagStampNum1) {
            this.watsbagStampNum1 = watsbagStampNum1;
        }

        public int getWatsbagStampNum2() {
            return watsbagStampNum2;
        }

        public void setWatsbagStampNum2(int watsbagStampNum2) {
            this.watsbagStampNum2 = watsbagStampNum2;
        }

        public boolean isAllowRedeem() {
            return allowRedeem;
        }

        public void setAllowRedeem(boolean allowRedeem) {
            this.allowRedeem = allowRedeem;
        }

        /**
         * Returns the live list, so adding or removing entries changes this record's tiers.
         */
        public ArrayList<TierListBean> getTierList() {
            return tierList;
        }

        /**
         * Stores the given list by reference; later changes the caller makes to that list show up
         * here.
         */
        public void setTierList(ArrayList<TierListBean> tierList) {
            this.tierList = tierList;
        }

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageListBean> imageList) {
            this.imageList = imageList;
        }



        /**
         * One entry of tierList, repeating the per-tier code, combination and count fields and
         * adding a selection flag.
         */
        public static class TierListBean {

            private String combination;
            private int dratetecNum;
            private String tierCode;
            /**
             * Public and also reachable through isSelected and setSelected; both paths read and
             * write the same field, so either may be used.
             */
            public boolean isSelected;

            public boolean isSelected() {
                return isSelected;
            }

            /**
             * The parameter is named selected, so the plain assignment to isSelected needs no this
             * qualifier.
             */
            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getCombination() {
                return combination;
            }

            public void setCombination(String combination) {
                this.combination = combination;
            }

            public int getDratetecNum() {
                return dratetecNum;
            }

            public void setDratetecNum(int dratetecNum) {
                this.dratetecNum = dratetecNum;
            }

            public String getTierCode() {
                return tierCode;
            }

            public void setTierCode(String tierCode) {
                this.tierCode = tierCode;
            }


        }

        /**
         * Wraps a single image string and serves as the element type of both imageList and
         * imageSimplifiedVersionList.
         */
        public static class ImageListBean {

            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

    }


}
