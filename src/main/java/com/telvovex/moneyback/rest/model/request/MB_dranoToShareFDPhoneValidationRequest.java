/*
 * Holds the recipient phone as a separate prefix and number, beside the type and reference number
 * list declared by the abstract base. Unlike the email and member-id variants, it has getters for
 * both phone parts.
 */
package com.telvovex.moneyback.rest.model.request;

import java.util.List;

public class MB_dranoToShareFDPhoneValidationRequest extends MB_dranoToShareSuperRequest {

    public String phonePrefix;
    public String phone;


    public MB_dranoToShareFDPhoneValidationRequest(String type, String phonePrefix, String phone, String password, List<String> referenceNo) {
        this.type = type;
        this.phonePrefix = phonePrefix;
        this.phone = phone;
        this.referenceNo = referenceNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    /**
     * Prints type before the two phone parts, each value in single quotes; a null field appears as
     * 'null'.
     */
    @Override
    public String toString() {
        return "MB_dranoToShareFDPhoneRequest{" +
                "type='" + type + '\'' +
                ", phonePrefix='" + phonePrefix + '\'' +
                ", phone='" + phone + '\'' +
                ", referenceNo=" + referenceNo +
                '}';
    }
}
