/*
 * Holds a DeviceIdResponse; the setter is named setResponses while the getter is
 * getDeviceIdResponse, and both act on the one public field.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.DeviceIdResponse;

public class DeviceIdEvent extends BaseEvent{
    public DeviceIdEvent(){}
    public DeviceIdResponse deviceIdResponse;

    public DeviceIdResponse getDeviceIdResponse() {
        return deviceIdResponse;
    }

    public void setResponses(DeviceIdResponse deviceIdResponse) {
        this.deviceIdResponse = deviceIdResponse;
    }

}
