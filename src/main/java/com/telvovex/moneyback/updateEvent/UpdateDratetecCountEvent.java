/*
 * Carries one success flag, public and also exposed through isSuccess and setSuccess.
 */
package com.telvovex.moneyback.updateEvent;

public class UpdateDratetecCountEvent {
    public boolean isSuccess;
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
