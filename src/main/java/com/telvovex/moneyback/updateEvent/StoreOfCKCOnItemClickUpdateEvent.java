/*
 * Mutable holder for a string bandId and an int position, both public and also reached through
 * getters and setters.
 */
package com.telvovex.moneyback.updateEvent;

public class StoreOfCKCOnItemClickUpdateEvent {
    public String bandId;
    public int position;

    public String getBandId() {
        return bandId;
    }
    public int getPosition() {
        return position;
    }

    public void setBandId(String bandId) {
        this.bandId = bandId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
