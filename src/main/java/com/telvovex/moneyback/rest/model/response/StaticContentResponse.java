/*
 * A response extending BaseStatus that carries a list of content entries, each with key, title,
 * content, category, url, action and updatedAt Strings. The fields are public and have getters
 * only. Nothing is parsed, so updatedAt stays raw text.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class StaticContentResponse extends BaseStatus {

    public ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * A non-static inner class, so each Data needs an enclosing StaticContentResponse instance.
     */
    public class Data {

        public String content;
        public String key;
        public String title;
        public String updatedAt;
        public String category;
        public String url;
        public String action;

        public String getAction() {
            return action;
        }

        public String getCategory() {
            return category;
        }

        public String getContent() {
            return content;
        }

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getUrl() {
            return url;
        }
    }
}
