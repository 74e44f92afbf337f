package com.telvovex.moneyback.updateEvent;

/**
 * The history list was scrolled to its end and wants its next page.
 */
public class HistoryRecyclerLoadMoreEvent {
}
