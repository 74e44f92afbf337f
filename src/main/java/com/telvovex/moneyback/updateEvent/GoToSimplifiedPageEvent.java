package com.telvovex.moneyback.updateEvent;

/**
 * Asks the simplified screens to open the page named by target (e.g. "DRATETEC").
 */
public class GoToSimplifiedPageEvent {
    public String target;

    public void setTarget(String target) {
        this.target = target;
    }
}
