/*
 * Adds one card number string to BaseAdapterEvent. It is stored as given, with no format checks,
 * and is null until set.
 */
package com.telvovex.moneyback.updateEvent;

public class LinkCardListRecyclerViewLinkCardOnClickEvent extends BaseAdapterEvent {
    public String cardNo;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
