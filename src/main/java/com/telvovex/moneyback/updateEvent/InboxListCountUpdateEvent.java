/*
 * Extends BaseAdapterEvent with read and unread counts, both plain ints defaulting to 0. The
 * setters accept any value, negatives included, and nothing ties the two counts together.
 */
package com.telvovex.moneyback.updateEvent;

public class InboxListCountUpdateEvent extends BaseAdapterEvent {

    public int readCount;
    public int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }
}
