/*
 * Callback with one method that takes an item position, so it can be given as a lambda.
 */
package com.telvovex.moneyback.model;

public interface OnItemClickListener {
    void onItemClicked(int position);
}
