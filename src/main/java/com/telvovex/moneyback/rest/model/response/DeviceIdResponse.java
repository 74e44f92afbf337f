/*
 * Response returning a device id, an account id and a touch id token in a static nested DeviceId.
 * Only deviceId has a setter; moneybackId and touchIdToken have getters alone, so outside code
 * cannot assign them.
 */
package com.telvovex.moneyback.rest.model.response;

import com.telvovex.moneyback.rest.model.BaseStatus;

public class DeviceIdResponse extends BaseStatus {
    public DeviceId data;

    public DeviceId getData() {
        return data;
    }

    public static class DeviceId {
        private String deviceId;
        private String moneybackId;
        private String touchIdToken;

        public String getDeviceId() {
            return deviceId;
        }

        public String getMoneybackId() {
            return moneybackId;
        }

        public String getTouchIdToken() {
            return touchIdToken;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }
}
