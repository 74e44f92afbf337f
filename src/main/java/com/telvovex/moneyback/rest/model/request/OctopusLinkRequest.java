/*
 * Holds a card number and a checksum as private strings with getters and setters; nothing here
 * computes or verifies the checksum.
 */
package com.telvovex.moneyback.rest.model.request;

public class OctopusLinkRequest {
    private String cardNo ;
    private String checkSum;

    public String getCardNo() {
        return cardNo;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }
}
