/*
 * Only the MB_PedometerGetCampaignByKeyResponse is kept, in the public event field; the key used
 * for the lookup is not stored here. The field starts null.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_PedometerGetCampaignByKeyResponse;

public class MB_PedometerGetCampaignByKeyResponseEvent extends BaseEvent {
    public MB_PedometerGetCampaignByKeyResponse event;

    public MB_PedometerGetCampaignByKeyResponse getEvent() {
        return event;
    }

    public void setEvent(MB_PedometerGetCampaignByKeyResponse event) {
        this.event = event;
    }
}
