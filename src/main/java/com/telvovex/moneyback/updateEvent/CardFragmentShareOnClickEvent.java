/*
 * BaseEvent subclass carrying an id string given at construction. There is no no-argument
 * constructor, so an id must always be passed.
 */
package com.telvovex.moneyback.updateEvent;

import com.telvovex.moneyback.rest.event.BaseEvent;

public class CardFragmentShareOnClickEvent extends BaseEvent {

    public String id;

    public  CardFragmentShareOnClickEvent(String id){
        this.id = id;
    }

    public String getId(){
        return id;
    }
}
