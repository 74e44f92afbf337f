package com.telvovex.moneyback.updateEvent;

/**
 * A brand in the "other brands" list was tapped: its position and the page it links to.
 */
public class OtherBrandListAdapterOnClickEvent {
    public int position;
    public String targetUrl;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
