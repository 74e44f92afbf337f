package com.telvovex.moneyback.updateEvent;

/**
 * A WHATSHOT push parked for the home tab, with the push's action as id when it has one.
 */
public class PushOpenWhatsHotEvent {
    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
