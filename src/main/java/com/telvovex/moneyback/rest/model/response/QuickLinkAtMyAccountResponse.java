/*
 * Response body listing My Account quick links; each Data is a QuickLinkItem with an extra
 * shareUrl, and setData lets a caller replace the whole list.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class QuickLinkAtMyAccountResponse extends BaseStatus {
    public ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public static class Data extends QuickLinkItem {
        public String shareUrl;

        public String getShareUrl() {
            return shareUrl;
        }
    }
}
