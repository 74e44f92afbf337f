/*
 * Declares an empty class with no fields or methods.
 */
package com.telvovex.moneyback.model;

public class RecyclerItemClickListener {
}
