/*
 * Adds password and a caller-chosen checkPasswordType to the phone validation body, passing type,
 * prefix, number, dratetecId and amount up to the parent. Its toString masks the password and
 * prints every other field in full.
 */
package com.telvovex.moneyback.rest.model.request;

public class MB_drateTecShareFDPhoneRequest extends MB_drateTecShareFDPhoneValidationRequest{

    public String password;
    public String checkPasswordType;

    /**
     * Phone prefix and number are separate arguments ahead of dratetecId; both pass straight to the
     * parent constructor.
     */
    public MB_drateTecShareFDPhoneRequest(String type, String phonePrefix, String phone,  String dratetecId,  String amount,String password, String checkPasswordType) {
        super(type,phonePrefix, phone, dratetecId, amount);
        this.password = password;
        this.checkPasswordType = checkPasswordType;
    }



    @Override
    public void setPhone(String phone ){
        this.phone = phone;
    }

    @Override
    public void setPhonePrefix(String phonePrefix ){
        this.phonePrefix = phonePrefix;
    }
    /**
     * A non-null password prints as '****' and a null one as 'null', so for the password "secret"
     * the output starts password='****' and does not show its length.
     */
    @Override
    public String toString() {
        return "MB_drateTecShareFDPhoneRequest{" +
                "password='" + (password == null ? null : "****") + '\'' +
                ", checkPasswordType='" + checkPasswordType + '\'' +
                ", phonePrefix='" + phonePrefix + '\'' +
                ", phone='" + phone + '\'' +
                ", type='" + type + '\'' +
                ", dratetecId='" + dratetecId + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
