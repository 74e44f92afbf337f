/*
 * Carries a user's card list and three club subscription flags as one object, with plain getters
 * and no checks.
 */
package com.telvovex.moneyback.fragment.myAccount;

import com.telvovex.moneyback.model.CardListItem;

import java.util.ArrayList;

public class MyAccountExtraObject {
    public ArrayList<CardListItem> cardListItems;
    public boolean iclubSubcribe;
    public boolean bebeClubSubscribe;
    public boolean iclubSubcribeVIP;

    /**
     * The VIP flag comes second and the plain iclub flag third, so two calls whose boolean
     * arguments are swapped still compile.
     */
    public MyAccountExtraObject(ArrayList<CardListItem> cardListItems, boolean iclubSubcribeVIP, boolean iclubSubcribe, boolean bebeClubSubscribe) {
        this.cardListItems = cardListItems;
        this.iclubSubcribeVIP = iclubSubcribeVIP;
        this.iclubSubcribe = iclubSubcribe;
        this.bebeClubSubscribe = bebeClubSubscribe;
    }

    public ArrayList<CardListItem> getCardListItems() {
        return cardListItems;
    }

    public boolean isBebeClubSubscribe() {
        return bebeClubSubscribe;
    }

    public boolean isIclubSubcribe() {
        return iclubSubcribe;
    }

    public boolean isIclubSubcribeVIP() {
        return iclubSubcribeVIP;
    }

}
