/*
 * Response body listing search suggestions as HotSearchResponse.DataBean entries, so each
 * suggestion is read through getKeyword.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class SearchSuggestionResponse extends BaseStatus {
    public ArrayList<HotSearchResponse.DataBean> data;

    public ArrayList<HotSearchResponse.DataBean> getData() {
        return data;
    }
}
