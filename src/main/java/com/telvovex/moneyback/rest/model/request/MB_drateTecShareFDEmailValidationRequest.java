package com.telvovex.moneyback.rest.model.request;

/**
 * Email variant of the drateTec share body.
 */
public class MB_drateTecShareFDEmailValidationRequest extends MB_drateTecShareSuperRequest {

    public String email;

    /**
     * Fills the inherited type, dratetecId and amount directly; amount is a string, so no numeric
     * check happens here.
     */
    public MB_drateTecShareFDEmailValidationRequest(String type, String email,  String dratetecId,  String amount) {
        this.type = type;
        this.email = email;
        this.dratetecId = dratetecId;
        this.amount = amount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "MB_drateTecShareFDEmailValidationRequest{" +
                "email='" + email + '\'' +
                ", type='" + type + '\'' +
                ", dratetecId='" + dratetecId + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
