/*
 * Adds password and a caller-chosen checkPasswordType to the member-id validation body; toString
 * is inherited, so its output leaves out both added fields.
 */
package com.telvovex.moneyback.rest.model.request;

public class MB_drateTecShareFDMbidRequest extends MB_drateTecShareFDMbidValidationRequest{

    public String password;
    public String checkPasswordType;



    public MB_drateTecShareFDMbidRequest(String type,String toMbid, String dratetecId,  String amount,String password, String checkPasswordType) {
        super(type,toMbid, dratetecId, amount);
        this.password = password;
        this.checkPasswordType = checkPasswordType;
    }

    @Override
    public void setToMbid(String toMbid) {
        this.toMbid = toMbid;
    }



}
