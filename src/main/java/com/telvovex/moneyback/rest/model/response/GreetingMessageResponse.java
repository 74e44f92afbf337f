/*
 * Response body listing greeting messages, each with a message and start and end times kept as
 * strings; nothing here parses the times or picks the entry in effect, so a caller comparing them
 * must parse them itself.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class GreetingMessageResponse extends BaseStatus {
    public ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String message;
        public String startTime;
        public String endTime;

        public String getMessage() {
            return message;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
