package com.telvovex.moneyback.rest.event.SimplifiedVersion;

/**
 * Asks the screens to switch simplified mode on or off.
 */
public class SimplifiedModeTriggerEvent {
    public boolean enabled;

    public SimplifiedModeTriggerEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
