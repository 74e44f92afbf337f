/*
 * BaseEvent subclass carrying a brandId string. The value is null until setBrandId is called.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.rest.event.BaseEvent;

public class BrandItemPageEvent extends BaseEvent {
    public String brandId;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
