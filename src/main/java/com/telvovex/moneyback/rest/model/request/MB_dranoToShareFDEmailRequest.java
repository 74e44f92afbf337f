/*
 * Extends the email validation body with a password or a biometric credential, and the constructor
 * chosen sets checkPasswordType to match. The password overload stores password and marks
 * PASSWORD. The boolean overload stores biometricToken and marks BIOMETRIC_TOKEN, leaving the
 * other credential null.
 */
package com.telvovex.moneyback.rest.model.request;

import java.util.List;

public class MB_dranoToShareFDEmailRequest extends MB_dranoToShareFDEmailValidationRequest {

    public String password;
    public String checkPasswordType;
    public String biometricToken;

    public MB_dranoToShareFDEmailRequest(String type, String email, String password, List<String> referenceNo) {
        super(type, email, referenceNo);
        this.email = email;
        this.password = password;
        this.checkPasswordType = "PASSWORD";
    }


    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "MB_dranoToShareFDEmailRequest{" +
                "email='" + email + '\'' +
                ", type='" + type + '\'' +
                ", password='" + password + '\'' +
                ", referenceNo=" + referenceNo +
                '}';
    }


    /**
     * Calling this overload is what selects biometric mode; password is not assigned here, so it
     * stays null.
     */
    public MB_dranoToShareFDEmailRequest(boolean biometric, String type, String email, String biometricToken, List<String> referenceNo) {
        super(type, email, referenceNo);
        this.email = email;
        this.biometricToken = biometricToken;
        this.checkPasswordType = "BIOMETRIC_TOKEN";
    }
}
