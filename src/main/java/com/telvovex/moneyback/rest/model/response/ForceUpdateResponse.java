/*
 * Describes a version-check reply for one device and OS: whether an update is forced, a url, a
 * version string and a message in two languages.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import app.util2.AppState;

public class ForceUpdateResponse extends BaseStatus {


    public Data data;

    public Data getData() {
        return data;
    }

    public class Data {


        public int id;
        public String device;
        public String os;
        public String messageEn;
        public String messageTc;
        public boolean forceUpdate;
        public String updatedAt;
        public String url;
        public String soft_version;
        public String getDevice() {
            return device;
        }
        public int getId() {
            return id;
        }

        /**
         * Picks the message by the global AppState.languageCode: for "zt" it returns messageTc,
         * and for any other code, such as "en", it returns messageEn. languageCode must be
         * non-null, since equals is called on it.
         */
        public String getMessage() {
            if( AppState.languageCode.equals("zt")) {
                return messageTc;
            }
            else{
                return messageEn;
            }
        }
        public String getMessageEn() {
            return messageEn;
        }
        public String getMessageTc() {
            return messageTc;
        }
        public String getOS() {
            return os;
        }
        public String getSoft_version() {
            return soft_version;
        }
        public String getUpdatedAt() {
            return updatedAt;
        }
        public String getUrl() {
            return url;
        }
        public boolean isForceUpdate() {
            return forceUpdate;
        }


    }

}
