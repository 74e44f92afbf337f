package com.telvovex.moneyback.rest.event.Dratetec;

import com.telvovex.moneyback.rest.event.BaseEvent;
import com.telvovex.moneyback.rest.model.response.Dratetec.DratetecItemListResponse;

/**
 * Pairs the item list response with an isHKDratetec flag; the flag defaults to false and the
 * response to null.
 */
public class DratetecItemListEvent extends BaseEvent {
    public DratetecItemListEvent() {
    }

    public DratetecItemListResponse event;
    public boolean isHKDratetec;

    public DratetecItemListResponse getEvent() {
        return event;
    }

    public boolean isHKDratetec() {
        return isHKDratetec;
    }

    public void setEvent(DratetecItemListResponse event) {
        this.event = event;
    }

    /**
     * Assigns the field directly; the parameter name differs, so no this qualifier is needed.
     */
    public void setHKDratetec(boolean HKDratetec) {
        isHKDratetec = HKDratetec;
    }
}
