/*
 * Each option's key identifies the choice and text is its display label, with image1 and image2 as
 * two extra image strings; the list keeps the order it was filled in and nothing here checks keys
 * for duplicates.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

/**
 * The options of one profile field (gender, title, education...): each a key and its text.
 */
public class MyAccountProfileConstantStringResponse extends BaseStatus {
    public ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data {
        public String key;
        public String text;
        /**
         * image1 and image2 stay null unless assigned, so an option without images reads null.
         */
        public String image1;
        public String image2;

        public String getKey() {
            return key;
        }

        public String getText() {
            return text;
        }

        public String getImage1() {
            return image1;
        }

        public String getImage2() {
            return image2;
        }
    }
}
