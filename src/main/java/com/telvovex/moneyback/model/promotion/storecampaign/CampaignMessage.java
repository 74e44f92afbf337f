/*
 * Holds one store campaign: an id, the store codes it targets, per-language message texts, start
 * and end dates kept as raw strings, a landing type and value, and a frequency string. The
 * constructor copies the given lists into its own final lists, and the getters hand those same
 * lists back, so callers share and can change them. Equality and hashing depend only on
 * campaignId, while the nested Message compares both of its fields. getFrequency turns the stored
 * frequency string into the Frequency enum on each call.
 */
package com.telvovex.moneyback.model.promotion.storecampaign;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CampaignMessage {

    /**
     * One language's text for a campaign, compared by value, so the same text under "en" and "zh"
     * gives two unequal messages.
     */
    public static final class Message {

        private String langCode = "";
        private String message = "";

        /**
         * The arguments replace the empty-string defaults, so a null passed here is stored as
         * null; equals, hashCode and toString cope with that through Objects and string
         * concatenation.
         */
        public Message(String langCode, String message) {
            this.langCode = langCode;
            this.message = message;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Message that = (Message) o;
            return Objects.equals(langCode, that.langCode) && Objects.equals(message, that.message);
        }

        public String getLangCode() {
            return langCode;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public int hashCode() {
            return Objects.hash(langCode, message);
        }

        @Override
        public String toString() {
            return "Message{" +
                    "langCode='" + langCode + '\'' +
                    ", message='" + message + '\'' +
                    '}';
        }
    }

    /**
     * Produced only by getFrequency from the raw frequency string.
     */
    public enum Frequency {

        ONE_TIME_ONLY,
        DAILY,
        EVERY_TIME
    }

    private String campaignId = "";
    /**
     * Final and filled once in the constructor; later changes happen only through the list that
     * getStoreCode returns.
     */
    private final List<String> storeCode = new ArrayList<>();
    private final List<Message> message = new ArrayList<>();
    private String startDate = "";
    private String endDate = "";
    private String landingType = "";
    private String landingValue = "";
    /**
     * Kept as received and parsed only in getFrequency, so an unknown value is stored without
     * error.
     */
    private String frequency = "";

    public CampaignMessage(String campaignId, List<String> storeCode, List<Message> message, String startDate, String endDate, String landingType, String landingValue, String frequency) {
        this.campaignId = campaignId;
        // addAll copies the elements, so later edits to the caller's list do not show here; a null
        // list throws NullPointerException.
        this.storeCode.addAll(storeCode);
        this.message.addAll(message);
        this.startDate = startDate;
        this.endDate = endDate;
        this.landingType = landingType;
        this.landingValue = landingValue;
        this.frequency = frequency;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CampaignMessage that = (CampaignMessage) o;
        // Two campaigns with the same id are equal even if every other field differs, so a HashSet
        // keeps only the first one added.
        return Objects.equals(campaignId, that.campaignId);
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getEndDate() {
        return endDate;
    }

    public Frequency getFrequency() {
        // Matching ignores case, so "Daily" gives DAILY. Null, "", or any other text such as
        // "always" falls through to EVERY_TIME, because equalsIgnoreCase(null) is false.
        if ("one-time-only".equalsIgnoreCase(frequency)) {
            return Frequency.ONE_TIME_ONLY;
        } else if ("daily".equalsIgnoreCase(frequency)) {
            return Frequency.DAILY;
        }
        return Frequency.EVERY_TIME;
    }

    public String getLandingType() {
        return landingType;
    }

    public String getLandingValue() {
        return landingValue;
    }

    /**
     * Returns the internal list itself, so adding to it changes this campaign.
     */
    public List<Message> getMessage() {
        return message;
    }

    public String getStartDate() {
        return startDate;
    }

    public List<String> getStoreCode() {
        return storeCode;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal campaigns always share a hash.
        return Objects.hash(campaignId);
    }

    @Override
    public String toString() {
        return "CampaignMessage{" +
                "campaignId='" + campaignId + '\'' +
                ", storeCode=" + storeCode +
                ", message=" + message +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", landingType='" + landingType + '\'' +
                ", landingValue='" + landingValue + '\'' +
                ", frequency='" + frequency + '\'' +
                '}';
    }


}
