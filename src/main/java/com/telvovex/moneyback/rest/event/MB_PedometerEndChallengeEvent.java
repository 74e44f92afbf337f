/*
 * An MB_PedometerEndChallengeResponse sits in the public event field, so that result travels as a
 * BaseEvent subtype. It starts null.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.MB_PedometerEndChallengeResponse;

public class MB_PedometerEndChallengeEvent extends BaseEvent {
    public MB_PedometerEndChallengeResponse event;

    public MB_PedometerEndChallengeResponse getEvent() {
        return event;
    }

    public void setEvent(MB_PedometerEndChallengeResponse event) {
        this.event = event;
    }
}
