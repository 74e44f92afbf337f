/*
 * Holds the recipient member id beside the type, dratetecId and amount declared by the abstract
 * base, and the constructor assigns all four; amount stays a string with no numeric check.
 */
package com.telvovex.moneyback.rest.model.request;

public class MB_drateTecShareFDMbidValidationRequest extends MB_drateTecShareSuperRequest{



    public String toMbid;

    /**
     * Argument order is type, toMbid, dratetecId, amount.
     */
    public MB_drateTecShareFDMbidValidationRequest(String type, String toMbid,  String dratetecId,  String amount) {
        this.type = type;
        this.toMbid = toMbid;
        this.dratetecId = dratetecId;
        this.amount = amount;
    }


    public void setToMbid(String toMbid) {
        this.toMbid = toMbid;
    }


    @Override
    public String toString() {
        return "MB_drateTecShareFDMbidValidationRequest{" +
                "toMbid='" + toMbid + '\'' +
                ", type='" + type + '\'' +
                ", dratetecId='" + dratetecId + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
