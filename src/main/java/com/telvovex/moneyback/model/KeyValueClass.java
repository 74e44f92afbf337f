package com.telvovex.moneyback.model;

/**
 * One row of a product's specification: a label and its value.
 */
public class KeyValueClass {
    public String key;
    public String value;

    public KeyValueClass() {
    }

    public KeyValueClass(String key, String value) {
        this.key = key;
        this.value = value;
    }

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
}
