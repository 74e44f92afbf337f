/*
 * Carries a tag-list click as a string id plus the isFromWhatshot and isFromInbox flags. Both
 * flags default to false, and nothing stops a sender from setting both at once.
 */
package com.telvovex.moneyback.updateEvent;

public class EarnAndRedeemVersionTwoTagListAdapterOnClickEvent {
    public String id;
    public boolean isFromWhatshot;
    public boolean isFromInbox;

    public boolean isFromInbox() {
        return isFromInbox;
    }

    public void setFromInbox(boolean fromInbox) {
        isFromInbox = fromInbox;
    }


    public boolean isFromWhatshot() {
        return isFromWhatshot;
    }

    public void setFromWhatshot(boolean fromWhatshot) {
        isFromWhatshot = fromWhatshot;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
