/*
 * Response describing one platform's release: a hard version and a soft version, each with its
 * message, plus a download link and an update time, all kept as strings. Nothing here compares
 * hardVersion or softVersion against any installed version. Data is a non-static inner class, so
 * it needs an enclosing AppVersionResponse.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class AppVersionResponse extends BaseStatus {
    public AppVersionResponse.Data data;

    public AppVersionResponse.Data getData() {
        return data;
    }

    public class Data {
        public String downloadUrl;
        public String hardMessage;
        public String hardVersion;
        public String id;
        public String platform;
        public String softMessage;
        public String softVersion;
        public String updateAt;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getHardMessage() {
            return hardMessage;
        }

        public String getHardVersion() {
            return hardVersion;
        }

        public String getId() {
            return id;
        }

        public String getPlatform() {
            return platform;
        }

        public String getSoftMessage() {
            return softMessage;
        }

        public String getSoftVersion() {
            return softVersion;
        }

        public String getUpdateAt() {
            return updateAt;
        }
    }
}
