/*
 * Declares the reference number list and the type shared by the dranoTo share bodies; subclasses
 * assign them in their own constructors.
 */
package com.telvovex.moneyback.rest.model.request;

import java.util.List;

public abstract class MB_dranoToShareSuperRequest {

    public List<String> referenceNo;
    public String type;




    public void setReferenceNo(List<String> referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setType(String type) {
        this.type = type;
    }
}
