/*
 * Adds password and checkPasswordType to the email validation body; unlike the dranoTo variant,
 * the caller passes checkPasswordType in, so no value is fixed here.
 */
package com.telvovex.moneyback.rest.model.request;

public class MB_drateTecShareFDEmailRequest extends MB_drateTecShareFDEmailValidationRequest{

    public String password;
    public String checkPasswordType;

    /**
     * Argument order is type, email, dratetecId, amount, password, checkPasswordType; the first
     * four go to the parent.
     */
    public MB_drateTecShareFDEmailRequest(String type,String email, String dratetecId,  String amount,String password, String checkPasswordType) {
        super(type, email, dratetecId, amount);
        this.password = password;
        this.checkPasswordType = checkPasswordType;
    }

    @Override
    public void setEmail(String email ){
        this.email = email;
    }

    @Override
    public String toString() {
        return "MB_drateTecShareFDEmailRequest{" +
                "password='" + password + '\'' +
                ", checkPasswordType='" + checkPasswordType + '\'' +
                ", email='" + email + '\'' +
                ", type='" + type + '\'' +
                ", dratetecId='" + dratetecId + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
