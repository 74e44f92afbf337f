/*
 * Holds one app mode as code and title, with store details: banner, address, opening days and
 * hours, phone, email and info. All fields are public, and the getters return them unchanged.
 */
package com.telvovex.moneyback.model;

/**
 * One app mode of appMode/list (its code and title) with the store details the CKC about page
 * shows.
 */
public class ChangeModeRowRecyclerViewAdapterData {
    /**
     * code is what tells one mode from another; title is the text shown for it.
     */
    public String code;
    public String title;
    public String banner;
    public String address;
    public String openWeekday;
    /**
     * The opening days and hours are kept as two separate strings, not as parsed times.
     */
    public String openHour;
    public String telNo;
    public String email;
    public String info;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getBanner() {
        return banner;
    }

    public String getAddress() {
        return address;
    }

    public String getOpenWeekday() {
        return openWeekday;
    }

    public String getOpenHour() {
        return openHour;
    }

    public String getTelNo() {
        return telNo;
    }

    public String getEmail() {
        return email;
    }

    public String getInfo() {
        return info;
    }
}
