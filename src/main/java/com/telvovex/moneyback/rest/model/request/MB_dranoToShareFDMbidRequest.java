/*
 * Extends the member-id validation body with a credential, and the constructor picked decides
 * which one. The password overload fills password and sets checkPasswordType to PASSWORD; the
 * boolean overload fills biometricToken and sets BIOMETRIC_TOKEN.
 */
package com.telvovex.moneyback.rest.model.request;

import java.util.List;

public class MB_dranoToShareFDMbidRequest extends MB_dranoToShareFDMbidValidationRequest {

    public String password;
    public String checkPasswordType;
    public String biometricToken;

    public MB_dranoToShareFDMbidRequest(String type, String toMbid, String password, List<String> referenceNo) {
        super(type, toMbid, referenceNo);
        this.toMbid = toMbid;
        this.password = password;
        this.checkPasswordType = "PASSWORD";
    }


    @Override
    public void setToMbid(String toMbid) {
        this.toMbid = toMbid;
    }

    @Override
    public String toString() {
        return "MB_dranoToShareFDMbidRequest{" +
                "toMbid='" + toMbid + '\'' +
                ", type='" + type + '\'' +
                ", password='" + password + '\'' +
                ", referenceNo=" + referenceNo +
                '}';
    }


    /**
     * Calling this overload is what selects biometric mode; password is left null, and the
     * toString above prints neither biometricToken nor checkPasswordType.
     */
    public MB_dranoToShareFDMbidRequest(boolean biometric, String type, String toMbid, String biometricToken, List<String> referenceNo) {
        super(type, toMbid, referenceNo);
        this.toMbid = toMbid;
        this.biometricToken = biometricToken;
        this.checkPasswordType = "BIOMETRIC_TOKEN";
    }

}
