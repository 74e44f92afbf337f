/*
 * Response body listing hot search keywords, one DataBean per keyword; SearchSuggestionResponse
 * reuses the same DataBean type for its suggestions.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class HotSearchResponse extends BaseStatus {
    public ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
