/*
 * Groups a campaign key with a list of pedometer entries; toString prints the list through each
 * entry's own toString.
 */
package com.telvovex.moneyback.rest.model.request;

import java.util.List;

public class MB_UpdatePedometerRequest {
    public String campaignKey;
    public List<MB_UpdatePedometerObject> pedometerActivityForm;

    @Override
    public String toString() {
        return "MB_UpdatePedometerRequest{" +
                "campaignKey='" + campaignKey + '\'' +
                ", pedometerActivityForm=" + pedometerActivityForm +
                '}';
    }
}
