/*
 * Carries no data; every instance is an interchangeable dismiss signal.
 */
package com.telvovex.moneyback.updateEvent;

public class LoadingButtonProgressDialogDismissEvent {
    public LoadingButtonProgressDialogDismissEvent() {
    }
}
