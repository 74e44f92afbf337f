/*
 * Carries a BaseStatus response whose data is a public, empty inner class with no fields.
 */
package com.telvovex.moneyback.rest.model.response.Feedback;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class RatingSubmitResponse extends BaseStatus {

    public Data data;

    public Data getData() {
        return data;
    }

    public class Data {

    }
}
