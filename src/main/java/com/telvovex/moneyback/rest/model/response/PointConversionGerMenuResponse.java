/*
 * Response body for a menu of point-conversion entries: each DataBean has an action type, image,
 * brand code, sequence and url, plus enable and maintenance flags of its own.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.List;

public class PointConversionGerMenuResponse extends BaseStatus {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String actionType;
        public String image;
        public String ptConvertBrandCode;
        /**
         * seq is a String, so sorting by it compares text: "10" sorts before "9" unless it is
         * parsed to a number first.
         */
        public String seq;
        public String url;
        /**
         * The getter for isEnable is named isIsEnable, and each entry's maintenance flag is
         * separate from the response-level one inherited from BaseStatus.
         */
        public boolean isEnable;
        public boolean maintenance;

        public String getActionType() {
            return actionType;
        }

        public String getImage() {
            return image;
        }

        public String getPtConvertBrandCode() {
            return ptConvertBrandCode;
        }

        public String getSeq() {
            return seq;
        }

        public String getUrl() {
            return url;
        }

        public boolean isIsEnable() {
            return isEnable;
        }

        public boolean isMaintenance() {
            return maintenance;
        }
    }
}
