/*
 * Response body listing suggested transfer amounts, each with an id, a point value and a
 * suggestionType string; point is an int, so it holds whole points only.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class PointTransferSuggestionResponse extends BaseStatus {
    public ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data {
        public int id;
        public int point;
        public String suggestionType;

        public int getId() {
            return id;
        }

        public int getPoint() {
            return point;
        }

        public String getSuggestionType() {
            return suggestionType;
        }
    }
}
