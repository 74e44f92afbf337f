/*
 * Carries an actionType string that is set after construction. It stays null until setActionType
 * is called.
 */
package com.telvovex.moneyback.updateEvent;

public class AdGoToMyProfileQuickLickEvent {

    public String actionType;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }
}
