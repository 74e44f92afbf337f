package com.telvovex.moneyback.updateEvent;

/**
 * A banner of type URL was tapped: its title, its address and whether it opens outside the app.
 */
public class WhatsHotBannerTypeUrlOnItemClickEvent {
    public String title;
    public String url;
    public boolean ext;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isExt() {
        return ext;
    }
}
