package com.telvovex.moneyback.rest.model.request;

/**
 * Common drateTec share fields; subclasses set them directly in their constructors.
 */
public abstract class MB_drateTecShareSuperRequest {

    public String amount;
    public String dratetecId;
    public String type;




    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDratetecId(String dratetecId) {
        this.dratetecId = dratetecId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
