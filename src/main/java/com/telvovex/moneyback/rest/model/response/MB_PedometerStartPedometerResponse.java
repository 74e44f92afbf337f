/*
 * Response body whose data returns a deviceUuid string; data is null until assigned, so check it
 * before calling getDeviceUuid.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class MB_PedometerStartPedometerResponse extends BaseStatus {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String deviceUuid;

        public String getDeviceUuid() {
            return deviceUuid;
        }
    }
}
