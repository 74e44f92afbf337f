/*
 * Holds a plain name and a selection flag. Unlike its neighbours, it does not extend BaseStatus.
 */
package com.telvovex.moneyback.rest.model.response;

public class MB_dranoTo_Store_Response {
    public String name;

    public  boolean isSelected;
}
