/*
 * Response body for one donation target, reusing PointDonationResponse.Data as its single data
 * object rather than a list.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class PointDonationDetailResponse extends BaseStatus {
    public PointDonationResponse.Data data;

    public PointDonationResponse.Data getData() {
        return data;
    }
}
