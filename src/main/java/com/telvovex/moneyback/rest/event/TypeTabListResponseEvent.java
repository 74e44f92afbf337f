/*
 * Pairs a TypeTabListResponse with a String id, each stored in a public field with its own getter
 * and setter; both start null.
 */
package com.telvovex.moneyback.rest.event;

import com.telvovex.moneyback.rest.model.response.TypeTabListResponse;

public class TypeTabListResponseEvent extends BaseEvent{

    public TypeTabListResponse response;
    public String id;

    public String getId() {
        return id;
    }

    public TypeTabListResponse getResponse() {
        return response;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResponse(TypeTabListResponse response) {
        this.response = response;
    }
}
