package com.telvovex.moneyback.updateEvent;

/**
 * An offer in a list was added to the wallet (favourites).
 */
public class AddtoWalletFromOfferListAdapterEvent {
    public String id;
    public String offerName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }
}
