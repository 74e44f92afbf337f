/*
 * Holds the recipient phone as a prefix and a number beside the type, dratetecId and amount
 * declared by the abstract base; the constructor assigns all five, and toString lists the phone
 * parts first.
 */
package com.telvovex.moneyback.rest.model.request;

public class MB_drateTecShareFDPhoneValidationRequest extends MB_drateTecShareSuperRequest{


    public String phonePrefix;
    public String phone;




    /**
     * Type comes first, then prefix, then number; dratetecId and amount fill the inherited fields.
     */
    public MB_drateTecShareFDPhoneValidationRequest(String type,String phonePrefix, String phone,   String dratetecId,  String amount  ) {
        this.type = type;
        this.phonePrefix = phonePrefix;
        this.phone = phone;
        this.dratetecId = dratetecId;
        this.amount = amount;
    }

    /**
     * Each setter replaces one phone part, so a caller that changes only the number keeps the old
     * prefix.
     */
    public void setPhone(String phone ){
        this.phone = phone;
    }

    public void setPhonePrefix(String phonePrefix ){
        this.phonePrefix = phonePrefix;
    }



    @Override
    public String toString() {
        return "MB_drateTecShareFDPhoneValidationRequest{" +
                "phonePrefix='" + phonePrefix + '\'' +
                ", phone='" + phone + '\'' +
                ", type='" + type + '\'' +
                ", dratetecId='" + dratetecId + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
