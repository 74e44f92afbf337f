/*
 * Carries a single type string. It is fixed by the constructor, read through getType, and also
 * reachable as a public field.
 */
package com.telvovex.moneyback.updateEvent;

public class AccountProfileFavListAdapterOnClickEvent {

    public String type;

    public AccountProfileFavListAdapterOnClickEvent(String type){
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
