/*
 * Lists linked Octopus entries, each with a number, a created date and a timestamp, all kept as
 * Strings with getters and setters.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class LinkedOctopusResponse extends BaseStatus {
    public ArrayList<OctopusInfo> data;

    public ArrayList<OctopusInfo> getData() {
        return data;
    }

    public class OctopusInfo {
        /**
         * createdDate and timestamp are independent strings with no format enforced or parsed
         * here, so callers that compare or sort entries must parse them first.
         */
        public String createdDate;
        public String octopusNumber;
        public String timestamp;

        public String getCreatedDate() {
            return createdDate;
        }

        public String getOctopusNumber() {
            return octopusNumber;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setOctopusNumber(String octopusNumber) {
            this.octopusNumber = octopusNumber;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
