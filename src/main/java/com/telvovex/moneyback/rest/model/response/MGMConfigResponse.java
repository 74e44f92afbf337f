/*
 * Holds a campaign configuration made of texts, images, dates, point details, an invitation code
 * and several share messages. Every field is a String except the enable flag. Most getters return
 * their field unchanged. getEndDate alone formats its value, and it reads AppState.languageCode at
 * call time, so the same object can give different text after the language changes.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import app.util2.AppState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MGMConfigResponse extends BaseStatus {

    public Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        public String id;
        public String title;
        public String description;
        public String image;
        public String startDate;
        public String startDateStr;
        public String endDate;
        public String endDateStr;
        public String point;
        public String detail1;
        public String detail2;
        public String detail3;
        public String pointExpiry;
        public String invitationCode;
        public String tandC;
        public boolean enable;
        public String shareMsg;

        public String notMb2MemberOn;
        public String notMb2MemberOff;

        public String defShareMsgOn;
        public String defShareMsgOff;

        public String facebookShareMsg;

        public String inviteCodeInfo;
        public String imageBanner;
        public String imageHome;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        /**
         * Returns the raw string with no formatting, unlike getEndDate. Callers that show both
         * dates get differently shaped text unless they format this one themselves or use
         * getStartDateStr.
         */
        public String getStartDate() {
            return startDate;

        }

        public String getStartDateStr() {
            return startDateStr;
        }

        // endDate holds epoch millis; formatted for the current language, raw value on failure
        public String getEndDate() {
            // Example: an endDate of "abc" or null makes Long.parseLong throw
            // NumberFormatException, and the catch returns that same "abc" or null. A null
            // AppState.languageCode also throws inside the try and falls back the same way.
            try {
                Date d = new Date(Long.parseLong(endDate));
                // Only the exact code "en" picks the English pattern. Any other code, including
                // "en-US", gets the Chinese one.
                if (AppState.languageCode.equals("en")) {
                    // Builds a new SimpleDateFormat on every call, so no formatter instance is
                    // shared between calls. It formats in the device's default time zone, so a
                    // time near midnight can show a different day in another zone.
                    return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(d);

                } else {

                    return new SimpleDateFormat("yyyy年 MM月 dd日", Locale.TRADITIONAL_CHINESE).format(d);

                }
            } catch (Exception e) {
                e.printStackTrace();
                return endDate;
            }
        }

        public String getEndDateStr() {
            return endDateStr;
        }

        public String getPoint() {
            return point;
        }

        public String getDetail1() {
            return detail1;
        }

        public String getDetail2() {
            return detail2;
        }

        public String getDetail3() {
            return detail3;
        }

        public String getPointExpiry() {
            return pointExpiry;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public String getTandC() {
            return tandC;
        }

        public boolean isEnable() {
            return enable;
        }

        /**
         * enable is the only field in Data with a setter, so it can be switched without touching
         * the other fields.
         */
        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getShareMsg() {
            return shareMsg;
        }

        public String getNotMb2MemberOn() {
            return notMb2MemberOn;
        }

        public String getNotMb2MemberOff() {
            return notMb2MemberOff;
        }

        public String getDefShareMsgOn() {
            return defShareMsgOn;
        }

        public String getDefShareMsgOff() {
            return defShareMsgOff;
        }

        public String getFacebookShareMsg() {
            return facebookShareMsg;
        }

        public String getInviteCodeInfo() {
            return inviteCodeInfo;
        }

        public String getImageBanner() {
            return imageBanner;
        }

        public String getImageHome() {
            return imageHome;
        }
    }
}
