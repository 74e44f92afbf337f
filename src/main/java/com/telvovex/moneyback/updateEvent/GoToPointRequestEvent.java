/*
 * Takes its type string only through the constructor; there is no setter, though the public field
 * can still be reassigned directly.
 */
package com.telvovex.moneyback.updateEvent;

public class GoToPointRequestEvent {

    public String type;
    public GoToPointRequestEvent(String type) {

        this.type = type;
    }

    public String getType() {
        return type;
    }
}
