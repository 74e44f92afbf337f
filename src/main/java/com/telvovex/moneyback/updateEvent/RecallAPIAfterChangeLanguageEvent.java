package com.telvovex.moneyback.updateEvent;

/**
 * Event to recall the API after the language changes, so responses come in the new language
 */
public class RecallAPIAfterChangeLanguageEvent {
    /**
     * Carries no data. The class type alone is the signal.
     */
    public RecallAPIAfterChangeLanguageEvent() {
    }
}
