/*
 * Immutable pair of a name and an int drawable value, fixed at construction.
 */
package com.telvovex.moneyback.model;

public class GridViewItem {

    public final String name;

    public final int drawableId;


    public GridViewItem(String name, int drawableId) {
        super();
        this.name = name;
        this.drawableId = drawableId;
    }
}
