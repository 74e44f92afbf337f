/*
 * Holds one public flag, isFavor, which stays false until assigned.
 */
package com.telvovex.moneyback.updateEvent;

public class ShowFavourRatingEvent {
    public boolean isFavor;
}
