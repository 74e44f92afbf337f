/*
 * A response extending BaseStatus that carries a list of FAQ entries. Each entry has image, video,
 * title and description Strings as public fields with no getters.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class SimplifiedVersionFaqResponse extends BaseStatus {
    public ArrayList<FAQ> data;

    public ArrayList<FAQ> getData() {
        return data;
    }

    public class FAQ {
        public String image;
        public String video;
        public String title;
        public String description;
    }
}
