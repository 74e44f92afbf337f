/*
 * Carries a single edited flag, set by the constructor and read back through isEdited.
 */
package com.telvovex.moneyback.updateEvent;

public class AccountProfileNotSaveEvent {

    public boolean edited;

    public AccountProfileNotSaveEvent(boolean edited) {
        this.edited = edited;
    }

    public boolean isEdited() {
        return edited;
    }
}
