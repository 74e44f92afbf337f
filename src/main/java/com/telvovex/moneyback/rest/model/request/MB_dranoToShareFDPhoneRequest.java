/*
 * Extends the phone validation body with a credential chosen by constructor. The password overload
 * stores password and sets checkPasswordType to PASSWORD; the boolean overload stores
 * biometricToken and sets BIOMETRIC_TOKEN. Both pass the prefix and the number to the parent,
 * which keeps them in separate fields.
 */
package com.telvovex.moneyback.rest.model.request;

import java.util.List;

public class MB_dranoToShareFDPhoneRequest extends MB_dranoToShareFDPhoneValidationRequest {


    public String password;
    public String checkPasswordType;
    public String biometricToken;

    /**
     * Argument order is type, prefix, number, password, references.
     */
    public MB_dranoToShareFDPhoneRequest(String type, String phonePrefix, String phone, String password, List<String> referenceNo) {
        super(type, phonePrefix, phone, password, referenceNo);
        this.phonePrefix = phonePrefix;
        this.phone = phone;
        this.password = password;
        this.checkPasswordType = "PASSWORD";
    }


    @Override
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }


    @Override
    public String toString() {
        return "MB_dranoToShareFDPhoneRequest{" +
                "phonePrefix='" + phonePrefix + '\'' +
                ", phone='" + phone + '\'' +
                ", password='" + password + '\'' +
                ", type='" + type + '\'' +
                ", referenceNo=" + referenceNo +
                '}';
    }


    /**
     * Calling this overload selects biometric mode; password stays null, so toString then prints
     * password='null' and leaves out biometricToken.
     */
    public MB_dranoToShareFDPhoneRequest(boolean biometric, String type, String phonePrefix, String phone, String biometricToken, List<String> referenceNo) {
        super(type, phonePrefix, phone, biometricToken, referenceNo);
        this.phonePrefix = phonePrefix;
        this.phone = phone;
        this.biometricToken = biometricToken;
        this.checkPasswordType = "BIOMETRIC_TOKEN";
    }

}
