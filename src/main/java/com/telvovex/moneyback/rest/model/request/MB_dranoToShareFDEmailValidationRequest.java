/*
 * Adds the recipient email to the type and reference number list kept by the abstract base, and
 * the constructor fills all three directly; toString prints all three.
 */
package com.telvovex.moneyback.rest.model.request;

import java.util.List;

/**
 * Email variant of the dranoTo share body.
 */
public class MB_dranoToShareFDEmailValidationRequest extends MB_dranoToShareSuperRequest {

    public String email;


    /**
     * referenceNo is stored by reference, so later changes to the caller's list also show in this
     * body.
     */
    public MB_dranoToShareFDEmailValidationRequest(String type, String email, List<String> referenceNo) {
        this.type = type;
        this.email = email;
        this.referenceNo = referenceNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "MB_dranoToShareFDEmailValidationRequest{" +
                "email='" + email + '\'' +
                ", type='" + type + '\'' +
                ", referenceNo=" + referenceNo +
                '}';
    }
}
