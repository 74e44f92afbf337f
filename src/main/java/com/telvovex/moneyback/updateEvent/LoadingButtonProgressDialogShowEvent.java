/*
 * Carries no data; every instance is an interchangeable show signal.
 */
package com.telvovex.moneyback.updateEvent;

public class LoadingButtonProgressDialogShowEvent {
    public LoadingButtonProgressDialogShowEvent() {
    }
}
