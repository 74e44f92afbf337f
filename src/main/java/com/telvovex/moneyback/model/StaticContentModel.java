/*
 * Holds one piece of static content as five String fields with getters only; each stays null until
 * its public field is assigned.
 */
package com.telvovex.moneyback.model;

public class StaticContentModel {

    public String category;
    public String key;
    public String title;
    public String action;
    public String content;

    public String getCategory() {
        return category;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }
}
