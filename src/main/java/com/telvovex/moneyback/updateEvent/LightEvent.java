package com.telvovex.moneyback.updateEvent;

/**
 * Asks MainActivity to raise the screen brightness while a member card shows (true) and to put it
 * back when the card closes (false).
 */
public class LightEvent {
    public boolean on;

    public LightEvent(boolean on) {
        this.on = on;
    }

    public boolean isOn() {
        return on;
    }
}
