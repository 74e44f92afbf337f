/*
 * Describes one selectable option: a key and value pair with an id, a position and a selection
 * flag. pos starts at 0 and isSelect at false, and setters store values unchecked, so duplicate
 * ids or positions are allowed.
 */
package com.telvovex.moneyback.model;

public class SortItem {
    public String key;
    public String value;
    public int id;
    public int pos=0;

    public boolean isSelect;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
