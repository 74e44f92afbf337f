/*
 * Adds the recipient member id to the inherited type and reference number list; the constructor
 * sets all three fields itself, since the abstract base declares no constructor.
 */
package com.telvovex.moneyback.rest.model.request;

import java.util.List;

public class MB_dranoToShareFDMbidValidationRequest extends MB_dranoToShareSuperRequest {




    public String toMbid;


    /**
     * No argument is checked, so null values pass straight into the body.
     */
    public MB_dranoToShareFDMbidValidationRequest(String type, String toMbid, List<String> referenceNo) {
        this.type = type;
        this.toMbid = toMbid;
        this.referenceNo = referenceNo;
    }




    public void setToMbid(String toMbid) {
        this.toMbid = toMbid;
    }






    @Override
    public String toString() {
        return "MB_dranoToShareFDMbidRequest{" +
                "toMbid='" + toMbid + '\'' +
                ", type='" + type + '\'' +
                ", referenceNo=" + referenceNo +
                '}';
    }
}
