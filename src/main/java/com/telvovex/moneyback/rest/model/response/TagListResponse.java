/*
 * A response extending BaseStatus that carries a list of TagList entries in its public data field.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.TagList;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class TagListResponse extends BaseStatus {
    public ArrayList<TagList> data;

    public ArrayList<TagList> getData() {
        return data;
    }


}
