package com.telvovex.moneyback.updateEvent;

/**
 * An offer in a list was removed from the wallet (favourites).
 */
public class RemoveFromWalletFromOfferListAdapterEvent {
    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
