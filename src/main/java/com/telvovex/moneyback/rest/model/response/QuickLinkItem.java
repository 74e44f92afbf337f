/*
 * Shared base of both quick-link Data types, read through getters; getTitle is the only accessor
 * with logic.
 */
package com.telvovex.moneyback.rest.model.response;

/**
 * One quick-link tile: its key, title (or name), target url and action type.
 */
public class QuickLinkItem {
    public String key;
    public String title;
    public String name;
    public String url;
    public String actionType;
    public boolean isDefault;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Falls back to name only when title is null: title null and name "Points" gives "Points",
     * while an empty title is returned as is.
     */
    public String getTitle() {
        return title == null ? name : title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getActionType() {
        return actionType;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
