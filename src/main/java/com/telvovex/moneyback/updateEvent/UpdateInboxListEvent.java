/*
 * No fields or methods, so the type alone is all it conveys.
 */
package com.telvovex.moneyback.updateEvent;

public class UpdateInboxListEvent {
}
