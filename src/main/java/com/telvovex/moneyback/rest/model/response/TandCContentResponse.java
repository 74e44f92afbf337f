/*
 * A response extending BaseStatus whose data payload is a list of StaticContentModel entries, read
 * through the public field or the getter.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.model.StaticContentModel;
import com.telvovex.moneyback.rest.model.BaseStatus;

import java.util.ArrayList;

public class TandCContentResponse extends BaseStatus {

    public ArrayList<StaticContentModel> data;

    public ArrayList<StaticContentModel> getData() {
        return data;
    }
}
