/*
 * Carries a single isSameModeSelected flag. It defaults to false and is written through
 * setSameModeSelected.
 */
package com.telvovex.moneyback.updateEvent;

public class ChangeModeUpdateEvent {

    public boolean isSameModeSelected;

    public boolean isSameModeSelected() {
        return isSameModeSelected;
    }

    public void setSameModeSelected(boolean sameModeSelected) {
        isSameModeSelected = sameModeSelected;
    }
}
