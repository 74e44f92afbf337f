/*
 * Carries a maintenance notice: whether to hide the popup, plus its title, body and image URL.
 * Values are set only through the two constructors, since there are no setters, though the fields
 * stay public.
 */
package com.telvovex.moneyback.updateEvent;

public class MaintenanceEvent {
    public boolean hidePopup;
    public String messageTitle;
    public String messageBody;
    public String imageUrl;


    /**
     * Used when only the hide flag matters. Title, body and image URL stay null here, so a
     * receiver must not assume they are set.
     */
    public MaintenanceEvent(boolean hidePopup) {
        this.hidePopup = hidePopup;
    }

    public MaintenanceEvent(boolean hidePopup, String messageTitle, String messageBody,
                            String imageUrl) {
        this.hidePopup = hidePopup;
        this.messageTitle = messageTitle;
        this.messageBody = messageBody;
        this.imageUrl = imageUrl;
    }

    public boolean isHidePopup() {
        return hidePopup;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
