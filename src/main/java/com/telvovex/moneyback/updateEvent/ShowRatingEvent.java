/*
 * Empty class with no fields, so only its type tells it apart.
 */
package com.telvovex.moneyback.updateEvent;

public class ShowRatingEvent {
}
