/*
 * Immutable grid cell for a brand: name, string brand id, unread count as text and image URL, all
 * final and set once by the constructor.
 */
package com.telvovex.moneyback.model;

public class EarnAndRedeemGridViewItem {

    public final String name;
    public final String brandId;

    public String getBrandId() {
        return brandId;
    }

    public String getDrawableURL() {
        return drawableURL;
    }

    public String getName() {
        return name;
    }


    public String getUnreadCount() {
        return unreadCount;
    }

    public final String drawableURL;
    public final String unreadCount;



    /**
     * The argument order is name, brandId, unreadCount, drawableURL; the last two are both
     * Strings, so swapping them compiles without error.
     */
    public EarnAndRedeemGridViewItem(String name, String brandId, String unreadCount, String drawableURL) {
        super();
        this.name = name;
        this.brandId = brandId;
        this.drawableURL = drawableURL;
        this.unreadCount = unreadCount;
    }
}
