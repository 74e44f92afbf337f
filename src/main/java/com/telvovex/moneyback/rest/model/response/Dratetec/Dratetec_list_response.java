/*
 * Models a list response whose data is a list of DataBean entries, each holding the display, date,
 * stamp, transfer and icon fields of one item on top of whatever BaseStatus supplies. Most
 * accessors store and return values unchanged, but two getters derive their result. getScenario
 * combines the raw scenario code with isExpired to produce a display state string.
 * getStampsOfUserString sums the two stamp counts for WATSBAG_DRATETEC entries. Several fields,
 * among them url, type and allowRedeem, have no setter here, so they keep their defaults unless
 * something fills them without a setter.
 */
package com.telvovex.moneyback.rest.model.response.Dratetec;

import com.telvovex.moneyback.model.IcoinVO;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

/**
 * Response wrapper that adds only the data list to what BaseStatus carries.
 */
public class Dratetec_list_response extends BaseStatus {

    /**
     * Null until setData is called or the field is filled another way, so callers of getData must
     * handle null.
     */
    private ArrayList<DataBean> data;

    /**
     * Returns the stored list itself, so changes made through the result change this response.
     */
    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference as given, without copying it; null is accepted and simply
     * clears the data.
     */
    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested holder of a code, a time value and message fields; message and messageTitle
     * are typed Object, so any value fits and readers must cast.
     */
    public static class StatusBean {

        private int code;
        private long systime;
        private Object message;
        private Object messageTitle;
        private String sysMessage;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public long getSystime() {
            return systime;
        }

        public void setSystime(long systime) {
            this.systime = systime;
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
    }

    /**
     * One entry of the list; apart from getScenario and getStampsOfUserString, every getter
     * returns its field unchanged.
     */
    public static class DataBean {


        /**
         * These raw scenario values are static final String literals, which makes them constant
         * expressions usable as the case labels in getScenario.
         */
        private final static String NOT_START = "NOT_START";
        private final static String STARTED = "STARTED";
        private final static String ENDED = "ENDED";
        private final static String OUT_OF_STOCK = "OUT_OF_STOCK";
        private final static String REDEEMED = "REDEEMED";
        private final static String COLLECTED = "COLLECTED";


        private int id;
        private String title;
        private String description;
        /**
         * Typed Object, so any value can be stored and the caller must cast it.
         */
        private Object tnc;
        private String url;
        private String image;
        /**
         * Has no setter in this class; getStampsOfUserString compares it against WATSBAG_DRATETEC
         * while ignoring case.
         */
        private String type;
        private String scenario;
        /**
         * Read only by getScenario, and only in the NOT_START, STARTED and ENDED cases.
         */
        private boolean isExpired;
        private String displayEndDate;
        /**
         * getStampsOfUserString adds this to stampsOfUser for WATSBAG_DRATETEC entries.
         */
        private int stamps2OfUser;
        /**
         * Dates appear both as long values (expiryDate, issueEndDate) and as strings
         * (displayEndDate, redemptEndDate and others); this class converts none of them and never
         * checks one against another.
         */
        private long expiryDate;
        private String watsbagJourneyEndDate;
        private String watsbagStampCombination;
        private boolean isICoin;
        private String iconImage;
        /**
         * Four independent amounts, each with its own getter and setter; nothing here relates or
         * sums them.
         */
        private int transferAmount1;
        private int transferAmount2;
        private int transferAmount3;
        private int transferAmount4;
        private int sequence;
        private String iconImageList;
        private String brand;
        /**
         * Returned by getStampsOfUserString only when type is not WATSBAG_DRATETEC; setting the
         * stamp counts does not update it.
         */
        private String stampsOfUserString;
        private String displayStartDate;
        /**
         * Setting this does not touch stampsOfUserString; the count only shows up in that string
         * through the WATSBAG_DRATETEC sum.
         */
        private int stampsOfUser;
        private boolean allowRedeem;
        /**
         * Kept separately from the string watsbagJourneyEndDate; setting one does not change the
         * other.
         */
        private int watsbagJourneyEndDateNum;
        private int issueEndDateRemain;
        private String redemptEndDateStr;
        private String redemptEndDate;
        private String stampImage;
        private String imageSimplifiedVersion;
        private String brandColor;
        private int stampSize;
        private long issueEndDate;
        /**
         * Typed Object like tnc, so its shape is up to whoever fills it.
         */
        private Object header;
        /**
         * The stored reference is returned and replaced as is, never copied.
         */
        private IcoinVO icoinVO;
        private String htmlPath;
        /**
         * Held as a primitive int that defaults to 0, although its accessors use Integer.
         */
        private int watsbagDratetecNum1;

        /**
         * Boxes the int field, so the result is never null and is 0 until set.
         */
        public Integer getWatsbagDratetecNum2() {
            return watsbagDratetecNum2;
        }

        /**
         * Unboxes into the int field, so passing null throws NullPointerException.
         */
        public void setWatsbagDratetecNum2(Integer watsbagDratetecNum2) {
            this.watsbagDratetecNum2 = watsbagDratetecNum2;
        }

        private int watsbagDratetecNum2;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Public and also reachable through isSelected and setSelected, which read and write this
         * same field; it defaults to false.
         */
        public boolean isSelected;

        public long getIssueEndDate() {
            return issueEndDate;
        }

        public void setIssueEndDate(long issueEndDate) {
            this.issueEndDate = issueEndDate;
        }

        public int getIssueEndDateRemain() {
            return issueEndDateRemain;
        }

        public void setIssueEndDateRemain(int issueEndDateRemain) {
            this.issueEndDateRemain = issueEndDateRemain;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Object getTnc() {
            return tnc;
        }

        public void setTnc(Object tnc) {
            this.tnc = tnc;
        }

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getType() {
            return type;
        }

        /**
         * Maps the raw code to a display state, for example ENDED with isExpired false gives
         * REDEMPTION_EXPIRED and with isExpired true gives PROGRAM_EXPIRED. Matching uses
         * String.equals and is case-sensitive, so "ended" falls to the default branch and is
         * returned unchanged.
         */
        public String getScenario() {

            // Needed because a switch on a null String throws NullPointerException; an empty
            // string is returned instead.
            if (scenario == null) {
                return "";
            }
            switch (scenario) {
                case NOT_START:
                    return isExpired ? "PROGRAM_EXPIRED" : NOT_START;
                case STARTED:
                    return isExpired ? "PROGRAM_EXPIRED" : STARTED;
                // Sold-out entries report SOLDOUT whatever isExpired holds.
                case OUT_OF_STOCK:
                    return "SOLDOUT";
                case ENDED:
                    return isExpired ?  "PROGRAM_EXPIRED" : "REDEMPTION_EXPIRED";
                // The redeemed and collected states also ignore isExpired.
                case REDEEMED:
                    return "REDEEMED_WAITING";
                case COLLECTED:
                    return "REDEEMED_RECEIVED";
                // Any unlisted value, including an empty string, passes through as received.
                default:
                    return scenario;
            }
        }

        public boolean isIsExpired() {
            return isExpired;
        }

        public void setIsExpired(boolean isExpired) {
            this.isExpired = isExpired;
        }

        public String getDisplayEndDate() {
            return displayEndDate;
        }

        public void setDisplayEndDate(String displayEndDate) {
            this.displayEndDate = displayEndDate;
        }

        public int getStamps2OfUser() {
            return stamps2OfUser;
        }

        public void setStamps2OfUser(int stamps2OfUser) {
            this.stamps2OfUser = stamps2OfUser;
        }

        public long getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(long expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getWatsbagJourneyEndDate() {
            return watsbagJourneyEndDate;
        }

        public void setWatsbagJourneyEndDate(String watsbagJourneyEndDate) {
            this.watsbagJourneyEndDate = watsbagJourneyEndDate;
        }

        public String getWatsbagStampCombination() {
            return watsbagStampCombination;
        }

        public void setWatsbagStampCombination(String watsbagStampCombination) {
            this.watsbagStampCombination = watsbagStampCombination;
        }

        public boolean isICoin() {
            return isICoin;
        }

        public void setICoin(boolean ICoin) {
            isICoin = ICoin;
        }

        public String getIconImage() {
            return iconImage;
        }

        public void setIconImage(String iconImage) {
            this.iconImage = iconImage;
        }

        public int getTransferAmount1() {
            return transferAmount1;
        }

        public void setTransferAmount1(int transferAmount1) {
            this.transferAmount1 = transferAmount1;
        }

        public int getTransferAmount2() {
            return transferAmount2;
        }

        public void setTransferAmount2(int transferAmount2) {
            this.transferAmount2 = transferAmount2;
        }

        public int getTransferAmount3() {
            return transferAmount3;
        }

        public void setTransferAmount3(int transferAmount3) {
            this.transferAmount3 = transferAmount3;
        }

        public int getTransferAmount4() {
            return transferAmount4;
        }

        public void setTransferAmount4(int transferAmount4) {
            this.transferAmount4 = transferAmount4;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public String getIconImageList() {
            return iconImageList;
        }

        public void setIconImageList(String iconImageList) {
            this.iconImageList = iconImageList;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        /**
         * For WATSBAG_DRATETEC, in any case, the stored string is ignored and the two counts are
         * summed. For example, stampsOfUser 3 and stamps2OfUser 2 give "5". For any other type,
         * including null, the stored string is returned and may be null.
         */
        public String getStampsOfUserString() {
            // The literal is the receiver, so a null type returns false rather than throwing; the
            // sum is int arithmetic and wraps past Integer.MAX_VALUE.
            if ("WATSBAG_DRATETEC".equalsIgnoreCase(type)) {
                return String.valueOf(stamps2OfUser + stampsOfUser);
            }
            return stampsOfUserString;
        }

        public void setStampsOfUserString(String stampsOfUserString) {
            this.stampsOfUserString = stampsOfUserString;
        }

        public String getDisplayStartDate() {
            return displayStartDate;
        }

        public void setDisplayStartDate(String displayStartDate) {
            this.displayStartDate = displayStartDate;
        }

        public int getStampsOfUser() {
            return stampsOfUser;
        }

        public void setStampsOfUser(int stampsOfUser) {
            this.stampsOfUser = stampsOfUser;
        }

        /**
         * Has no setter here, so it stays false unless filled another way.
         */
        public boolean isAllowRedeem() {
            return allowRedeem;
        }

        public int getWatsbagJourneyEndDateNum() {
            return watsbagJourneyEndDateNum;
        }

        public void setWatsbagJourneyEndDateNum(int watsbagJourneyEndDateNum) {
            this.watsbagJourneyEndDateNum = watsbagJourneyEndDateNum;
        }

        public String getRedemptEndDateStr() {
            return redemptEndDateStr;
        }

        public String getRedemptEndDate() {
            return redemptEndDate;
        }

        public String getStampImage() {
            return stampImage;
        }

        public void setStampImage(String stampImage) {
            this.stampImage = stampImage;
        }

        public String getImageSimplifiedVersion() {
            return imageSimplifiedVersion;
        }

        public String getBrandColor() {
            return brandColor;
        }

        public void setBrandColor(String brandColor) {
            this.brandColor = brandColor;
        }

        public int getStampSize() {
            return stampSize;
        }

        public void setStampSize(int stampSize) {
            this.stampSize = stampSize;
        }

        public Object getHeader() {
            return header;
        }

        public void setHeader(Object header) {
            this.header = header;
        }

        public IcoinVO getIcoinVO() {
            return icoinVO;
        }

        public void setIcoinVO(IcoinVO icoinVO) {
            this.icoinVO = icoinVO;
        }

        public String getHtmlPath() {
            return htmlPath;
        }

        public void setHtmlPath(String htmlPath) {
            this.htmlPath = htmlPath;
        }

        /**
         * Like getWatsbagDratetecNum2, this boxes the int field and never returns null.
         */
        public Integer getWatsbagDratetecNum1() {
            return watsbagDratetecNum1;
        }

        /**
         * Unboxing means a null argument throws NullPointerException.
         */
        public void setWatsbagDratetecNum1(Integer watsbagDratetecNum1) {
            this.watsbagDratetecNum1 = watsbagDratetecNum1;
        }


    }
}
